/*
 * Toggles the selection of a downloaded file by its id when its row is tapped, taking the row
 * position from the view's tag, then redraws the list.
 */
package app.adapter;

import android.view.View;

import app.model.DownloadedFile;

public class TopicClickListener implements View.OnClickListener {

    public final FileAdapter topicsAdapter;

    public TopicClickListener(FileAdapter topicsAdapter) {
        this.topicsAdapter = topicsAdapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold an Integer row index.
        int pos = (int) v.getTag();
        DownloadedFile file = (DownloadedFile) topicsAdapter.getItems().get(pos);
        topicsAdapter.selection.toggle(file.getId());
        topicsAdapter.notifyDataSetChanged();
    }
}
