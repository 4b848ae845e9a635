/*
 * A plain holder of one long timestamp in a public field.
 */
package util.sort;

public class TimedEntry {
    public long timestamp;
}
