/*
 * Orders elements by SortEntry.compare in mode 0 or by ascending TimedEntry timestamp otherwise;
 * elements of the wrong type throw ClassCastException.
 */
package util.sort;

import java.util.Comparator;

public final class ValueComparator implements Comparator {

    // 0 compares SortEntry values, anything else compares TimedEntry timestamps
    public final int mode;

    @Override
    public final int compare(Object left, Object right) {
        switch (this.mode) {
            case 0: {
                return SortEntry.compare((SortEntry) left, (SortEntry) right);
            }
            default: {
                TimedEntry leftEntry = (TimedEntry) left;
                TimedEntry rightEntry = (TimedEntry) right;
                // For example, timestamps 5 and 9 give a negative result, so 5 sorts first.
                return Long.compare(leftEntry.timestamp, rightEntry.timestamp);
            }
        }
    }

    public ValueComparator(int mode) {
        this.mode = mode;
    }
}
