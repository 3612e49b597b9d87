/*
 * Linkify transform that uses the match's first capture group as the link URL, so the pattern it
 * is used with needs group 1.
 */
package app.adapter;

import android.text.util.Linkify;

import java.util.regex.Matcher;

public class LinkUrlFilter implements Linkify.TransformFilter {
    public final WebContainer container;

    public LinkUrlFilter(WebContainer webContainer) {
        this.container = webContainer;
    }

    public final String transformUrl(Matcher matcher, String str) {
        return matcher.group(1);
    }
}
