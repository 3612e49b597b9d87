/*
 * Shows SchoolStoreItemGroup entries in a grid, each as a card with the group name, an item count
 * and a purchased label. The constructor stores the parent group's level, id and name.
 * KitCatClickListener reads these, along with the list and context, through static accessors when
 * a card is tapped. getView reuses rows through the holder kept in the tag and attaches a click
 * listener only when a card is first inflated. On every bind it retags the card with the current
 * position so the listener finds the right item.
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

import java.util.ArrayList;

import app.model.SchoolStoreItemGroup;
import app.util.UiUtils;

public class KitCategoryAdapter extends BaseAdapter {
    public Context context;
    /**
     * The empty list is replaced by the constructor's argument, so it matters only if that
     * argument is null.
     */
    public ArrayList<SchoolStoreItemGroup> items = new ArrayList<> ();
    public LayoutInflater inflater;
    public Typeface typeface;
    /**
     * Overwritten on every getView call, so it holds the position of the most recent bind, not a
     * selection.
     */
    public int position;
    public int assignedLevel;
    public int itemGroupId;
    public String itemGroupName;

    public KitCategoryAdapter(Context context, ArrayList<SchoolStoreItemGroup> items,
                              int assignedLevel, int itemGroupId, String itemGroupName) {
        this.context = context;
        this.items = items;
        this.assignedLevel = assignedLevel;
        this.itemGroupId = itemGroupId;
        this.itemGroupName = itemGroupName;

        inflater = (LayoutInflater)this.context.getSystemService(this.context.LAYOUT_INFLATER_SERVICE);
        typeface = UiUtils.getRobotoTypeface (context);
    }

    /**
     * Returns the raw list type, which is why KitCatClickListener casts each element.
     */
    public static ArrayList getItems(KitCategoryAdapter adapter) {
        return adapter.items;
    }

    public static Context getContext(KitCategoryAdapter adapter) {
        return adapter.context;
    }

    public static int getAssignedLevel(KitCategoryAdapter adapter) {
        return adapter.assignedLevel;
    }

    public static int getItemGroupId(KitCategoryAdapter adapter) {
        return adapter.itemGroupId;
    }

    public static String getItemGroupName(KitCategoryAdapter adapter) {
        return adapter.itemGroupName;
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
    public View getView(int position, View view, ViewGroup parent) {
        KitCategoryViewHolder holder;

        this.position = position;

        if (view == null) {
            holder = new KitCategoryViewHolder ();
            view = inflater.inflate(R.layout.grid_item_kit_cats, null);

            holder.nameText = (TextView)view.findViewById(R.id.txv_kit_cat_name);
            holder.itemsCountText = (TextView)view.findViewById(R.id.txv_items_count);
            holder.purchasedText = (TextView)view.findViewById(R.id.txv_purchased);
            holder.card = (CardView) view.findViewById(R.id.cv);
            holder.nameText.setTypeface(typeface, Typeface.BOLD);
            holder.itemsCountText.setTypeface (typeface);
            holder.purchasedText.setTypeface (typeface);

            // A reused card keeps this listener; one listener per card is enough because the
            // listener reads the position from the tag at click time.
            holder.card.setOnClickListener (new KitCatClickListener(this));

            view.setTag(holder);

        } else {
            holder = (KitCategoryViewHolder)view.getTag();

        }

        // The Integer tag is turned back into a number by KitCatClickListener through toString and
        // parseInt. It is reset on every bind because a recycled card now shows a different item.
        holder.card.setTag(this.position);

        SchoolStoreItemGroup item = items.get(this.position);
        holder.nameText.setText(item.getGroupName());
        // A count of 5 shows as "(5 items)".
        holder.itemsCountText.setText("("+item.getCount () + " items)");

        // Both branches are needed so that a recycled card does not keep the label state of its
        // previous item.
        if (item.getTotal() == 0) {
            holder.purchasedText.setVisibility(View.GONE);
        } else {
            holder.purchasedText.setVisibility(View.VISIBLE);
        }

        return view;
    }

    public static class KitCategoryViewHolder {
       public TextView nameText;
       public TextView itemsCountText;
        public TextView purchasedText;
       public CardView card;
    }

}
