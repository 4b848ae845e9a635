// Stands in for okio's SegmentedByteString (shrunk name): its segments and their directory.
package u1fb9;

public final class u3993_2 {

    private final byte[][] segments;
    private final int[] directory;

    public u3993_2(byte[][] segments, int[] directory) {
        this.segments = segments;
        this.directory = directory;
    }

    public int[] ࠍ() {
        return directory;
    }

    public byte[][] ᅡ() {
        return segments;
    }
}
