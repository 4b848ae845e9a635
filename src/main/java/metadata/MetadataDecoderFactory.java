/*
 * A filter on frame ids; Id3Decoder keeps only the frames it accepts.
 */
package metadata;

/** Chooses the frames a metadata decoder keeps. */
public interface MetadataDecoderFactory {

    boolean accept(String frameId);
}
