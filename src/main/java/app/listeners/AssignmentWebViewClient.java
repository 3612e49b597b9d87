/*
 * Makes a WebView pass every link it would navigate to over to an outside app through a view
 * intent, instead of loading it in place.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalbenia.srigayatri.activity.DetailedOnlineAssignmentActivity;

public class AssignmentWebViewClient extends WebViewClient {

    public final DetailedOnlineAssignmentActivity activity;

    public AssignmentWebViewClient(DetailedOnlineAssignmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Starts only when some installed app can handle the URL; otherwise the tap does
            // nothing.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                // NEW_TASK lets the handling app open in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always true, so the WebView itself never loads the URL, even when no app took it or
        // parsing failed.
        return true;
    }
}
