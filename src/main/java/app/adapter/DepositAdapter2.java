/*
 * Shows a list of Transaction deposits as rows of date, amount, receipt, category and description.
 * It uses the usual row recycling: a row is inflated only when no convertView is offered. Its
 * child views are cached in a ViewHolder kept in the view's tag, and each call to getView rebinds
 * the cached views to the transaction at that position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.Transaction;

import com.dalbenia.srigayatri.activity.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class DepositAdapter2 extends BaseAdapter {
    /**
     * Replaced by the list given to the constructor; position indexes map straight into it.
     */
    public ArrayList<Transaction> deposits = new ArrayList<Transaction>();
    public LayoutInflater inflater = null;
	public Context context;

	public DepositAdapter2(Context context, ArrayList<Transaction> transactions) {
		this.context = context;
		deposits = transactions;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

	@Override
	public int getCount() {
		return deposits.size(); 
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
        ViewHolder holder;

        if (convertView == null) {
        	holder = new ViewHolder();
            // Inflated only for new rows; recycled rows reuse this layout and the holder stored in
            // the tag below.
            convertView = inflater.inflate(R.layout.list_item_impress_account_deposits, null);

            holder.date = (TextView) convertView.findViewById(R.id.txv_date);
            holder.amount = (TextView) convertView.findViewById(R.id.txv_amount);
			holder.receipt = (TextView) convertView.findViewById(R.id.txv_receipt);
			holder.categoryName = (TextView) convertView.findViewById(R.id.txv_category_name);
			holder.feeAccountName = (TextView) convertView.findViewById(R.id.txv_fee_account_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.date.setText(deposits.get(position).getDate());
        // The "##.##" pattern prints at most two decimals and drops trailing zeros. For example,
        // 1250.5 shows as "Rs.1250.5" and 100.0 as "Rs.100".
        holder.amount.setText("Rs." + new DecimalFormat("##.##").format(deposits.get(position).getAmount()));
        // The receipt view shows the transaction id.
        holder.receipt.setText(deposits.get(position).getTransactionId());
        holder.categoryName.setText(deposits.get(position).getCategoryName());
        // The field named for the fee account shows the transaction's description.
        holder.feeAccountName.setText(deposits.get(position).getDescription());

        return convertView;
    }

    public static class ViewHolder {
        /**
         * Caches the five text views of an inflated row so rebinding needs no findViewById.
         */
        public TextView date, amount, receipt, categoryName, feeAccountName;
    }
}
