package app.adapter;

import android.view.View;

import app.model.ItemGroupSummary;

public class ItemClickListener3 implements View.OnClickListener {

    public final ItemsHolderFragment fragment;

    public ItemClickListener3(ItemsHolderFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // The tag holds the item index as text; a non-numeric tag throws NumberFormatException.
        int itemIndex = Integer.parseInt(v.getTag().toString().trim());

        // Reads the items and callback through static accessors on the fragment.
        ItemGroupSummary item = (ItemGroupSummary) ItemsHolderFragment.getItems(fragment).get(itemIndex);

        ItemsHolderFragment.getListener(fragment).onItemClicked(ItemsHolderFragment.getFirstCallbackArgument(fragment), ItemsHolderFragment.getSecondCallbackArgument(fragment), item);
    }
}
