/*
 * WebView client that sends every link tapped in the assignment page to an external app instead of
 * loading it in the WebView.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalbenia.srigayatri.activity.DetailAssignmentActivity;

public class AssignmentExternalLinkClient extends WebViewClient {
    public final DetailAssignmentActivity activity;

    public AssignmentExternalLinkClient(DetailAssignmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // resolveActivity returns null when no installed app handles the URI, and the link is
            // then dropped instead of throwing.
            if (browserIntent.resolveActivity(activity.getPackageManager()) != null) {
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(browserIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true tells the WebView the URL was handled, so the page stays put even when
        // nothing was launched.
        return true;
    }
}
