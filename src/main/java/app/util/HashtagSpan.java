/*
 * Makes a hashtag in a SmartTextView clickable and hands the tag string to the view's callback on
 * each click.
 */
package app.util;

import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.dalbenia.srigayatri.utils.SmartTextView;

public class HashtagSpan extends ClickableSpan {
    public final SmartTextView textView;
    public final String tag;

    public HashtagSpan(SmartTextView textView, String tag) {
        super();
        this.textView = textView;
        this.tag = tag;
    }

    @Override
    public void onClick(View widget) {
        // Unlike the email, phone and URL spans, this one has no fallback action, so without a
        // callback a click only logs an error.
        if (textView.smartTextCallback == null) {
            Log.e("test", "Implement SmartTextCallback and set setSmartTextCallback(this) in your activity/fragment");
        } else {
            textView.smartTextCallback.onHashtagClick(tag);
        }
    }
}
