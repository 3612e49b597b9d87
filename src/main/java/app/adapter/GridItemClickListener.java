/*
 * Forwards a grid cell click to the adapter's MenuClickListener, passing the MenuItem2 that
 * GridMenuAdapter.getView stored as the clicked view's tag.
 */
package app.adapter;

import android.view.View;

import app.model.MenuItem2;

public class GridItemClickListener implements View.OnClickListener {
    public final GridMenuAdapter adapter;
    public GridItemClickListener(GridMenuAdapter adapter) {
        this.adapter = adapter;
    }
    public void onClick(View view) {
        MenuItem2 item = (MenuItem2) view.getTag();
        adapter.listener.onMenuClicked(item);
    }
}
