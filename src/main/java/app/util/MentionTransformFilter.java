/*
 * Linkify transform that turns a matched mention into its first capture group, e.g. "@user_1" into
 * "user_1".
 */
package app.util;

import android.text.util.Linkify;

import java.util.regex.Matcher;

public final class MentionTransformFilter implements Linkify.TransformFilter {
    @Override
    public final String transformUrl(Matcher matcher, String str) {
        return matcher.group(1);
    }
}
