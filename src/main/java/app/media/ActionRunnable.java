/*
 * Wraps a deferred call to one of TaskHost's static actions so it can be posted as a Runnable; the
 * owner, key, callback and kind are all fixed at construction.
 */
package app.media;

// Runs one of the owner's two keyed actions, chosen by kind.
public final class ActionRunnable implements Runnable
{
    public final TaskHost _owner;
    public final ResultCallback _callback;
    public final String _key;
    public final int _kind;

    @Override
    public final void run()
    {
        switch (_kind)
        {
        case 0:
            TaskHost.performPrimary(_owner, _key, _callback);
            break;

        // Any kind other than 0, including negative values, goes to performSecondary.
        default:
            TaskHost.performSecondary(_owner, _key, _callback);
            break;
        }
    }

    public ActionRunnable(TaskHost owner, String key, ResultCallback callback, int kind)
    {
        _kind = kind;
        _owner = owner;
        _key = key;
        _callback = callback;
    }
}
