/*
 * Supplies rows for a list of selected school-store kit items. getView inflates a row only when no
 * recycled view is offered, and caches its four text views, with the typeface applied, in an
 * ItemViewHolder stored as the view's tag. It then fills in the name with the quantity, a rupee
 * price and an optional size. The hidePrice flag given at construction hides the price on every
 * row.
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

import app.util.UiUtils;

import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.model.SchoolStoreItemsModelClass;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SchoolStoreItemsAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public Typeface typeface;

    public Activity activity;
    public Context context;
    public ArrayList<SchoolStoreItemsModelClass> items = new ArrayList<SchoolStoreItemsModelClass>();
    /**
     * Overwritten on each getView call and then used to pick that row's item, so it only ever
     * holds the most recently drawn position.
     */
    public int position;
    public boolean hidePrice;

    public SchoolStoreItemsAdapter(Context context, Activity activity,
                                   ArrayList<SchoolStoreItemsModelClass> items,boolean hidePrice) {

        this.context = context;
        this.activity = activity;
        this.items = items;
        this.hidePrice = hidePrice;

        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The typeface is set on the text views only when a row is inflated; recycled rows keep it
        // from then on.
        typeface = UiUtils.getDefaultTypeface(context);

    }

    public static class ItemViewHolder {

         public TextView nameView, priceView,sizeView,quantityView;

    }

    @Override
    public int getCount() {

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
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemViewHolder holder = null;

        this.position = position;

        if (convertView == null) {

            holder = new ItemViewHolder();
            // Because no parent is passed, the row root's XML layout parameters are not applied.
            convertView = inflater.inflate(
                    R.layout.list_item_school_store_selected_kit_items, null);

            holder.nameView = (TextView) convertView
                    .findViewById(R.id.txv_item_name);
            holder.priceView = (TextView) convertView
                    .findViewById(R.id.txv_item_price);
            holder.sizeView = (TextView)convertView
                    .findViewById(R.id.txv_size);
            holder.quantityView = (TextView)convertView
                    .findViewById(R.id.txv_quantity);

            holder.nameView.setTypeface(typeface);
            holder.priceView.setTypeface(typeface);
            holder.sizeView.setTypeface(typeface);
            holder.quantityView.setTypeface(typeface);

            convertView.setTag(holder);

        } else {

            holder = (ItemViewHolder) convertView.getTag();
        }

        SchoolStoreItemsModelClass currentItem = items.get(this.position);

        holder.nameView.setText(currentItem.getItemName() + " X "+currentItem.getQuantity());
        // DecimalFormat "##.##" keeps at most two decimals and drops trailing zeros, e.g. 40.0
        // gives "Rs.40" and 125.5 gives "Rs.125.5"; since no integer digit is required, 0.5 gives
        // "Rs..5".
        holder.priceView.setText("Rs."+new DecimalFormat("##.##").format(currentItem.getPrice()));

        holder.quantityView.setText("Quantity: "+currentItem.getQuantity());
        // The quantity text is filled in but hidden, because the name line already shows it as
        // "name X quantity".
        holder.quantityView.setVisibility(View.GONE);

        // Size shows only when the item uses sizes and the value is not null, not empty and not
        // the literal text "null"; in every other case the view is hidden, so a recycled row drops
        // an old size.
        if(currentItem.isSizeApplicable() && currentItem.getSize()!=null && currentItem.getSize().length()>0 && !currentItem.getSize().equalsIgnoreCase("null")){
            holder.sizeView.setVisibility(View.VISIBLE);
            holder.sizeView.setText("Size: "+currentItem.getSize());
        }else{
            holder.sizeView.setVisibility(View.GONE);
        }


        if(hidePrice){
            holder.priceView.setVisibility(View.GONE);
        }else{
            holder.priceView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

}
