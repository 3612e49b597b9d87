/*
 * Opens the file path of the FilePathItem in the tapped view's tag as an ACTION_VIEW intent
 * through the ExpandableListHost's activity. Paths that are null, empty or the literal text "null"
 * are skipped.
 */
package app.adapter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import app.model.FilePathItem;

public class LinkOpenListener implements View.OnClickListener {
    public final ExpandableListHost owner;

    public LinkOpenListener(ExpandableListHost owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        FilePathItem filePathItem = (FilePathItem) v.getTag ();
        String url = filePathItem.getFilePath();
        if (url != null && url.length() > 0 && !url.equalsIgnoreCase("null")) {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PackageManager packageManager = ExpandableListHost.getActivity(owner).getPackageManager();
            // The intent starts only when an app resolves it; any exception along the way is
            // printed and ignored.
            if (intent.resolveActivity(packageManager) != null) {
                ExpandableListHost.getActivity(owner).startActivity(intent);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        }

        }
}
