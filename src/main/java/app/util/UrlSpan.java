/*
 * Makes a URL in a SmartTextView clickable: the view's callback gets the URL when one is set, and
 * otherwise an activity that can view it is opened.
 */
package app.util;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dalbenia.srigayatri.utils.SmartTextView;

public class UrlSpan extends ClickableSpan
{
    public final String url;
    public final SmartTextView textView;

    public UrlSpan(SmartTextView textView, String url)
    {
        super();
        this.textView = textView;
        this.url = url;
    }

    @Override
    public void onClick(View view)
    {
        if (textView.smartTextCallback == null)
        {
            final Intent target = new Intent(Intent.ACTION_VIEW);
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            target.setData(Uri.parse(url));
            // The intent is started only if some activity resolves it; when none does, the click
            // does nothing, and startActivity never gets the chance to throw
            // ActivityNotFoundException.
            if (target.resolveActivity(textView.getContext().getPackageManager()) != null)
            {
                SmartTextView.contextOf(textView).startActivity(target);
            }
        }
        else
        {
            textView.smartTextCallback.onUrlClick(url);
        }
    }
}
