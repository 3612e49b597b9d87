/*
 * WebView download handler for the fee receipt screen. When a download starts, it shows the email
 * and download icons and closes any showing progress dialog. It then passes the URL to the blob
 * bridge and loads the string that comes back into the web view.
 */
package app.listeners;

import android.view.View;
import android.webkit.DownloadListener;

import com.dalbenia.srigayatri.activity.FeeTransactionReceiptActivity;

public class FeeReceiptDownloadListener implements DownloadListener {
    public final FeeTransactionReceiptActivity activity;

    public FeeReceiptDownloadListener(FeeTransactionReceiptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String s, String s2, String s3, long l) {
        activity.emailIcon.setVisibility(View.VISIBLE);
        activity.downloadIcon.setVisibility(View.VISIBLE);
        if(FeeTransactionReceiptActivity.getProgressDialog(activity)!=null && FeeTransactionReceiptActivity.getProgressDialog(activity).isShowing()){
            FeeTransactionReceiptActivity.getProgressDialog(activity).dismiss();
        }
        // Restores encoded colons, so any "%3A" in the URL becomes ":" before the URL reaches the
        // bridge.
        String finalUrl = url.replace("%3A",":");
        String base64StringFromBlobUrl = FeeTransactionReceiptActivity.BlobDownloadBridge.getBase64StringFromBlobUrl(finalUrl);
        activity.webView.loadUrl(base64StringFromBlobUrl);
    }
}
