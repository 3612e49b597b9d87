/*
 * Turns a click into a call to the owning adapter's loadCartItemsOf for the item whose list
 * position is stored as text in the clicked view's tag; surrounding spaces are trimmed before
 * parsing.
 */
package app.adapter;

import android.view.View;

import com.dalbenia.srigayatri.model.SchoolStoreIndividualItemsModelClass;

public class ItemSelectListener implements View.OnClickListener {
    public final SchoolStoreItemAdapter owner;
    public ItemSelectListener(SchoolStoreItemAdapter adapter){ owner=adapter; }


    @Override
    public void onClick(View v) {
        int position = Integer.parseInt(v.getTag().toString().trim());
        SchoolStoreIndividualItemsModelClass individualItem = owner.items.get(position);
        owner.loadCartItemsOf(individualItem);
    }
}
