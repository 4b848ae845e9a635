/*
 * Joins two strings into a StringBuilder that callers can keep appending to.
 */
package text;

/** String joining. */
public final class TextJoiner {

    private TextJoiner() {
    }

    public static StringBuilder concat(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
