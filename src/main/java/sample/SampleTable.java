/*
 * Parallel arrays: entry i has offsets[i] and sizes[i], and both arrays are kept as given.
 */
package sample;

/** A table of sample records: offsets and sizes, index by index. */
public class SampleTable {

    public final long[] offsets;
    public final long[] sizes;

    public SampleTable(long[] offsets, long[] sizes) {
        this.offsets = offsets;
        this.sizes = sizes;
    }
}
