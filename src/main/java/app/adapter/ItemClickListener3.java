/*
 * Click handler that reads a row index from the clicked view's tag, fetches that ItemGroupSummary
 * from the kit adapter's list, and passes it with the adapter's category and subcategory ids to
 * its listener.
 */
package app.adapter;

import android.view.View;

import app.model.ItemGroupSummary;

public class ItemClickListener3 implements View.OnClickListener {

    public final KitWiseAdapter fragment;

    public ItemClickListener3(KitWiseAdapter fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        int itemIndex = Integer.parseInt(v.getTag().toString().trim());

        ItemGroupSummary item = (ItemGroupSummary) KitWiseAdapter.getKits(fragment).get(itemIndex);

        KitWiseAdapter.getListener(fragment).onAction(KitWiseAdapter.getCategoryId(fragment), KitWiseAdapter.getSubCategoryId(fragment), item);
    }
}
