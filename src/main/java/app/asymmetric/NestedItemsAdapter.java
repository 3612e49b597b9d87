/*
 * Packs the wrapped adapter's positions into rows of consecutive items and shows each row as one
 * RecyclerView entry, so getItemCount is the row count, not the item count. rows is filled only by
 * buildRows, which the constructor calls once, so after the wrapped data changes buildRows has to
 * run again before the rows match it. Each bind builds new item holders from the wrapped adapter
 * rather than reusing earlier ones.
 */
package app.asymmetric;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.srigayatri.Assymetric.AsymmetricRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.base.ItemAdapterBase;

/**
 * Adapter of an AsymmetricRecyclerView: packs the items of the wrapped adapter into rows of the
 * view's column count, each item as wide as its column span, and binds every row's items through
 * the wrapped adapter.
 */
public class NestedItemsAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<NestedItemsAdapter.RowHolder> {

    private static final String TAG = "NestedItemsAdapter";

    public final Context context;
    public final AsymmetricRecyclerView recyclerView;
    public final ItemAdapterBase<T> wrappedAdapter;
    /**
     * Each inner list holds wrapped positions in ascending order; together the lists cover every
     * position exactly once.
     */
    public final List<List<Integer>> rows = new ArrayList<List<Integer>>();

    public NestedItemsAdapter(Context context, AsymmetricRecyclerView recyclerView, ItemAdapterBase<T> wrappedAdapter) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.wrappedAdapter = wrappedAdapter;
        buildRows();
    }

    /** Fills each row with the next items while their column spans fit. */
    public final void buildRows() {
        rows.clear();
        // Clamping to at least 1 keeps every span at 1 or more, so each item takes room and a row
        // can close.
        int columns = Math.max(1, recyclerView.getRequestedColumnCount());
        List<Integer> row = new ArrayList<Integer>();
        int used = 0;
        for (int i = 0; i < wrappedAdapter.getItemCount(); i++) {
            int span = columnSpan(i, columns);
            // Example with 3 columns and spans 2, 2, 1: item 0 opens [0] at 2, item 1 gives 4 > 3
            // and starts [1], item 2 gives 3 and joins, so the rows are [[0], [1, 2]]. The first
            // item never closes a row, so no empty row is added.
            if (used + span > columns) {
                rows.add(row);
                row = new ArrayList<Integer>();
                used = 0;
            }
            row.add(i);
            used += span;
        }
        // Zero items leave the row empty, so the result is zero rows.
        if (!row.isEmpty()) {
            rows.add(row);
        }
        if (recyclerView.isDebugging()) {
            Log.d(TAG, wrappedAdapter.getItemCount() + " items in " + rows.size() + " rows: " + rows);
        }
    }

    private int columnSpan(int position, int columns) {
        // Clamps the item's span into 1..columns: a span of 0 becomes 1, and a span of 5 with 4
        // columns becomes 4, so any item fits in an empty row.
        return Math.min(columns, Math.max(1, wrappedAdapter.getItem(position).getColumnSpan()));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout rowLayout = new LinearLayout(context);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(rowLayout);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        LinearLayout rowLayout = holder.rowLayout;
        // RecyclerView reuses row layouts, so the previous row's children are removed before this
        // row's items are added.
        rowLayout.removeAllViews();
        int columns = Math.max(1, recyclerView.getRequestedColumnCount());
        // With zero widths and weights equal to spans, each item gets span/columns of the row; in
        // a 3-column row with spans 2 and 1 that is two thirds and one third, and spans that sum
        // below the column count leave space at the end.
        rowLayout.setWeightSum(columns);
        boolean first = true;
        for (int index : rows.get(position)) {
            T itemHolder = wrappedAdapter.onCreateViewHolder(rowLayout, wrappedAdapter.getItemViewType(index));
            wrappedAdapter.onBindViewHolder(itemHolder, index);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, columnSpan(index, columns));
            // The spacing goes only between neighbours, never before the first item of a row.
            if (!first) {
                params.leftMargin = recyclerView.getRequestedHorizontalSpacing();
            }
            first = false;
            rowLayout.addView(itemHolder.itemView, params);
        }
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public final LinearLayout rowLayout;

        public RowHolder(LinearLayout rowLayout) {
            super(rowLayout);
            this.rowLayout = rowLayout;
        }
    }
}
