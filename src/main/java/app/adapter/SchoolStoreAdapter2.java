/*
 * Lists the selected SchoolStoreItemsModelClass items as rows of
 * list_item_school_store_selected_individual_items. Each row shows the item's name, its price in
 * rupees and its quantity, plus its size and colour when they are known. Row views are recycled
 * through a StoreItemViewHolder kept in the row's tag. Each row's delete icon holds its item in
 * the view tag and has a StoreItemDeleteListener, which reads that tag and reports the item's id
 * to the StoreItemListener passed in.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.listener.StoreItemListener;
import app.util.UiUtils;

import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.model.SchoolStoreItemsModelClass;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SchoolStoreAdapter2 extends BaseAdapter {

    private Context context;
    private Activity activity;
    private ArrayList<SchoolStoreItemsModelClass> items = new ArrayList<SchoolStoreItemsModelClass>();
    private LayoutInflater inflater;
    StoreItemListener listener;
    private int position;
    private Typeface typeface;

    public SchoolStoreAdapter2(Context c, Activity activity,
                               ArrayList<SchoolStoreItemsModelClass> items, StoreItemListener listener) {
        this.context = c;
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.typeface = UiUtils.getRobotoTypeface(c);
    }

    @Override
    public int getCount() {
        // Requires a non-null list, because the row count is read straight from its size.
        return items.size();
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        StoreItemViewHolder viewHolder;
        this.position = position;
        if (convertView == null) {
            viewHolder = new StoreItemViewHolder();
            convertView = inflater.inflate(R.layout.list_item_school_store_selected_individual_items, null);
            viewHolder.itemName = (TextView) convertView.findViewById(R.id.txv_item_name);
            viewHolder.itemPrice = (TextView) convertView.findViewById(R.id.txv_item_price);
            viewHolder.size = (TextView) convertView.findViewById(R.id.txv_size);
            viewHolder.colour = (TextView) convertView.findViewById(R.id.txv_colour);
            viewHolder.quantity = (TextView) convertView.findViewById(R.id.txv_quantity);
            viewHolder.deleteIcon = (ImageView) convertView.findViewById(R.id.img_delete);
            viewHolder.itemName.setTypeface(typeface);
            viewHolder.itemPrice.setTypeface(typeface);
            viewHolder.size.setTypeface(typeface);
            viewHolder.colour.setTypeface(typeface);
            viewHolder.quantity.setTypeface(typeface);
            // Created once per inflated row. It finds the item through the icon's tag at click
            // time, so it needs no position of its own.
            viewHolder.deleteIcon.setOnClickListener(new StoreItemDeleteListener(this));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StoreItemViewHolder) convertView.getTag();
        }
        SchoolStoreItemsModelClass item = items.get(position);
        // Re-tagging on every bind keeps a recycled row's delete icon pointing at the item that
        // row now shows.
        viewHolder.deleteIcon.setTag(item);
        viewHolder.itemName.setText(item.getItemName());
        // The pattern drops trailing zeros and keeps at most two decimals. For example, 120.0
        // prints as Rs.120, 99.5 as Rs.99.5, and 49.999 rounds to Rs.50.
        DecimalFormat format = new DecimalFormat("##.##");
        viewHolder.itemPrice.setText("Rs."+format.format(item.getPrice()));
        viewHolder.quantity.setText("Quantity: "+item.getQuantity());
        // Null, empty or the text "null" in any case hides the size. INVISIBLE keeps the size's
        // space in the layout, whereas the colour below uses GONE, which collapses that space.
        if(item.getSize() != null && item.getSize().length()>0 && !item.getSize().equalsIgnoreCase("null")) {
            viewHolder.size.setVisibility(View.VISIBLE);
            viewHolder.size.setText("Size: "+item.getSize());
        } else {
            viewHolder.size.setVisibility(View.INVISIBLE);
        }
        if(item.getColour() != null && item.getColour().length()>0 && !item.getColour().equalsIgnoreCase("null")) {
            viewHolder.colour.setVisibility(View.VISIBLE);
            viewHolder.colour.setText("Colour: "+item.getColour());
        } else {
            viewHolder.colour.setVisibility(View.GONE);
        }
        return convertView;
    }

    private static class StoreItemViewHolder {
        private TextView itemName;
        private TextView itemPrice;
        private TextView size;
        private TextView quantity;
        private TextView colour;
        private ImageView deleteIcon;
    }
}
