/*
 * Supplies a list or grid with one view per SchoolStoreItemGroup. Each row shows the group's name
 * in bold and holds a nested MyGridView, which is filled by a fresh SchoolStoreAdapter over that
 * group's items. The constructor keeps the list by reference and prepares the inflater and Roboto
 * typeface once. getView reuses rows through a CategoryViewHolder kept in the view tag. The
 * singleColumn flag picks one or two nested columns, and it is passed on to every nested adapter
 * together with gridType.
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

import app.model.SchoolStoreItemGroup;

import app.util.UiUtils;

import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.utils.MyGridView;

import java.util.ArrayList;

public class CategoryGridAdapter extends BaseAdapter {

  public ArrayList<SchoolStoreItemGroup> categories = new ArrayList<>();

  public Context context;
  public Activity activity;
  public LayoutInflater inflater;
  public Typeface typeface;
  /**
   * Holds the last position handed to getView; getView reads its category through this field right
   * after setting it.
   */
  public int position;
  public boolean singleColumn;
  public int gridType;

  public CategoryGridAdapter(Context context, Activity activity,
                             ArrayList<SchoolStoreItemGroup> categories, boolean singleColumn,
                             int gridtype) {
    this.context = context;
    this.activity = activity;
    this.categories = categories;
    this.singleColumn = singleColumn;
    this.gridType = gridtype;
    inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    typeface = UiUtils.getRobotoTypeface(context);
  }

  @Override
  public int getCount() {
    return categories.size();
  }

  @Override
  public Object getItem( int i ) {
    // Returns no item here and id 0 from getItemId for every position, so callers must read
    // categories directly.
    return null;
  }

  @Override
  public long getItemId( int i ) {
    return 0;
  }

  @Override
  public View getView( final int position, View convertView, ViewGroup parent ) {
    this.position = position;
    CategoryViewHolder holder;
    if (convertView == null) {
      holder = new CategoryViewHolder();

      // Inflated with no parent, so the root's XML layout params are not applied. The holder is
      // built only for new rows and is then found again through the tag.
      convertView = inflater.inflate(R.layout.grid_item_school_store_cats, null);

      holder.labelView = (TextView) convertView.findViewById(R.id.txv_cat_name);
      holder.itemGridView = (MyGridView) convertView.findViewById(R.id.lst_item);

      holder.labelView.setTypeface(typeface, Typeface.BOLD);
      convertView.setTag(holder);

    } else {
      holder = (CategoryViewHolder) convertView.getTag();
    }
    SchoolStoreItemGroup category = categories.get(this.position);
    holder.labelView.setText(category.getGroupName());

    if (singleColumn) {
      holder.itemGridView.setNumColumns(1);
    } else {
      holder.itemGridView.setNumColumns(2);
    }
    // A new nested adapter is built on every bind, recycled rows included, so the inner grid
    // always shows the current category's items; "Kit" is passed as a fixed argument.
    SchoolStoreAdapter adapter =
        new SchoolStoreAdapter(context, activity, category.getItems(), "Kit", singleColumn, gridType);
    holder.itemGridView.setAdapter(adapter);

    return convertView;
  }

  public static class CategoryViewHolder {
    public TextView labelView;
    public MyGridView itemGridView;

  }
}
