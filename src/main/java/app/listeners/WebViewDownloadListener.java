/*
 * Download hook for the web view screen: instead of a system download, it builds a script from the
 * URL and runs it in the same WebView.
 */
package app.listeners;

import android.webkit.DownloadListener;

import com.dalbenia.srigayatri.activity.WebViewActivity;

public class WebViewDownloadListener implements DownloadListener {
    public final WebViewActivity activity;

    public WebViewDownloadListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

        // Only encoded colons are decoded, e.g. 'a%3Ab' becomes 'a:b'; other escapes are left as
        // they are.
        String finalSaveUrl = url.replace("%3A", ":");
        WebViewActivity.getWebView(activity).loadUrl(WebViewActivity.BlobPdfBridge.buildBlobScript(finalSaveUrl));

    }
}
