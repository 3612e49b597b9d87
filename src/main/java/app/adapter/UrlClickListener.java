/*
 * Opens the play URL of the Recording in the tapped view's tag as an ACTION_VIEW intent through
 * the ExpandableListHost's activity. URLs that are null, empty or the literal text "null" are
 * skipped.
 */
package app.adapter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import app.model.Recording;

public class UrlClickListener implements View.OnClickListener {
    public final ExpandableListHost owner;

    public UrlClickListener(ExpandableListHost owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Recording recording = (Recording) v.getTag ();
        String url = recording.getPlayUrl();
        if (url != null && url.length() > 0 && !url.equalsIgnoreCase("null")) {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PackageManager packageManager = ExpandableListHost.getActivity(owner).getPackageManager();
            // The intent starts only when an app resolves it; any exception is printed and
            // ignored.
            if (intent.resolveActivity(packageManager) != null) {
                ExpandableListHost.getActivity(owner).startActivity(intent);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        }

        }
}
