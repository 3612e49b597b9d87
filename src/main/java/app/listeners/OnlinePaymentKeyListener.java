/*
 * Makes the hardware back key step back through the payment web view's history while history
 * remains, rather than leaving the screen.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.dalbenia.srigayatri.activity.OnlinePaymentActivity;

public class OnlinePaymentKeyListener implements View.OnKeyListener {

    public final OnlinePaymentActivity activity;

    public OnlinePaymentKeyListener(OnlinePaymentActivity _activity){
        this.activity = _activity;
    }
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled, so one press goes back one page instead of two; returning
        // false lets the key continue to normal handling, for example once canGoBack is false.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN
                && activity.webView.canGoBack()) {
            activity.webView.goBack();
            return true;
        }
        return false;
    }
}
