/*
 * Linkify transform filter that uses the text captured by the pattern's first group as the link
 * URL, not the whole match.
 */
package app.listeners;

import android.text.util.Linkify;

import com.dalbenia.srigayatri.activity.DetailAnnouncementActivity;

import java.util.regex.Matcher;

public class AnnouncementUrlTransform implements Linkify.TransformFilter {
    public final DetailAnnouncementActivity.LoadAnnouncementTask host;

    public AnnouncementUrlTransform(DetailAnnouncementActivity.LoadAnnouncementTask host) {
        this.host = host;
    }

    @Override
    public final String transformUrl(Matcher match, String url) {
        // The Linkify pattern must define group 1, or Matcher.group throws
        // IndexOutOfBoundsException.
        return match.group(1);
    }
}
