/*
 * Opens question links outside the submit screen. shouldOverrideUrlLoading returns true on every
 * path, so the web view never navigates itself, and the URL goes to an external viewer instead.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalbenia.srigayatri.activity.SubmitOnlineAssignmentActivity;

/**
 * WebViewClient for the submit online assignment question view; opens links in an external app.
 */
public class SubmitAssignmentWebClient extends WebViewClient {

    public final SubmitOnlineAssignmentActivity activity;

    public SubmitAssignmentWebClient(SubmitOnlineAssignmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // When no installed app can handle the URI, resolveActivity gives null and the tap is
            // ignored. FLAG_ACTIVITY_NEW_TASK places the viewer in its own task.
            if (browserIntent.resolveActivity(activity.getPackageManager()) != null) {
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(browserIntent);
            }
        } catch (Exception e) {
            // A parse or start failure is only logged; the question page stays loaded.
            e.printStackTrace();
        }
        return true;
    }
}
