/*
 * Handles a tap on an online class row whose tag holds a ZoomClass. With exactly one recording or
 * attached file in total, that link opens directly. With two or more, the recordings and files are
 * handed to the adapter's addRecordedFiles; with none, nothing happens.
 */
package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;

import app.model.FilePathItem;
import app.model.Recording;
import app.model.ZoomClass;

public class LinkClickListener2 implements View.OnClickListener {
    public final OnlineClassAdapter host;

    public LinkClickListener2(OnlineClassAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        ZoomClass item = (ZoomClass) view.getTag();
        ArrayList<Recording> recordings = item.getZoomRecords();
        ArrayList<FilePathItem> files = item.getAttachedFiles();

        boolean hasRecordings = recordings != null && recordings.size() > 0;
        boolean hasAttachedFiles = files != null && files.size() > 0;

        if (hasRecordings || hasAttachedFiles) {
            // firstPath is used only when the total is one, so it is set only from a list that
            // holds exactly one entry.
            String firstPath = "";
            int count = 0;

            // Count recordings; take the path when there is exactly one
            if (hasRecordings) {
                count = recordings.size();
                if (count == 1) {
                    firstPath = recordings.get(0).getPlayUrl();
                }
            }

            // Count files; take the path when there is exactly one
            if (hasAttachedFiles) {
                count += files.size();
                if (files.size() == 1) {
                    firstPath = files.get(0).getFilePath();
                }
            }

            // E.g. one recording and no files gives count 1, which opens the recording. One
            // recording and one file gives 2, which goes to addRecordedFiles.
            if (count == 1) {
                if (firstPath != null && firstPath.length() > 0 && !firstPath.equalsIgnoreCase("null")) {
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(firstPath));
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The URL is launched only if some app can resolve it; other failures are
                        // caught and printed.
                        if (i.resolveActivity(OnlineClassAdapter.getContext(host).getPackageManager()) != null) {
                            OnlineClassAdapter.getContext(host).startActivity(i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                OnlineClassAdapter.addRecordedFiles(host, recordings, files, hasRecordings, hasAttachedFiles);
            }
        }
    }
}
