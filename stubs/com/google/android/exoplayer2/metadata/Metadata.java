// Stands in for ExoPlayer's Metadata: the decoded entries of one tag.
package com.google.android.exoplayer2.metadata;

import java.util.ArrayList;
import java.util.List;

/**
 * Not Parcelable here, unlike ExoPlayer's Metadata.
 */
public final class Metadata {

    /** One decoded entry. */
    public interface Entry {
    }

    private final List<Entry> entries;

    public Metadata(List<? extends Entry> entries) {
        this.entries = new ArrayList<>(entries);
    }

    public int length() {
        return entries.size();
    }

    public Entry get(int index) {
        return entries.get(index);
    }
}
