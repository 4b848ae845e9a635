/*
 * Lets a parser look ahead at bytes without consuming them, then either skip what it has peeked or
 * rewind.
 */
package extractor;

import java.io.IOException;

/** Input read in order, with a peek position that runs ahead of the read position. */
public interface ExtractorInput {

    /** Copies the next length bytes from the peek position and advances it; EOFException at the end. */
    void peekFully(byte[] target, int offset, int length) throws IOException;

    /**
     * Moves the peek position on by length bytes without copying any of them.
     */
    void advancePeekPosition(int length) throws IOException;

    /** Moves the peek position back to the read position. */
    void resetPeekPosition();

    /** Reads past length bytes; the peek position follows. */
    void skipFully(int length) throws IOException;
}
