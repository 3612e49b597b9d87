/*
 * Opens the play URL of a single recording in an external app. The tapped view's tag must hold a
 * Recording, and blank or literal "null" URLs are ignored.
 */
package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.Recording;

public class SingleLinkClickListener implements View.OnClickListener {
    public final OnlineClassAdapter host;

    public SingleLinkClickListener(OnlineClassAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        Recording item = (Recording) view.getTag();
        String url = item.getPlayUrl();
        if (url != null && url.length() > 0 && !url.equalsIgnoreCase("null")) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Launching only when an activity resolves the intent avoids
                // ActivityNotFoundException; other exceptions are caught and printed.
                if (i.resolveActivity(OnlineClassAdapter.getContext(host).getPackageManager()) != null) {
                    OnlineClassAdapter.getContext(host).startActivity(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
