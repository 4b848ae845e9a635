package app.install;

/**
 * Holds a byte array.
 */
final class ByteHolder {
    /**
     * Keeps the array reference as given, and the field stays reassignable.
     */
    byte[] data;

    public ByteHolder(byte[] data) {
        this.data = data;
    }
}
