/*
 * Orders entries by their long value with Long.compare, which cannot overflow.
 */
package util.sort;

public class SortEntry {
    public long value;

    // Smaller values sort first.
    public static int compare(SortEntry left, SortEntry right) {
        return Long.compare(left.value, right.value);
    }
}
