/*
 * Lists fee dues for StudentProfile2 entries. Each row shows the fee name and detail, the
 * outstanding balance and the amount left after the offer is subtracted. Rows are recycled through
 * a ViewHolder stored in the view's tag, and amounts show at most two decimal places.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.srigayatri.activity.R;
import app.model.StudentProfile2;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class FeeDuesAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<StudentProfile2> items = new ArrayList<StudentProfile2>();

    public FeeDuesAdapter(Context context, ArrayList<StudentProfile2> items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

    class ViewHolder {
        public TextView feeType;
        public TextView balance;
        public TextView payableAmount;

        public ViewHolder() {
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_offer_fee_dues, null);
            holder = new ViewHolder();
            holder.feeType = (TextView) convertView.findViewById(R.id.txv_fee_type);
            holder.balance = (TextView) convertView.findViewById(R.id.txv_balance);
            holder.payableAmount = (TextView) convertView.findViewById(R.id.txv_payable_amount);
            convertView.setTag(holder);
        } else holder = (ViewHolder) convertView.getTag();

        StudentProfile2 item = items.get(position);
        // A fee named "Tuition" with detail "Term 1" shows as "Tuition-Term 1".
        holder.feeType.setText(item.getFeeName() + "-" + item.getFeeDetail());
        // The pattern drops trailing zeros and keeps at most two decimals, so 1500.0 prints as
        // "1500" and 99.5 as "99.5".
        DecimalFormat df = new DecimalFormat("##.##");
        // The offer is a numeric string; a null or non-numeric value throws while the row is
        // bound.
        holder.balance.setText("Rs." + df.format(item.getBalance()));
        // Payable is the balance minus the offer: a balance of 1500 with offer "250.5" gives
        // 1249.5, shown as "Rs.1249.5". An offer larger than the balance gives a negative amount.
        holder.payableAmount.setText("Rs." + df.format(item.getBalance() - Double.parseDouble(item.getOfferAmount())));
        return convertView;
    }
}
