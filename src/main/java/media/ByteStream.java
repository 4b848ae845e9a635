/*
 * A fixed-size buffer with a cursor: callers fill getData directly, set the position with reset,
 * then read fields that each move it on.
 */
package media;

/** Big-endian reads from a byte array at a moving position. */
public class ByteStream {

    private final byte[] data;
    private int position;

    public ByteStream(int size) {
        this.data = new byte[size];
    }

    public byte[] getData() {
        return data;
    }

    public void reset(int position) {
        this.position = position;
    }

    public int position() {
        return position;
    }

    public void skip(int count) {
        position += count;
    }

    public int readUnsignedInt24() {
        return (int) read(3, 8);
    }

    /** Four bytes of which only the low 7 bits count. */
    public int readSynchSafeInt() {
        return (int) read(4, 7);
    }

    public int readInt() {
        // Keeps the sign: bytes FF FF FF FF give -1, where readUint32 gives 4294967295.
        return (int) read(4, 8);
    }

    public long readUint32() {
        return read(4, 8);
    }

    /**
     * Each read moves position on by count bytes; reading past the array throws
     * ArrayIndexOutOfBoundsException.
     */
    private long read(int count, int bits) {
        long value = 0;
        for (int i = 0; i < count; i++) {
            value = (value << bits) | (data[position++] & ((1 << bits) - 1));
        }
        return value;
    }
}
