/*
 * Classifies a comma-separated codecs string by the part of each entry before its first dot, and
 * passes a MIME type through only when it has the requested top-level type.
 */
package media;

import java.util.Arrays;
import java.util.List;

/** Track types from codec strings and MIME types. */
public final class MimeTypeUtil {

    /**
     * The lists hold lowercase prefixes; the input is lowercased before lookup to match.
     */
    private static final List<String> VIDEO =
            Arrays.asList("avc1", "avc3", "hev1", "hvc1", "vp8", "vp08", "vp9", "vp09", "av01", "mp4v");
    private static final List<String> AUDIO = Arrays.asList("mp4a", "ac-3", "ec-3", "opus", "vorbis", "flac");
    private static final List<String> TEXT = Arrays.asList("wvtt", "stpp");

    private MimeTypeUtil() {
    }

    /** 2 if any codec is video, else 1 if any is audio, else 3 if any is text, else -1. */
    public static int getTrackTypeOfCodecs(String codecs) {
        if (codecs == null) {
            return -1;
        }
        int type = -1;
        // Video returns at once, audio overrides text, and text counts only when nothing else has
        // been seen; e.g. "stpp.ttml, mp4a.40.2" gives 1 and "mp4a.40.2,avc1.64001F" gives 2.
        for (String codec : codecs.split(",")) {
            // An empty codecs string gives one empty name, which matches nothing, so the result is
            // -1.
            String name = codec.trim().split("\\.")[0].toLowerCase();
            if (VIDEO.contains(name)) {
                return 2;
            }
            if (AUDIO.contains(name)) {
                type = 1;
            } else if (TEXT.contains(name) && type == -1) {
                type = 3;
            }
        }
        return type;
    }

    public static String getVideoMimeType(String mimeType) {
        // The prefix test is case-sensitive: "Video/mp4" gives null.
        return mimeType != null && mimeType.startsWith("video/") ? mimeType : null;
    }

    public static String getAudioMimeType(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio/") ? mimeType : null;
    }
}
