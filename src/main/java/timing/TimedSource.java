/*
 * Entries are looked up by index and queried at a time given in milliseconds.
 */
package timing;

/** A list of entries, each active or not at a given time. */
public interface TimedSource {

    int length();

    boolean isActiveAt(int index, long nowMs);
}
