/*
 * Orders downloaded files by length from largest to smallest. Equal lengths compare as 0, so a
 * stable sort keeps their prior order.
 */
package app.listeners;

import com.dalbenia.srigayatri.activity.FilePickerActivity;

import app.model.DownloadedFile;

import java.util.Comparator;

public class DescendingValueComparator implements Comparator<DownloadedFile> {

    public final FilePickerActivity activity;

    public DescendingValueComparator(FilePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(DownloadedFile d1, DownloadedFile d2) {
        // For example, lengths 500 and 200 return -1, which puts the 500 first.
        if (d1.getLength() > d2.getLength()) {
            return -1;
        } else if (d1.getLength() < d2.getLength()) {
            return 1;
        } else {
            return 0;
        }
    }
}
