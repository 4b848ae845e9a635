/*
 * Starts a StringBuilder from a string; a null s throws.
 */
package text;

public final class StringHelper {

    private StringHelper() {
    }

    public static StringBuilder toBuilder(String s) {
        return new StringBuilder(s);
    }
}
