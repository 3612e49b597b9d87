/*
 * Shows one row per FeeDue installment with its due date, amount to be paid, paid amount and
 * balance, each formatted to at most two decimals. Each row also holds a nested FeeDetailsAdapter
 * listing that installment's fee entries. Rows are recycled through a holder kept in the view tag.
 * The Roboto typeface is loaded once in the constructor and applied to the labels each time a
 * holder is created.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.FeeDue;

import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.utils.ExpandedListViewCustom;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MonthWiseAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<FeeDue> items;
    /**
     * The ###.## pattern drops trailing zeros. For example, 1250.5 prints as "1250.5" and 1250.0
     * as "1250".
     */
    public DecimalFormat priceFormat = new DecimalFormat("###.##");
    public final Typeface typeface;

    public MonthWiseAdapter(Context context, ArrayList<FeeDue> items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Loaded before any holder is built, because FeeInstallmentHolder reads it in its
        // constructor. A missing asset makes createFromAsset throw.
        typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null, so a FeeDue cannot be fetched through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup collection) {
        View monthycolectionView = convertView;
        FeeInstallmentHolder holder;
        if (monthycolectionView == null) {
            monthycolectionView = inflater.inflate(R.layout.list_item_fee_installment_wise_fee_details, collection, false);
            holder = new FeeInstallmentHolder(monthycolectionView);
            monthycolectionView.setTag(holder);
        } else {
            holder = (FeeInstallmentHolder) monthycolectionView.getTag();
        }

        FeeDue fee = items.get(position);

        holder.installmentLabel.setText(fee.getDueDate());
        // All three amounts pass through priceFormat. The balance label carries only the "Rs."
        // prefix and the number.
        holder.totalLabel.setText("Amount To Be Paid: Rs." + priceFormat.format(fee.getAmountToBePaid()));
        holder.paidLabel.setText("Paid: Rs." + priceFormat.format(fee.getPaid()));
        holder.balanceLabel.setText("Rs." + priceFormat.format(fee.getBalance()));

        // A fresh FeeDetailsAdapter is built on every bind, so a recycled row always lists the
        // current installment's entries.
        FeeDetailsAdapter adapter = new FeeDetailsAdapter(context, fee.getEntries());
        holder.feeTypesList.setAdapter(adapter);

        return monthycolectionView;
    }

    private class FeeInstallmentHolder {
        public TextView installmentLabel;
        public TextView totalLabel;
        public TextView paidLabel;
        public TextView balanceLabel;
        public TextView balanceTextLabel;
        public ExpandedListViewCustom feeTypesList;

        public FeeInstallmentHolder(View v) {
            installmentLabel = (TextView) v.findViewById(R.id.txv_installment);
            balanceLabel = (TextView) v.findViewById(R.id.txv_balance);
            totalLabel = (TextView) v.findViewById(R.id.txv_total_fee);
            paidLabel = (TextView) v.findViewById(R.id.txv_paid_amount);
            balanceTextLabel = (TextView) v.findViewById(R.id.txv_balance_text);
            feeTypesList = (ExpandedListViewCustom) v.findViewById(R.id.lst_fee_types);

            // The typeface is applied only when a holder is created, which happens once per
            // inflated row.
            installmentLabel.setTypeface(typeface);
            balanceLabel.setTypeface(typeface);
            totalLabel.setTypeface(typeface);
            paidLabel.setTypeface(typeface);
            balanceTextLabel.setTypeface(typeface);
        }
    }
}
