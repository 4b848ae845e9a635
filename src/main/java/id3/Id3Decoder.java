/*
 * Parses an ID3v2 tag from a byte array into a Metadata list of Frame entries. decode checks the
 * ten-byte header, cuts out the tag body, undoes tag-wide unsynchronization, skips any extended
 * header, then walks the frame headers until padding or the end of the body. Each kept frame has
 * its optional prefix bytes dropped, and text frames are split by encoding through textFrame and
 * terminator. read and unsynchronize serve both the header and the frame steps; the optional
 * filter decides for each frame id.
 */
package id3;

import com.google.android.exoplayer2.metadata.Metadata;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import metadata.MetadataDecoderFactory;

/**
 * Decodes an ID3v2.2, v2.3 or v2.4 tag. Text frames (T...) give their value, TXXX/TXX also their
 * description; other frames are kept as raw bytes. Compressed and encrypted frames are skipped.
 */
public final class Id3Decoder {

    /** One frame of the tag. */
    public static final class Frame implements Metadata.Entry {

        /**
         * Three characters in v2.2, four in v2.3 and v2.4, read as ISO-8859-1.
         */
        public final String id;
        public final String description;
        public final String value;
        /**
         * Raw payload of non-text frames and of T frames with empty content; null when value is
         * set.
         */
        public final byte[] data;

        public Frame(String id, String description, String value, byte[] data) {
            this.id = id;
            this.description = description;
            this.value = value;
            this.data = data;
        }
    }

    /**
     * Consulted per frame id after the frame's size is known, so a rejected frame is still stepped
     * over.
     */
    private final MetadataDecoderFactory filter;

    /** A null filter keeps every frame. */
    public Id3Decoder(MetadataDecoderFactory filter) {
        this.filter = filter;
    }

    /** The frames of the tag in the first size bytes of data, or null if they hold no tag this reads. */
    public Metadata decode(int size, byte[] data) {
        // Ten bytes is the fixed header: "ID3", major version, revision, flags and a four-byte
        // synchsafe size.
        if (size < 10 || data[0] != 'I' || data[1] != 'D' || data[2] != '3') {
            return null;
        }
        // data[4], the revision, is not read.
        int major = data[3];
        int flags = data[5];
        // In v2.2 flag 0x40 marks a compressed tag, which this decoder cannot undo, so the whole
        // tag is refused.
        if (major < 2 || major > 4 || (major == 2 && (flags & 0x40) != 0)) {
            return null;
        }
        // The body ends at the header's size or at size, whichever comes first; e.g. size bytes 00
        // 00 02 01 give 2*128+1 = 257, so with size 300 the body is bytes 10 to 266.
        byte[] body = Arrays.copyOfRange(data, 10, Math.min(size, 10 + read(data, 6, 4, 7)));
        // In v2.2 and v2.3 flag 0x80 marks the whole body as unsynchronized; v2.4 marks this per
        // frame further down.
        if (major < 4 && (flags & 0x80) != 0) {
            body = unsynchronize(body);
        }
        int pos = 0;
        if (major > 2 && (flags & 0x40) != 0 && body.length >= 4) {
            // v2.3 gives a plain size that leaves out its own four bytes, hence the 4 +; v2.4
            // gives a synchsafe size that includes them.
            pos = major == 3 ? 4 + read(body, 0, 4, 8) : read(body, 0, 4, 7);
        }
        int idLength = major == 2 ? 3 : 4;
        int headerLength = major == 2 ? 6 : 10;
        List<Frame> frames = new ArrayList<>();
        // The walk stops at a zero byte, where padding begins, when a whole header no longer fits,
        // or when a bad extended header size made pos negative.
        while (pos >= 0 && pos + headerLength <= body.length && body[pos] != 0) {
            String id = new String(body, pos, idLength, StandardCharsets.ISO_8859_1);
            // v2.2 sizes are three plain bytes, v2.3 four plain bytes, v2.4 four synchsafe bytes.
            int frameSize = major == 2 ? read(body, pos + 3, 3, 8) : read(body, pos + 4, 4, major == 3 ? 8 : 7);
            // Byte 9 is the second flag byte, the one describing the payload format; v2.2 frames
            // have no flags.
            int frameFlags = major == 2 ? 0 : body[pos + 9];
            int start = pos + headerLength;
            // pos moves to the next frame before any skip, so the continue below still advances.
            pos = start + frameSize;
            // pos < start catches a size that overflowed or read as negative; a frame running past
            // the body ends the walk and is dropped.
            if (pos < start || pos > body.length) {
                break;
            }
            // In v2.3 bits 0xC0 are compression and encryption; in v2.4 the same pair sits at
            // 0x0C.
            boolean unreadable = major == 3 ? (frameFlags & 0xC0) != 0 : (frameFlags & 0x0C) != 0;
            if (unreadable || (filter != null && !filter.accept(id))) {
                continue;
            }
            // A grouping identity puts one byte before the payload in both versions.
            if ((major == 3 && (frameFlags & 0x20) != 0) || (major == 4 && (frameFlags & 0x40) != 0)) {
                start++;
            }
            if (major == 4 && (frameFlags & 0x01) != 0) {
                // The v2.4 data length indicator puts four more bytes before it.
                start += 4;
            }
            // Math.min stops start from passing pos when the prefixes are longer than a tiny
            // frame, giving empty content instead of an exception.
            byte[] content = Arrays.copyOfRange(body, Math.min(start, pos), pos);
            if (major == 4 && (frameFlags & 0x02) != 0) {
                // Per-frame unsynchronization is undone only after the prefix bytes have been
                // dropped.
                content = unsynchronize(content);
            }
            // textFrame needs the encoding byte, so an empty T frame is kept raw.
            frames.add(id.charAt(0) == 'T' && content.length > 0 ? textFrame(id, content)
                    : new Frame(id, null, null, content));
        }
        // Past the header checks the result is never null, only possibly empty.
        return new Metadata(frames);
    }

    private static Frame textFrame(String id, byte[] content) {
        // Encoding 0 is ISO-8859-1, 1 UTF-16 with a byte order mark, 2 UTF-16BE, 3 UTF-8; any
        // other value also falls back to ISO-8859-1.
        int encoding = content[0];
        Charset charset = encoding == 1 ? StandardCharsets.UTF_16 : encoding == 2 ? StandardCharsets.UTF_16BE
                : encoding == 3 ? StandardCharsets.UTF_8 : StandardCharsets.ISO_8859_1;
        // UTF-16 text ends with two zero bytes, the others with one.
        int width = encoding == 1 || encoding == 2 ? 2 : 1;
        int end = terminator(content, 1, width);
        // The text runs from after the encoding byte to the first terminator or the end.
        String first = new String(content, 1, end - 1, charset);
        if (!id.equals("TXXX") && !id.equals("TXX")) {
            return new Frame(id, null, first, null);
        }
        // For TXXX the value follows the description's terminator; Math.min keeps start in range
        // when the description ran to the end, leaving the value empty.
        int start = Math.min(end + width, content.length);
        return new Frame(id, first, new String(content, start, terminator(content, start, width) - start, charset), null);
    }

    /** The index of the first terminator (width zero bytes, aligned) from start, or the length. */
    private static int terminator(byte[] data, int start, int width) {
        // Steps by width from start, so in two-byte text only an aligned zero pair counts; e.g. 02
        // 00 41 00 00 from index 1 checks (00,41) and then (00,00), returning 3.
        for (int i = start; i + width <= data.length; i += width) {
            if (data[i] == 0 && data[i + width - 1] == 0) {
                return i;
            }
        }
        return data.length;
    }

    /** Drops every 0x00 that follows a 0xFF. */
    private static byte[] unsynchronize(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
        for (int i = 0; i < data.length; i++) {
            // The first byte has nothing before it and is always kept; e.g. FF 00 E0 becomes FF
            // E0.
            if (data[i] != 0 || i == 0 || data[i - 1] != (byte) 0xFF) {
                out.write(data[i]);
            }
        }
        return out.toByteArray();
    }

    /** A big-endian value of count bytes, bits low bits of each (7 for synchsafe). */
    private static int read(byte[] data, int offset, int count, int bits) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            // The mask drops the top bit of synchsafe bytes and undoes sign extension; e.g. three
            // 8-bit bytes 00 01 00 give 256, and four 8-bit bytes can come out negative.
            value = (value << bits) | (data[offset + i] & ((1 << bits) - 1));
        }
        return value;
    }
}
