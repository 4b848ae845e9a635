/*
 * Holds the raw bytes of the signing block's ID-value pairs and hands back that same array on
 * every call.
 */
package app.install;

/**
 * The ID-value pairs of an APK Signing Block.
 */
final class SignatureBlock {
    private final byte[] bytes;

    SignatureBlock(byte[] bytes) {
        this.bytes = bytes;
    }

    byte[] getBytes() {
        return bytes;
    }
}
