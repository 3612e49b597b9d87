/*
 * Reacts to a download started in the report card WebView by showing the progress bar, closing any
 * loading dialog and loading a viewer URL built from the download link into the same WebView.
 */
package app.listeners;

import android.view.View;
import android.webkit.DownloadListener;

import com.dalbenia.srigayatri.activity.EvaluationReportCardActivity;

public class EvaluationReportDownloadListener implements  DownloadListener{

    public final EvaluationReportCardActivity activity;

    public EvaluationReportDownloadListener(EvaluationReportCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimeType, long contentLength)
    {
        // Only the url argument is used; the user agent, content disposition, MIME type and
        // content length are ignored. The progress bar is shown before the new page starts
        // loading.
        activity.progressBar.setVisibility(View.VISIBLE);
        if (EvaluationReportCardActivity.getLoadingDialog(activity) != null && EvaluationReportCardActivity.getLoadingDialog(activity).isShowing()) {
            EvaluationReportCardActivity.getLoadingDialog(activity).dismiss();
        }
        // Load the converted download URL inside the WebView instead of downloading it
        String googleDocsUrl = EvaluationReportCardActivity.ReportUrlHelper.buildViewerUrl(url);
        activity.webView.loadUrl(googleDocsUrl);
    }

}
