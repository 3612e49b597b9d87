/*
 * Handles a tap on a ZoomClass row, where the class is stored in the view's tag, by counting its
 * recordings and attached files. If there is exactly one link in total, that URL is opened with an
 * ACTION_VIEW intent through the host's activity. If there are several, both lists go to
 * ExpandableListHost.showRecordingsFiles. A class with no recordings and no files does nothing.
 */
package app.adapter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;

import app.model.FilePathItem;
import app.model.Recording;
import app.model.ZoomClass;

public class LinkClickListener implements View.OnClickListener {
    public final ExpandableListHost owner;

    public LinkClickListener(ExpandableListHost owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ZoomClass item = (ZoomClass) v.getTag ();
        ArrayList<Recording> recordings = item.getZoomRecords ();
        ArrayList<FilePathItem> files = item.getAttachedFiles ();

        boolean zoomAvailable = recordings != null && recordings.size() > 0;
        boolean fileAvailable = files != null && files.size() > 0;
        boolean isAvailable = zoomAvailable || fileAvailable;
        if (isAvailable) {
            // count adds up both lists, but url is taken from a list only when that list holds
            // exactly one entry. For example, 1 recording and 0 files gives count 1 and the
            // recording's play URL, while 1 recording and 1 file gives count 2 and the list.
            int count = 0;
            String url = "";
            if (zoomAvailable) {
                count += recordings.size();
                if(recordings.size() == 1) {
                    Recording recording = recordings.get (0);
                    url = recording.getPlayUrl ();

                }

            }

            if (fileAvailable) {
                count += files.size();
                if(files.size() == 1) {
                    FilePathItem filePathItem = files.get (0);
                    url = filePathItem.getFilePath ();

                }

            }

            // A single link is opened directly; several are shown in a list
            if(count == 1) {
                // A url that is null, empty or the literal text "null" is ignored.
                if (url != null && url.length() > 0 && !url.equalsIgnoreCase("null")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        PackageManager packageManager = ExpandableListHost.getActivity(owner).getPackageManager();
                        // The intent starts only if some app can handle it. Any exception from
                        // parsing or starting is printed and dropped.
                        if (intent.resolveActivity(packageManager) != null) {
                            ExpandableListHost.getActivity(owner).startActivity(intent);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            } else {
                // This is reached only when count is 2 or more, because isAvailable already
                // ensures there is at least one entry.
                ExpandableListHost.showRecordingsFiles (owner, recordings, files, zoomAvailable, fileAvailable);

            }

        }

    }
}
