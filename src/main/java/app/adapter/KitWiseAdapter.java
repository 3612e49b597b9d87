/*
 * Shows item-group kits in a grid, one ItemGroupSummary per cell inflated from grid_item_kit_wise,
 * with a KitViewHolder cached in each cell's tag. Each cell's buy button gets an
 * ItemClickListener3 built from this adapter. The static getters expose the kit list, category ids
 * and PositionListener to such helper classes. The button's label follows the kit's purchase and
 * payment state.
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

import app.listener.PositionListener;
import app.model.ItemGroupSummary;
import app.util.UiUtils;

import com.dalbenia.srigayatri.activity.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class KitWiseAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    public ArrayList<ItemGroupSummary> kits = new ArrayList<>();
    public Typeface typeface;
    public PositionListener listener;
    public int position;
    /**
     * These ids are only stored here and read back through the static getters; getView does not
     * use them.
     */
    public int categoryId, subCategoryId;

    public KitWiseAdapter(Context context, ArrayList<ItemGroupSummary> materias, int categoryId, int subCategoryId, PositionListener listener) {
        this.context = context;
        this.kits = materias;
        this.categoryId = categoryId;
        this.subCategoryId = subCategoryId;
        this.listener = listener;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        typeface = UiUtils.getTypeface(context);
    }

    public static ArrayList<ItemGroupSummary> getKits(KitWiseAdapter adapter) {
        return adapter.kits;
    }

    public static int getCategoryId(KitWiseAdapter adapter) {
        return adapter.categoryId;
    }

    public static int getSubCategoryId(KitWiseAdapter adapter) {
        return adapter.subCategoryId;
    }

    public static PositionListener getListener(KitWiseAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getCount() {
        return kits.size();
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

        KitViewHolder mHolder;
        // This field holds the position most recently bound and is read below for the tags and the
        // kit lookup.
        this.position = position;

        if (view == null) {

            mHolder = new KitViewHolder();

            view = inflater.inflate(R.layout.grid_item_kit_wise, null);

            mHolder.kitName = (TextView) view.findViewById(R.id.txv_kit_name);
            mHolder.totalItems = (TextView) view.findViewById(R.id.txv_total_items);
            mHolder.totalQuantity = (TextView) view.findViewById(R.id.txv_total_quantity);
            mHolder.kitPrice = (TextView) view.findViewById(R.id.txv_kit_price);
            mHolder.buyButton = (TextView) view.findViewById(R.id.txv_buy);
            mHolder.cardView = (CardView) view.findViewById(R.id.cv);

            mHolder.kitName.setTypeface(typeface, Typeface.BOLD);
            mHolder.totalItems.setTypeface(typeface);
            mHolder.totalQuantity.setTypeface(typeface);
            mHolder.kitPrice.setTypeface(typeface);
            mHolder.buyButton.setTypeface(typeface, Typeface.BOLD);
            // The listener is attached once per inflated cell; when the cell is recycled, only the
            // tags set below change.
            mHolder.buyButton.setOnClickListener(new ItemClickListener3(this));

            view.setTag(mHolder);
        } else {
            mHolder = (KitViewHolder) view.getTag();
        }

        // Both tags are reset on every bind, so a recycled cell carries the index of the kit it
        // now shows; for example, a cell reused for position 5 gets tag 5.
        mHolder.buyButton.setTag(this.position);
        mHolder.cardView.setTag(this.position);

        ItemGroupSummary summary = kits.get(this.position);
        mHolder.kitName.setText(summary.getItemGroupName());
        mHolder.totalItems.setText("Total Items: " + summary.getTotalItems());
        mHolder.totalQuantity.setText("Total Quantity: " + summary.getKitwiseItemQuantity());
        // The price shows only for a positive amount. "##.##" keeps at most two decimals and drops
        // trailing zeros, so 1250.5 gives "Rs.1250.5" and 1200.0 gives "Rs.1200". INVISIBLE keeps
        // the line's space.
        if (summary.getOtherKitAmount() > 0) {
            mHolder.kitPrice.setText("Kit Price: Rs." + new DecimalFormat("##.##").format(summary.getOtherKitAmount()));
            mHolder.kitPrice.setVisibility(TextView.VISIBLE);
        } else {
            mHolder.kitPrice.setVisibility(TextView.INVISIBLE);
        }
        // A kit not purchased (flag other than 1) shows "Buy". A purchased kit with payment mode 0
        // shows "Proceed To Pay", and any other mode shows "View Items".
        if (summary.getIsPurchased() == 1) {
            if (summary.getPaymentModeId() == 0) {
                mHolder.buyButton.setText("Proceed To Pay");
            } else {
                mHolder.buyButton.setText("View Items");
            }
        } else {
            mHolder.buyButton.setText("Buy");
        }
        // The button is made visible on each bind, whatever state a recycled cell had.
        mHolder.buyButton.setVisibility(TextView.VISIBLE);

        return view;
    }

    public static class KitViewHolder {
        public TextView kitName;
        public TextView totalItems;
        public TextView totalQuantity;
        public TextView kitPrice;
        public TextView buyButton;
        public CardView cardView;
    }

}
