/*
 * Binds a list of Account deposit records to list rows. Each row view is inflated once, with a
 * DepositViewHolder kept in its tag. Recycled rows reuse that holder, so only the five texts are
 * set again. Each row shows the date, amount, receipt, category name and fee account name of the
 * Account at the same position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.srigayatri.activity.R;

import app.model.Account;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class DepositAdapter extends BaseAdapter {
    public Context context;
    /**
     * The constructor replaces this initial list with the caller's list. Changes made to that list
     * show once the adapter is told to refresh.
     */
    public ArrayList<Account> fees = new ArrayList();
    public LayoutInflater inflater;

    /**
     * Holds a row's text views so findViewById runs only when the row is first inflated.
     */
    public static class DepositViewHolder {
        public TextView txtAmount;
        public TextView txtCategoryName;
        public TextView txtDate;
        public TextView txtFeeAccountName;
        public TextView txtReceipt;
    }

    public DepositAdapter(Context context, ArrayList<Account> fees) {
        this.context = context;
        this.fees = fees;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    public int getCount() {
        return this.fees.size();
    }

    public Object getItem(int i) {
        // getItem returns null and getItemId returns 0 for every position, so any code that needs
        // a record must read fees directly.
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        View inflate;
        DepositViewHolder depositViewHolder;
        if (view == null) {
            depositViewHolder = new DepositViewHolder();
            // Inflated with a null parent, so the layout root's XML layout parameters are not
            // applied.
            inflate = this.inflater.inflate(R.layout.list_item_impress_account_deposits, null);
            depositViewHolder.txtDate = (TextView) inflate.findViewById(R.id.txv_date);
            depositViewHolder.txtAmount = (TextView) inflate.findViewById(R.id.txv_amount);
            depositViewHolder.txtReceipt = (TextView) inflate.findViewById(R.id.txv_receipt);
            depositViewHolder.txtCategoryName = (TextView) inflate.findViewById(R.id.txv_category_name);
            depositViewHolder.txtFeeAccountName = (TextView) inflate.findViewById(R.id.txv_fee_account_name);
            inflate.setTag(depositViewHolder);
        } else {
            DepositViewHolder depositViewHolder2 = (DepositViewHolder) view.getTag();
            inflate = view;
            depositViewHolder = depositViewHolder2;
        }
        depositViewHolder.txtDate.setText(((Account) this.fees.get(i)).getDate());
        // The "##.##" pattern prints at most two decimals and drops trailing zeros. For example,
        // 1250.5 shows as "Rs.1250.5" and 1250.0 shows as "Rs.1250".
        depositViewHolder.txtAmount.setText("Rs." + new DecimalFormat("##.##").format(((Account) this.fees.get(i)).getAmount()));
        depositViewHolder.txtReceipt.setText(((Account) this.fees.get(i)).getReceipt());
        depositViewHolder.txtCategoryName.setText(((Account) this.fees.get(i)).getCategoryName());
        depositViewHolder.txtFeeAccountName.setText(((Account) this.fees.get(i)).getFeeAccountName());
        return inflate;
    }
}
