/*
 * Mutable holder for a byte array plus an offset and length; data starts as a shared empty array,
 * not null.
 */
package app.install;

public final class DataBlock implements Cloneable {
    private static final byte[] EMPTY_BYTES = new byte[0];

    public byte[] data = EMPTY_BYTES;
    public long offset;
    public long length;

    @Override
    public final Object clone() {
        return copy();
    }

    public final DataBlock copy() {
        try {
            // super.clone copies fields only, so the copy shares the same data array. The catch
            // cannot normally fire because the class implements Cloneable.
            return (DataBlock) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }
}
