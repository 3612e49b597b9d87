/*
 * Handles a download started in the report card web view. It shows the download icon and closes
 * the progress dialog if one is showing. Then it loads a string built by BlobBridge from the
 * download URL back into the same web view. Only the url argument is read.
 */
package app.listeners;

import android.view.View;
import android.webkit.DownloadListener;

import com.dalbenia.srigayatri.activity.ReportCardActivity;

public class ReportCardDownloadListener implements DownloadListener {

    public final ReportCardActivity activity;

    public ReportCardDownloadListener(ReportCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(final String url, String userAgent,
                                String contentDisposition, String mimetype,
                                long contentLength) {

        activity.downloadIcon.setVisibility(View.VISIBLE);

        // The progress dialog may be absent or already closed, so it is dismissed only when
        // present and showing.
        if (ReportCardActivity.getProgressDialog(activity) != null && ReportCardActivity.getProgressDialog(activity).isShowing())
            ReportCardActivity.getProgressDialog(activity).dismiss();

        final String JS_FETCH_BLOB_METHOD = ReportCardActivity.BlobBridge.buildBlobScript(url);

        activity.webView.loadUrl(JS_FETCH_BLOB_METHOD);

    }


}
