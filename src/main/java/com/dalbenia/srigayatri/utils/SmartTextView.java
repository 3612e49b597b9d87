/*
 * setSmartText stores the text, with null stored as empty, builds a SpannableString and scans it
 * in a fixed order: email addresses, web URLs, phone numbers, then mentions and hashtags when
 * their flags are on. Each match becomes a ClickableSpan bound to this view unless it overlaps a
 * span already set, so kinds scanned earlier win over later ones. The flag setters rerun
 * setSmartText on the stored text so a change shows at once.
 */
package com.dalbenia.srigayatri.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.util.Patterns;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.EmailSpan;
import app.util.HashtagSpan;
import app.util.MentionSpan;
import app.util.PhoneSpan;
import app.util.UrlSpan;

/**
 * TextView that makes the links, email addresses, phone numbers, @mentions and #hashtags of its
 * text clickable. A click goes to smartTextCallback when one is set; otherwise links, addresses
 * and numbers open in the matching app (see the span classes in app.util).
 */
public class SmartTextView extends TextView {

    public static final Pattern MENTION_PATTERN = Pattern.compile("@([A-Za-z0-9_-]+)");
    public static final Pattern HASHTAG_PATTERN = Pattern.compile("#([A-Za-z0-9_-]+)");

    public interface SmartTextCallback {
        void onUrlClick(String url);

        void onEmailClick(String email);

        void onPhoneClick(String phone);

        void onMentionClick(String mention);

        void onHashtagClick(String hashtag);
    }

    public SmartTextCallback smartTextCallback;
    public boolean detectMentions = true;
    public boolean detectHashTags = true;
    /**
     * Kept so the flag setters can rebuild the spans without the caller passing the text again.
     */
    public String smartText = "";

    public SmartTextView(Context context) {
        super(context);
    }

    public SmartTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static Context contextOf(SmartTextView textView) {
        return textView.getContext();
    }

    public void setDetectMentions(boolean detect) {
        detectMentions = detect;
        setSmartText(smartText);
    }

    public void setDetectHashTags(boolean detect) {
        detectHashTags = detect;
        setSmartText(smartText);
    }

    public void setSmartText(String text) {
        smartText = text == null ? "" : text;
        SpannableString spannable = new SpannableString(smartText);
        // Addresses first, so the domain of an address is not taken for a web link.
        Matcher matcher = Patterns.EMAIL_ADDRESS.matcher(smartText);
        while (matcher.find()) {
            addSpan(spannable, new EmailSpan(this, matcher.group()), matcher);
        }
        matcher = Patterns.WEB_URL.matcher(smartText);
        while (matcher.find()) {
            String url = matcher.group();
            addSpan(spannable, new UrlSpan(this, url.contains("://") ? url : "http://" + url), matcher);
        }
        matcher = Patterns.PHONE.matcher(smartText);
        while (matcher.find()) {
            // Only matches that Linkify's own phone filter accepts are marked, so digit runs it
            // rejects stay plain text.
            if (Linkify.sPhoneNumberMatchFilter.acceptMatch(smartText, matcher.start(), matcher.end())) {
                addSpan(spannable, new PhoneSpan(this, matcher.group()), matcher);
            }
        }
        if (detectMentions) {
            matcher = MENTION_PATTERN.matcher(smartText);
            while (matcher.find()) {
                // The span gets group 1, the name without the @ sign, as does the hashtag span
                // below without the # sign.
                addSpan(spannable, new MentionSpan(this, matcher.group(1)), matcher);
            }
        }
        if (detectHashTags) {
            matcher = HASHTAG_PATTERN.matcher(smartText);
            while (matcher.find()) {
                addSpan(spannable, new HashtagSpan(this, matcher.group(1)), matcher);
            }
        }
        setText(spannable);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Marks the match unless part of it is already clickable. */
    private static void addSpan(SpannableString spannable, ClickableSpan span, Matcher matcher) {
        // getSpans returns every span that intersects the range; for an address name@host, WEB_URL
        // also matches host, which lies inside the email span and so is skipped.
        if (spannable.getSpans(matcher.start(), matcher.end(), ClickableSpan.class).length == 0) {
            spannable.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
