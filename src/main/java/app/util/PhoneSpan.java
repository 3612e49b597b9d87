/*
 * Makes a phone number in a SmartTextView clickable: the view's callback gets the number when one
 * is set, and otherwise the dialer opens with the number filled in.
 */
package app.util;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dalbenia.srigayatri.utils.SmartTextView;

public class PhoneSpan extends ClickableSpan {
    public final String phone;
    public final SmartTextView textView;

    public PhoneSpan(SmartTextView textView, String phone) {
        super();
        this.textView = textView;
        this.phone = phone;
    }

    @Override
    public void onClick(View view) {
        if (textView.smartTextCallback == null) {
            // ACTION_DIAL only shows the number in a dialer and leaves the call to the user, so it
            // needs no call permission.
            final Intent target = new Intent(Intent.ACTION_DIAL);
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            target.setData(Uri.parse("tel:" + phone));
            SmartTextView.contextOf(textView).startActivity(target);
        } else {
            textView.smartTextCallback.onPhoneClick(phone);
        }
    }
}
