// Stands in for androidx.core's ColorUtils: alpha component and source-over compositing.
package androidx.core.graphics;

import android.graphics.Color;

public final class ColorUtils {

    private ColorUtils() {
    }

    /** The color with its alpha replaced; alpha outside 0..255 throws. */
    public static int setAlphaComponent(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        return (color & 0x00ffffff) | (alpha << 24);
    }

    /** The foreground drawn over the background (source-over). */
    public static int compositeColors(int foreground, int background) {
        int fa = Color.alpha(foreground);
        int ba = Color.alpha(background);
        int a = 255 - (255 - ba) * (255 - fa) / 255;
        return Color.argb(a,
                channel(Color.red(foreground), fa, Color.red(background), ba, a),
                channel(Color.green(foreground), fa, Color.green(background), ba, a),
                channel(Color.blue(foreground), fa, Color.blue(background), ba, a));
    }

    private static int channel(int fc, int fa, int bc, int ba, int a) {
        return a == 0 ? 0 : (255 * fc * fa + bc * ba * (255 - fa)) / (a * 255);
    }
}
