/*
 * Passes both arguments unchanged to Html.fromHtml and returns what it gives back.
 */
package unnamed;

import android.text.Html;

public class TextFormatter {

    /**
     * The HTML text as styled text; flags as for Html.fromHtml.
     */
    public static CharSequence format(String html, int flags) {
        return Html.fromHtml(html, flags);
    }
}
