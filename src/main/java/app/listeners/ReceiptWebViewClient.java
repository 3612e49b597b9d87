/*
 * Follows page loading of the receipt WebView. A page start keeps the default handling, and a page
 * finish closes the activity's progress dialog while it is still showing.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalbenia.srigayatri.activity.FeeTransactionReceiptActivity;

/**
 * Web client of the fee receipt page: the progress dialog closes once the page has loaded.
 */
public class ReceiptWebViewClient extends WebViewClient {

    public final FeeTransactionReceiptActivity activity;

    public ReceiptWebViewClient(FeeTransactionReceiptActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The checks make a finish with no dialog, or a second finish after the dialog has closed,
        // do nothing.
        if (FeeTransactionReceiptActivity.getProgressDialog(activity) != null && FeeTransactionReceiptActivity.getProgressDialog(activity).isShowing()) {
            FeeTransactionReceiptActivity.getProgressDialog(activity).dismiss();
        }
    }
}
