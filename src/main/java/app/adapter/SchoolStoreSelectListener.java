/*
 * Toggles whether a school-store item is selected when its row control is tapped, finding the item
 * by the index stored in the view's tag. Each tap first clears the item's chosen variant and its
 * select, info and extra-info views. Selecting then ticks the item and, when it has exactly one
 * variant, copies that variant in and fills the texts; deselecting just unticks it. The selected
 * flag is flipped last, after which the adapter redraws and the parent screens are refreshed.
 */
package app.adapter;

import android.view.View;

import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.model.SchoolStoreItemsModelClass;

import app.model.CatalogItem;

import java.util.ArrayList;

public class SchoolStoreSelectListener implements View.OnClickListener {
    public final SchoolStoreAdapter adapter;

    public SchoolStoreSelectListener(SchoolStoreAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        // The tag holds the row index as text; it is trimmed and parsed, so a tag that is not a
        // whole number throws NumberFormatException.
        int index = Integer.parseInt(v.getTag().toString().trim());

        SchoolStoreItemsModelClass data = (SchoolStoreItemsModelClass)
                SchoolStoreAdapter.getItems(adapter).get(index);

        // Read before the reset below, because the branch depends on the state before this tap.
        boolean isSelected = data.isSelected();

        // The reset runs on both select and deselect, so a deselected item keeps no variant data
        // and a newly selected one starts clean.
        data.setDisplayValue(data.getDefaultValue());
        data.setVariantTitle("");
        data.setVariantSize("");
        data.setVariantNote("");
        data.setVariantColor("");
        data.setVariantItemId(0);
        data.setVariantQuantity(0);
        data.setVariantPrice(0.0);
        data.setVariantDiscount(0.0);
        data.setVariantCategory("");

        data.getSelectView().setText("Select");
        data.getInfoView().setText("");
        data.getInfoView().setVisibility(View.GONE);
        data.getExtraInfoView().setText("");
        data.getExtraInfoView().setVisibility(View.GONE);

        if (!isSelected) {

            data.getCheckView().setImageResource(R.drawable.check);

            // With zero variants or several, nothing is copied, so the item is ticked with empty
            // variant fields and its button still reads "Select".
            ArrayList<CatalogItem> catalogItems = data.getVariants();

            // A single variant is selected automatically
            if (catalogItems.size() == 1) {

                data.setVariantTitle(catalogItems.get(0).getTitle());
                data.setVariantSize(catalogItems.get(0).getSize());
                data.setVariantNote(catalogItems.get(0).getNote());
                data.setVariantColor(catalogItems.get(0).getColor());
                data.setVariantItemId(catalogItems.get(0).getItemId());
                data.setVariantQuantity(catalogItems.get(0).getQuantity());
                data.setVariantPrice(catalogItems.get(0).getPrice());
                data.setVariantDiscount(catalogItems.get(0).getDiscount());
                data.setVariantCategory(catalogItems.get(0).getCategory());

                data.getSelectView().setText(data.getSelectionText());

                // Each info text is shown only when it is non-null, non-empty and not the literal
                // "null".
                if (data.getInfoText() != null && data.getInfoText().length() > 0 && !data.getInfoText().equalsIgnoreCase("null")) {

                    data.getInfoView().setText(data.getInfoText());
                    data.getInfoView().setVisibility(View.VISIBLE);

                } else {
                    data.getInfoView().setVisibility(View.GONE);
                }

                if (data.getExtraInfoText() != null && data.getExtraInfoText().length() > 0 && !data.getExtraInfoText().equalsIgnoreCase("null")) {

                    data.getExtraInfoView().setText(data.getExtraInfoText());
                    data.getExtraInfoView().setVisibility(View.VISIBLE);

                } else {
                    data.getExtraInfoView().setVisibility(View.GONE);
                }
            }

        } else {
            data.getCheckView().setImageResource(R.drawable.uncheck);
        }

        // Flipped only after the views are updated, because they were set from the old value.
        data.setSelected(!isSelected);

        // Redraws the list first, then passes the adapter to its static refreshParentActivities.
        adapter.notifyDataSetChanged();
        SchoolStoreAdapter.refreshParentActivities(adapter);
    }
}
