/*
 * Makes an email address in a SmartTextView clickable: a click passes the address to the view's
 * callback when one is set, and otherwise opens a chooser for writing a message to it.
 */
package app.util;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dalbenia.srigayatri.utils.SmartTextView;

public class EmailSpan extends ClickableSpan {
    public final String address;
    public final SmartTextView textView;

    public EmailSpan(SmartTextView textView, String email) {
        super();
        this.textView = textView;
        address = email;
    }

    @Override
    public void onClick(View view) {
        if (textView.smartTextCallback == null) {
            // fromParts encodes the address as the scheme-specific part of the mailto URI, so the
            // address needs no escaping by hand.
            final Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", address, null));
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            final Intent chooser = Intent.createChooser(sendIntent, "Send Email");
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SmartTextView.contextOf(textView).startActivity(chooser);
        } else {
            textView.smartTextCallback.onEmailClick(address);
        }
    }
}
