/*
 * Wraps Html.fromHtml with the legacy mode flag.
 */
package html;

import android.text.Html;
import android.text.Spanned;

/** HTML parsing for API 24 and later. */
public final class HtmlHelper {

    private HtmlHelper() {
    }

    public static Spanned fromHtml(String html) {
        // Legacy mode puts a blank line between block elements, as the older one-argument call
        // did.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
