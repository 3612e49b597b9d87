package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalbenia.srigayatri.activity.DetailAssignmentActivity;

public class AssignmentWebClient extends WebViewClient {
    public final DetailAssignmentActivity activity;

    public AssignmentWebClient(DetailAssignmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Any URL containing "android_asset" anywhere counts as a local page, not just those at
        // the asset path.
        if (url.contains("android_asset")) { // Local asset pages stay in the WebView
            return false;
        } else { // Other links open in an external app
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK is added so the external viewer opens in a separate task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app can handle this link
            }
            return true;
        }
    }
}
