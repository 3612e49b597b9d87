/*
 * Turns each SchoolStoreItemGroup into a card showing the group name in bold and its item count.
 * getView inflates a card only when no recycled view is given and attaches one
 * KitCategoryClickListener at that moment. On every bind it writes the row's position into the
 * card's tag. The listener reads that tag on click and finds the group through the static
 * accessors, so the tag must be refreshed on each bind or a recycled card opens the wrong group.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dalbenia.srigayatri.activity.R;
import app.model.SchoolStoreItemGroup;
import app.util.UiUtils;

import java.util.ArrayList;

/**
 * Adapter class to show list of SchoolStore item groups.
 *
 */

public class KitCategoryAdapter2 extends BaseAdapter {
    public ArrayList<SchoolStoreItemGroup> items = new ArrayList<SchoolStoreItemGroup>();
    public static class ViewHolder {
        public TextView name;
        public TextView count;
        public TextView purchased;
        public CardView card;
    }

    public Context context;

    public LayoutInflater inflater;

    public Typeface typeface;

    /**
     * The last position bound by getView, used there for the card tag and the item lookup.
     */
    public int position;

    public KitCategoryAdapter2(Context context, ArrayList<SchoolStoreItemGroup> items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.typeface  = UiUtils.getRobotoTypeface(context);
    }

    // accessors used by KitCategoryClickListener
    public static ArrayList getItems(KitCategoryAdapter2 adapter) {
        // Returns the adapter's own list, not a copy, so changes made through it change what the
        // adapter shows.
        return adapter.items;
    }

    public static Context getContext(KitCategoryAdapter2 adapter) {
        return adapter.context;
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
    public long getItemId(int id) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        this.position = position;
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();

            // inflate layout
            convertView = inflater.inflate(R.layout.grid_item_kit_cats, null);

            // set views
            holder.name = (TextView) convertView.findViewById(R.id.txv_kit_cat_name);
            holder.count = (TextView) convertView.findViewById(R.id.txv_items_count);
            holder.purchased = (TextView) convertView.findViewById(R.id.txv_purchased);
            holder.card = (CardView) convertView.findViewById(R.id.cv);

            // set typefaces
            holder.name.setTypeface(typeface, Typeface.BOLD);
            holder.count.setTypeface(typeface);
            holder.purchased.setTypeface(typeface);
            // Hidden at inflation and never shown in this adapter, so every card keeps the
            // purchased label hidden.
            holder.purchased.setVisibility(View.GONE);

            // set listeners
            holder.card.setOnClickListener(new KitCategoryClickListener(this));

            // store in tag
            convertView.setTag(holder);

        } else // get from tag
            holder = (ViewHolder) convertView.getTag();

        // update tag
        holder.card.setTag(this.position);

        // get item
        SchoolStoreItemGroup item = items.get(this.position);

        // populate fields
        holder.name.setText(item.getGroupName());
        // A group with 5 items shows "(5 items)".
        holder.count.setText("(" + item.getCount() + " items)");

        return convertView;
    }

}
