/*
 * Makes a mention in a SmartTextView clickable and hands the mention string to the view's callback
 * on each click.
 */
package app.util;

import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.dalbenia.srigayatri.utils.SmartTextView;

public class MentionSpan extends ClickableSpan {
    public final SmartTextView textView;
    public final String mention;

    public MentionSpan(SmartTextView textView, String mention) {
        super();
        this.textView = textView;
        this.mention = mention;
    }

    @Override
    public void onClick(View view) {
        // With no callback set, a click only writes an error to the log; nothing is opened by
        // default.
        if (textView.smartTextCallback == null) {
            Log.e("test", "Implement SmartTextCallback and set setSmartTextCallback(this) in your activity/fragment");
        } else {
            textView.smartTextCallback.onMentionClick(mention);
        }
    }
}
