package app.adapter;

import android.view.View;

import app.model.ListItem;

import com.dalbenia.srigayatri.activity.R;

/**
 * Keeps at most one SiblingsAdapter item selected, using each ListItem's visible flag as its
 * selected state. A click on the selected item unchecks it and reports 0 to the listener. A click
 * on any other item checks it and reports its banner parsed as an int. Every item is then reset
 * and only the clicked one takes the new state.
 */
public class SelectionClickListener implements View.OnClickListener {
    public final SiblingsAdapter adapter;

    public SelectionClickListener(SiblingsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ListItem item = (ListItem) v.getTag();

        final boolean isSelected = item.isVisible();

        if (isSelected) {
            item.getThumbnail().setImageResource(R.drawable.uncheck);

            adapter.listener.onItemSelected(0);
        } else {
            item.getThumbnail().setImageResource(R.drawable.check);

            // The banner must be an integer string, or parseInt throws NumberFormatException.
            adapter.listener.onItemSelected(Integer.parseInt(item.getBanner()));
        }

        for (ListItem item1 : SiblingsAdapter.getItems(adapter)) {
            item1.setVisible(false);

            // Items that have no thumbnail view are skipped, so only their flag is cleared.
            if (item1.getThumbnail() != null) {
                item1.getThumbnail().setImageResource(R.drawable.uncheck);
            }
        }

        // Applied after the reset loop; doing it first would let the loop clear it again.
        item.setVisible(!isSelected);

        adapter.notifyDataSetChanged();
    }
}
