/*
 * An immutable set of four counts passed around as one value; the constructor takes them in the
 * same order as the fields.
 */
package bounds;

/** Counts for a fallback choice: locations and excluded locations, tracks and active tracks. */
public class BoundsHolder {

    public final int locations;
    public final int excludedLocations;
    public final int tracks;
    public final int activeTracks;

    public BoundsHolder(int locations, int excludedLocations, int tracks, int activeTracks) {
        this.locations = locations;
        this.excludedLocations = excludedLocations;
        this.tracks = tracks;
        this.activeTracks = activeTracks;
    }
}
