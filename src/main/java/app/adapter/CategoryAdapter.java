/*
 * Shows store items grouped by category, each row being a category header above a nested grid. On
 * every bind the grid gets 1 or 2 columns according to singleColumn. It also gets a new
 * SchoolStoreAdapter built from that section's items, with sectionName, singleColumn and kitId
 * passed through unchanged.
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

import app.model.SchoolStoreItemSection;
import app.util.UiUtils;

import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.utils.MyGridView;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {
    public ArrayList<SchoolStoreItemSection> categories = new ArrayList<SchoolStoreItemSection>();

    public Context context;

    public Activity activity;

    public LayoutInflater inflater;

    public int position;

    public String sectionName;

    public int kitId;

    public boolean singleColumn;

    public Typeface typeface;

    public CategoryAdapter(Context context, Activity activity, ArrayList<SchoolStoreItemSection> categories, String sectionName, boolean singleColumn, int kitId) {

        this.context = context;
        this.activity = activity;
        this.categories = categories;
        this.sectionName = sectionName;
        this.singleColumn = singleColumn;
        this.kitId = kitId;

        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        typeface = UiUtils.getRobotoTypeface(context);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int i) {
        // getView reads categories by index, so getItem returns null and getItemId returns 0 for
        // every row.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {

        ViewHolder holder;

        // Overwritten on each call and read back at once, so it equals i when the section is
        // fetched.
        this.position = i;

        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.grid_item_school_store_cats, null);

            holder.categoryName = (TextView) view.findViewById(R.id.txv_cat_name);
            holder.itemsGrid = (MyGridView) view.findViewById(R.id.lst_item);

            holder.categoryName.setTypeface(typeface, Typeface.BOLD);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        SchoolStoreItemSection section = categories.get(position);

        String category = section.getCategoryName();

        // The header shows only for a non-null, non-empty name that is not "null" in any case.
        // When hidden, it keeps its old text but is not visible.
        if (category != null && category.length() > 0 && !category.equalsIgnoreCase("null")) {

            holder.categoryName.setText(category);

            holder.categoryName.setVisibility(View.VISIBLE);

        } else {
            holder.categoryName.setVisibility(View.GONE);
        }

        // true gives one column and false gives two; the same flag is passed to the inner adapter.
        if (singleColumn) {

            holder.itemsGrid.setNumColumns(1);

        } else {

            holder.itemsGrid.setNumColumns(2);
        }

        // A new adapter on each bind keeps a recycled grid from showing another category's items.
        SchoolStoreAdapter storeadapter = new SchoolStoreAdapter(context, activity, section.getItems(), sectionName, singleColumn, kitId);

        holder.itemsGrid.setAdapter(storeadapter);

        return view;
    }

    public static class ViewHolder {
        public TextView categoryName;
        public MyGridView itemsGrid;
    }

}
