/*
 * Mutable track description: the numbers start at -1 and the strings at null until they are set.
 */
package track;

/** What is known of a media track; -1 (or null) means unknown. */
public class TrackFormat {

    /**
     * Starts at 0, not -1, meaning no flags set rather than unknown.
     */
    public int roleFlags;
    public int bitrate = -1;
    public int channelCount = -1;
    public int sampleRate = -1;
    public int width = -1;
    public int height = -1;
    public String language;
    public String label;
    public String codecs;
    public String sampleMimeType;
}
