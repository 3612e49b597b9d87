/*
 * Decides where links clicked in the notes WebView open. A URL containing "android_asset" anywhere
 * loads inside the WebView. Any other URL goes out as an ACTION_VIEW intent, and returning true
 * stops the WebView loading it itself.
 */
package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

//---Web View Client Class
public class WebLinkClient extends WebViewClient {

    public final NotesAdapter activity;

    public WebLinkClient(NotesAdapter notesAdapter) {

        this.activity = notesAdapter;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String linkUrl) {

        if (linkUrl.contains("android_asset")) {

            return false;

        } else {

            try {

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));

                // NEW_TASK lets the activity start from a context that is not an Activity.
                // resolveActivity skips the start when no app handles the URL, and any exception
                // is only logged.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                if (intent.resolveActivity(NotesAdapter.getContext(activity).getPackageManager()) != null) {

                    NotesAdapter.getContext(activity).startActivity(intent);
                }

            } catch (Exception e) {

                e.printStackTrace();
            }

            return true;
        }

    }

}
