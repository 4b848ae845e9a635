/*
 * Checks a radix argument before it is used.
 */
package numbers;

/** Number helpers. */
public final class NumberUtils {

    private NumberUtils() {
    }

    /** Returns radix when it is 2..36, else throws. */
    public static int checkRadix(int radix) {
        // Character.MIN_RADIX and MAX_RADIX are 2 and 36; e.g. 37 throws "radix 37 was not in
        // valid range 2..36".
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range "
                    + Character.MIN_RADIX + ".." + Character.MAX_RADIX);
        }
        return radix;
    }
}
