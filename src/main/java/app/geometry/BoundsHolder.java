package app.geometry;

// Mutable left, top, right and bottom bounds.
public final class BoundsHolder {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
