/*
 * Stops the announcement WebView from navigating by itself: each link it tries to open is handed
 * to another app as a view intent.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalbenia.srigayatri.activity.DetailAnnouncementActivity;

public class DetailAnnouncementWebViewClient extends WebViewClient {

    public final DetailAnnouncementActivity activity;

    public DetailAnnouncementWebViewClient(DetailAnnouncementActivity activity) {
       this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // resolveActivity returns null when no installed app can handle the URL, and the link
            // is then dropped without any message.
            if (intent.resolveActivity(this.activity.getPackageManager()) != null) {
                this.activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true tells the WebView the load is handled, so it stays on the current page
        // whether or not an app opened the link.
        return true;
    }
}
