package app.base;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.srigayatri.Assymetric.AsymmetricItem;

/**
 * Adapter of the items of an AsymmetricRecyclerView: besides the views it gives each item's
 * spans, which app.asymmetric.NestedItemsAdapter uses to build the rows.
 */
public abstract class ItemAdapterBase<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Must answer for every position below getItemCount. NestedItemsAdapter reads it on each row
     * build and bind, and clamps the span it returns.
     */
    public abstract AsymmetricItem getItem(int position);
}
