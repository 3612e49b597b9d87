/*
 * WebChromeClient for the payment web view. Its alert handler defers entirely to the base class,
 * so JavaScript alerts get the platform's default handling.
 */
package app.listeners;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dalbenia.srigayatri.activity.OnlinePaymentActivity;

public class OnlinePaymentChromeClient extends WebChromeClient {

    public final OnlinePaymentActivity activity;

    public OnlinePaymentChromeClient(OnlinePaymentActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
        return super.onJsAlert(webView, str, str2, jsResult);
    }
}
