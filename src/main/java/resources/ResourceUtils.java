/*
 * Resolves a theme attribute to its raw value, and fails with the attribute's resource name when
 * the theme does not set it.
 */
package resources;

import android.content.Context;
import android.util.TypedValue;

/** Theme attribute lookups. */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /** The theme's value for attr; throws naming the component when the theme does not set it. */
    public static int getStyledInt(Context context, int attr, String component) {
        TypedValue value = new TypedValue();
        // true follows references, so an attribute that points at another resource yields that
        // resource's value.
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException(component + " requires a value for the "
                    + context.getResources().getResourceName(attr)
                    + " attribute to be set in your app theme.");
        }
        // The raw int; dimension types still need TypedValue decoding to become pixels.
        return value.data;
    }
}
