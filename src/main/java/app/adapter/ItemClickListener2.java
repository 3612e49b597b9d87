/*
 * Forwards every click on a view to DiaryAdapter2.attachFileClick, passing along the adapter and
 * the item list given at construction.
 */
package app.adapter;

import android.view.View;

import java.util.ArrayList;

public class ItemClickListener2 implements View.OnClickListener {

    public final DiaryAdapter2 handler;
    public final ArrayList items;

    public ItemClickListener2(DiaryAdapter2 handler, ArrayList list) {
        this.handler = handler;
        this.items = list;
    }

    @Override
    public void onClick(View view) {
        DiaryAdapter2.attachFileClick(this.handler, view, this.items);
    }
}
