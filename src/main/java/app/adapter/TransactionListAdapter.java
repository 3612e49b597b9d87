/*
 * Shows fee payment transactions as list rows. Each row holds the receipt and transaction numbers,
 * date, amount in rupees, payment mode, mode-specific bank details, and a table of cheque numbers
 * with amounts. The constructor keeps the list and the ReceiptOpenListener by reference and loads
 * the Roboto face once, and getView reuses rows through TransactionViewHolder. The email icon and
 * the receipt link get their click listeners once per new row, and their tags are set to the
 * current position on every bind; ReceiptClickListener uses that tag to find its transaction.
 * Amounts are parsed from strings and formatted with amountFormat.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.listeners.ReceiptOpenListener;
import app.model.ChequeModel;
import app.model.FeeTransactionDetails;

import com.dalbenia.srigayatri.activity.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class TransactionListAdapter extends BaseAdapter {

    public ArrayList<FeeTransactionDetails> transactions = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;
    public Typeface typeface;
    public ReceiptOpenListener listener;
    /**
     * The pattern ###.# shows at most one decimal and drops a trailing zero: 1250.0 gives "1250",
     * and 1250.5 gives "1250.5".
     */
    public DecimalFormat amountFormat = new DecimalFormat("###.#");
    /**
     * Last position passed to getView; getView itself reads the parameter.
     */
    public int position;

    public TransactionListAdapter(Context context, ArrayList<FeeTransactionDetails> transactions,
                                  ReceiptOpenListener listener) {
        this.context = context;
        this.listener = listener;
        this.transactions = transactions;

        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        typeface =
                Typeface.createFromAsset(this.context.getAssets(), "Roboto-Regular.ttf");

    }

    /**
     * Builds one table cell. A width of 0 with the given weight makes cells share the row by
     * weight, so one cell of weight 1 fills it. Text is 16 sp, gray and left aligned, with 10 px
     * of padding on each side.
     */
    public TextView createCell(String s, float weight) {
        TextView cell = new TextView(context);
        cell.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, weight));
        cell.setText(s);
        cell.setTextSize(16);
        cell.setTypeface(typeface);
        cell.setTextColor(context.getResources().getColor(R.color.gray));
        cell.setGravity(Gravity.LEFT);
        cell.setPadding(10, 10, 10, 10);
        return cell;
    }

    @Override
    public int getCount() {
        return transactions.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null here and id 0 from getItemId for every position; callers read transactions
        // directly.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView;
        this.position = position;

        TransactionViewHolder holder;
        if (convertView == null) {
            holder = new TransactionViewHolder();
            // Inflated with no parent. Listeners are attached only here, once per row view, and
            // the holder goes into the tag for reuse.
            rowView = inflater.inflate(R.layout.list_item_transaction, null);

            holder.receiptNoView = (TextView) rowView.findViewById(R.id.receipt_no);
            holder.transNoView = (TextView) rowView.findViewById(R.id.trans_no);

            holder.dateView = (TextView) rowView.findViewById(R.id.date);
            holder.amountView = (TextView) rowView.findViewById(R.id.amount);
            holder.paymentModeView = (TextView) rowView.findViewById(R.id.paymentmode);
            holder.bankDetailsView = (TextView) rowView.findViewById(R.id.bankdetails);
            holder.receiptView = (TextView) rowView.findViewById(R.id.txv_receipt);
            holder.installmentsTable = (TableLayout) rowView.findViewById(R.id.installments);

            holder.emailView = (ImageView) rowView.findViewById(R.id.send_email);

            holder.emailView.setOnClickListener(new ItemListClickListener(this));
            holder.receiptView.setOnClickListener(new ReceiptClickListener(this));

            rowView.setTag(holder);

        } else {
            holder = (TransactionViewHolder) convertView.getTag();
            rowView = convertView;
        }
        // Refreshed on every bind, recycled rows included, so the shared click listeners read the
        // right position.
        holder.emailView.setTag(position);
        holder.receiptView.setTag(position);

        holder.receiptNoView.setText("Receipt No: " + transactions.get(position).getReceiptNo());
        holder.transNoView.setText("Transaction No: " + transactions.get(position).getMcbTransactionId());
        holder.dateView.setText(transactions.get(position).getPaidDate());
        // getPaidAmount must hold a number: "1250.50" becomes 1250.5 and shows as "Rs.1250.5". A
        // null or non-numeric string throws and stops the bind.
        float amt = Float.parseFloat(transactions.get(position).getPaidAmount());
        holder.amountView.setText("Rs." + amountFormat.format(amt));
        holder.paymentModeView.setText(transactions.get(position).getPaymentMode());

        holder.receiptNoView.setTypeface(typeface);
        holder.transNoView.setTypeface(typeface);
        holder.dateView.setTypeface(typeface);
        holder.amountView.setTypeface(typeface);
        holder.paymentModeView.setTypeface(typeface);
        // Style 1 is Typeface.BOLD.
        holder.receiptView.setTypeface(typeface,1);



        // More details
        int payMode = transactions.get(position).getPaymentModeId();
        String bank = transactions.get(position).getBankName();
        String ddNo = transactions.get(position).getDdNo();
        String dDate = transactions.get(position).getChequeDate();

        String swTransId = transactions.get(position).getTransactionId();
        String swRemarks = transactions.get(position).getNetRemarks();
        String swDate = transactions.get(position).getNetDate();

        String swBankName = transactions.get(position).getSwBankName();
        String swMerchantId = transactions.get(position).getMid();
        String swAuthoCode = transactions.get(position).getACode();
        String swTransDate = transactions.get(position).getSwDate();

        // Mode 3 shows bank/ddNo/chequeDate and mode 7 shows swBankName/mid/aCode/swDate; modes 5,
        // 6 and any other id hide the line. Modes 3 and 7 set VISIBLE explicitly because a
        // recycled row may have been hidden before. A null part is concatenated as the text
        // "null".
        switch (payMode) {

            case 3: // cheque details
                holder.bankDetailsView.setVisibility(View.VISIBLE);
                holder.bankDetailsView.setText(bank + "/" + ddNo + "/" + dDate);
                break;
            case 5:
                holder.bankDetailsView.setText("");
                holder.bankDetailsView.setVisibility(View.GONE);

                break;

            case 6:
                holder.bankDetailsView.setVisibility(View.GONE);
                holder.bankDetailsView.setText("");

                break;
            case 7:
                holder.bankDetailsView.setVisibility(View.VISIBLE);
                holder.bankDetailsView.setText(swBankName + "/" + swMerchantId + "/" + swAuthoCode + "/" + swTransDate);
                break;
            default:
                holder.bankDetailsView.setVisibility(View.GONE);


        }


        // Cleared first because a recycled row still holds the previous transaction's cheque rows,
        // which would otherwise pile up.
        holder.installmentsTable.removeAllViews();
        ArrayList<ChequeModel> cheques = new ArrayList<>();
        cheques = transactions.get(position).getChequeModelClasses();

        for (int i = 0; i < cheques.size(); i++) {
            String chequeNo = cheques.get(i).getChequeNo();
            // Each cheque amount is parsed like the paid amount, so a non-numeric amount throws.
            // For example, cheque 123456 with amount "500" gives the cell "123456-500".
            float chequeAmt = Float.parseFloat(cheques.get(i).getAmount());

            TableRow row = new TableRow(context);
            row.addView(createCell(chequeNo + "-" + amountFormat.format(chequeAmt), 1f));
            holder.installmentsTable.addView(row);
        }


        return rowView;
    }

    /**
     * Caches a row's child views so that recycled rows skip findViewById.
     */
    public static class TransactionViewHolder {
        public TextView receiptNoView;
        public TextView transNoView;
        public TextView dateView;
        public TextView amountView;
        public TextView paymentModeView;
        public TextView bankDetailsView;
        public TextView receiptView;
        public TableLayout installmentsTable;
        public ImageView emailView;
    }
}
