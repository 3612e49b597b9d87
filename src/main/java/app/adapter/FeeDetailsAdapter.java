/*
 * Feeds a list view with one row per InstallmentDetail. Each row is inflated from the fee-details
 * layout, and its text views are cached in a holder stored as the view's tag. The constructor
 * loads the Roboto typeface from assets once, and each new holder applies it to all six text
 * views. getView fills in the fee type, a secondary line and three amounts through the shared
 * DecimalFormat. getItem and getItemId return null and 0, so getCount and getView are the only
 * members that read the list.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.srigayatri.activity.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import app.model.InstallmentDetail;

public class FeeDetailsAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<InstallmentDetail> items;
    public final Typeface typeface;

    /**
     * Allows at most two fraction digits, drops trailing zeros and has no grouping separator:
     * 1200.0 prints as "1200" and 1250.756 as "1250.76".
     */
    public DecimalFormat format = new DecimalFormat ("###.##");

    public FeeDetailsAdapter(Context context, ArrayList<InstallmentDetail> items) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater)context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);

        typeface = Typeface.createFromAsset (context.getAssets(), "Roboto-Regular.ttf");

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
        FeeDetailsViewHolder holder = null;

        // A null view means no row is being recycled, so the layout is inflated and a new holder
        // is tagged onto it; otherwise the holder is read back from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_fee_type_wise_fee_details, parent, false);
            holder = new FeeDetailsViewHolder(view);
            view.setTag(holder);

        } else {
            holder = (FeeDetailsViewHolder)view.getTag();

        }

        InstallmentDetail feeDetail = items.get(position);

        String dueDate = feeDetail.getDueDate ();
        String name = feeDetail.getInstallmentName ();

        holder.nameText.setText(feeDetail.getFeeType());

        // The due date is preferred and the installment name is the fallback; the literal text
        // "null" in any case counts as missing. For example, dueDate "null" with name "Term 1"
        // shows "Term 1".
        if (dueDate != null && dueDate.length() > 0 && !dueDate.equalsIgnoreCase("null")) {
            holder.name2Text.setText ("" + dueDate);
            holder.name2Text.setVisibility (View.VISIBLE);
        } else {
            if (name != null
                    && name.length () > 0
                    && !name.equalsIgnoreCase ("null")) {
                holder.name2Text.setText ("" + name);
                holder.name2Text.setVisibility (View.VISIBLE);
            } else {
                // The row is hidden when both values are missing; this has to be set on every bind
                // because a recycled row may still be visible from an earlier item.
                holder.name2Text.setVisibility (View.GONE);

            }

        }

        // The holder's views are filled by position, so items must stay the same length as
        // reported by getCount until the list redraws.
        holder.totalFeeText.setText ("Amount To Be Paid: Rs." + format.format (feeDetail.getAmountToBePaid ()));
        holder.paidAmountText.setText ("Paid: Rs." + format.format (feeDetail.getPaid ()));
        holder.balanceText.setText ("Rs." + format.format (feeDetail.getBalance ()));

        return view;
    }

    private class FeeDetailsViewHolder {
       public TextView nameText;

       public TextView totalFeeText;
       public TextView paidAmountText;
       public TextView balanceText;

        public TextView balanceLabelText;
        public TextView name2Text;

        public FeeDetailsViewHolder(View view) {
            nameText = (TextView) view.findViewById(R.id.txv_name);

            name2Text = (TextView) view.findViewById(R.id.txv_name2);

            balanceText = (TextView) view.findViewById(R.id.txv_balance);

            totalFeeText = (TextView) view.findViewById(R.id.txv_total_fee);
            paidAmountText = (TextView) view.findViewById(R.id.txv_paid_amount);

            // This label gets only the typeface here; getView never changes its text.
            balanceLabelText = (TextView) view.findViewById(R.id.txv_balance_text);

            nameText.setTypeface(typeface);
            name2Text.setTypeface(typeface);
            balanceText.setTypeface(typeface);
            totalFeeText.setTypeface(typeface);
            paidAmountText.setTypeface(typeface);
            balanceLabelText.setTypeface(typeface);

            // The row starts hidden, but getView sets its visibility on every bind, so this only
            // covers the moment before the first bind.
            name2Text.setVisibility(View.GONE);

        }
    }
}
