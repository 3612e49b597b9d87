/*
 * Lists OnlinePayment records, one row each, showing the created date, amount, transaction status
 * and online transaction id. Rows are recycled through a holder kept as the view's tag. The Roboto
 * typeface is loaded once in the constructor and applied on every bind, in bold for the status.
 * getItem and getItemId return null and 0, so only getCount and getView read the list.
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

import app.model.OnlinePayment;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class TransactionAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<OnlinePayment> items;
    public final Typeface typeface;

    /**
     * Keeps at most one fraction digit with no grouping: 2500.0 prints as "2500" and 350.27 as
     * "350.3".
     */
    public DecimalFormat amountFormat = new DecimalFormat ("###.#");


    public TransactionAdapter(Context context, ArrayList<OnlinePayment> items) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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
        TransactionViewHolder holder = null;
        // A null view means a new row, so it is inflated and given a holder; a recycled row gives
        // back its holder from the tag.
        if (view == null) {
            view = inflater.inflate (R.layout.list_item_fee_transaction_status, parent, false);
            holder = new TransactionViewHolder (view);
            view.setTag(holder);

        } else {
            holder = (TransactionViewHolder)view.getTag();
        }

        OnlinePayment item = items.get (position);
        // The created date is shown exactly as the record holds it, with no formatting here.
        holder.dateTimeText.setText (item.getCreatedDate ());
        holder.amountText.setText ("Amount: Rs." + amountFormat.format (item.getAmount ()));
        holder.statusText.setText (item.getTransactionStatus ());
        // Concatenation turns a null transaction id into the text "null".
        holder.onlineIdText.setText ("Online Transaction Id: " +item.getOpTransactionId ());
        holder.dateTimeText.setTypeface(typeface);
        holder.statusText.setTypeface(typeface, Typeface.BOLD);
        holder.onlineIdText.setTypeface(typeface);
        holder.amountText.setTypeface(typeface);

        return view;
    }

    private class TransactionViewHolder {
        public TextView dateTimeText;

        public TextView statusText;
        public TextView onlineIdText;
        public TextView amountText;

        public TransactionViewHolder(View view) {
            dateTimeText = (TextView) view.findViewById(R.id.txv_date_time);
            amountText = (TextView) view.findViewById(R.id.txv_amount);
            statusText = (TextView) view.findViewById(R.id.txv_status);
            onlineIdText = (TextView) view.findViewById(R.id.txv_online_transaction_id);
        }
    }
}
