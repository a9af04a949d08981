// Stand-in for HtmlSpanner (net.nightwhistler.htmlspanner, not served by Maven Central): only the members this app calls.
package net.nightwhistler.htmlspanner;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;

/** Turns HTML into styled text, here by way of the platform's android.text.Html. */
public class HtmlSpanner {

    public HtmlSpanner() {
    }

    public Spannable fromHtml(String html) {
        return new SpannableString(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
    }
}
