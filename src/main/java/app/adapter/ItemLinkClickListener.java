/*
 * Opens a file path attached to a row in whatever app handles the link. The tapped view's tag must
 * hold a FilePathItem, and blank or literal "null" paths are ignored.
 */
package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.FilePathItem;

public class ItemLinkClickListener implements View.OnClickListener {
    public final OnlineClassAdapter host;

    public ItemLinkClickListener(OnlineClassAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        FilePathItem item = (FilePathItem) view.getTag();
        String url = item.getFilePath();
        if (url != null && url.length() > 0 && !url.equalsIgnoreCase("null")) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Launching only when some activity resolves the intent avoids
                // ActivityNotFoundException. NEW_TASK lets the start work from a non-activity
                // context.
                if (i.resolveActivity(OnlineClassAdapter.getContext(host).getPackageManager()) != null) {
                    OnlineClassAdapter.getContext(host).startActivity(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
