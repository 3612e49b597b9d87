/*
 * Handles a download started in the other-exams report WebView. It shows the download icon and
 * loads a script built by ReportCardActivity.BlobBridge for the download URL into the same
 * WebView. Then it closes the progress dialog if it is showing.
 */
package app.listeners;

import android.view.View;
import android.webkit.DownloadListener;

import com.dalbenia.srigayatri.activity.OtherExamsReportActivity;
import com.dalbenia.srigayatri.activity.ReportCardActivity;

public class ReportCardDownloadListener2 implements DownloadListener {
    public final OtherExamsReportActivity activity;

    public ReportCardDownloadListener2(OtherExamsReportActivity activity) {
        this.activity = activity;
    }

    public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
        activity.downloadIcon.setVisibility(View.VISIBLE);
        String javaScript = ReportCardActivity.BlobBridge.buildBlobScript(url);
        // Loading the script through loadUrl runs it in the page the WebView is currently showing.
        activity.webView.loadUrl(javaScript);

        if(activity.getProgressDialog(activity).isShowing()) {
            activity.getProgressDialog(activity).dismiss();
        }
    }
}
