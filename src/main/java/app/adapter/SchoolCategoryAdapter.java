/*
 * Shows store categories, each row with the category name and a nested list of that category's
 * items. Each row binds a RowGroup. Its inner ExpandedListViewCustom gets a new VendorItemsAdapter
 * built from the group's rows, with this adapter's expanded flag passed on. Row views are recycled
 * through a ViewHolder kept in the tag.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.utils.ExpandedListViewCustom;

import app.model.RowGroup;
import app.util.UiUtils;

import java.util.ArrayList;

public class SchoolCategoryAdapter extends BaseAdapter {
    public Activity activity;
    /**
     * Passed unchanged to every nested VendorItemsAdapter.
     */
    public boolean expanded;
    public Typeface typeface;
    public ArrayList<RowGroup> rows = new ArrayList();

    public LayoutInflater inflater;
    public Context context;
    /**
     * Overwritten with the index of each getView call and then used to pick the row to bind.
     */
    public int position;

    public static class ViewHolder {
        public ExpandedListViewCustom lstItem;
        public TextView txvCatName;
    }

    public SchoolCategoryAdapter(Context context, Activity activity, ArrayList<RowGroup> rows, boolean expanded) {
        this.context = context;
        this.activity = activity;
        this.rows = rows;
        this.expanded = expanded;
        this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        this.typeface = UiUtils.getRobotoTypeface(context);
    }

    public int getCount() {
        return this.rows.size();
    }

    public Object getItem(int i) {
        // getItem returns null and getItemId returns 0 for every position; the data is reached
        // only through rows.
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        View view2;
        ViewHolder viewHolder;
        this.position = i;
        if (view == null) {
            viewHolder = new ViewHolder();
            view2 = this.inflater.inflate(R.layout.list_item_school_store_vendor_cats, null);
            viewHolder.txvCatName = (TextView) view2.findViewById(R.id.txv_cat_name);
            viewHolder.lstItem = (ExpandedListViewCustom) view2.findViewById(R.id.lst_item);
            viewHolder.txvCatName.setTypeface(this.typeface, 1);
            view2.setTag(viewHolder);
        } else {
            ViewHolder viewHolder2 = (ViewHolder) view.getTag();
            view2 = view;
            viewHolder = viewHolder2;
        }
        RowGroup row = (RowGroup) this.rows.get(this.position);
        viewHolder.txvCatName.setText(row.getName());
        // A new nested adapter is set on every bind, including recycled rows, so the inner list
        // always shows the current group, not the one the row held before.
        viewHolder.lstItem.setAdapter(new VendorItemsAdapter(this.context, this.activity, row.getRows(), this.expanded));
        return view2;
    }
}
