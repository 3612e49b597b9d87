/*
 * Chrome client for the receipt web view. It keeps a reference to the receipt activity and passes
 * JavaScript alerts straight to the superclass, so they get the platform's default handling.
 */
package app.listeners;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dalbenia.srigayatri.activity.FeeTransactionReceiptActivity;

public class FeeTransactionReceiptChromeClient extends WebChromeClient {

    public final FeeTransactionReceiptActivity activity;

    public FeeTransactionReceiptChromeClient(FeeTransactionReceiptActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

}
