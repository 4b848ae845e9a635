/*
 * Subclasses supply the two actions; the static methods let outside code call these protected
 * methods on any owner, passing key and callback through unchanged.
 */
package app.media;

// Owner of two keyed actions; ActionRunnable reaches them through the static accessors.
public abstract class TaskHost {

    protected abstract void primary(String key, ResultCallback callback);

    protected abstract void secondary(String key, ResultCallback callback);

    public static void performPrimary(TaskHost owner, String key, ResultCallback callback) {
        owner.primary(key, callback);
    }

    public static void performSecondary(TaskHost owner, String key, ResultCallback callback) {
        owner.secondary(key, callback);
    }
}
