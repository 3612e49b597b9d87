/*
 * Lists fee summaries as rows, each with an underlined fee type and its total rupee balance, and
 * owns one non-cancellable dialog that shows a fee type's installments. The constructor builds
 * that dialog once. Each row's fee-type label carries its FeeSummary as a tag, plus a
 * FeeTypeClickListener that reads the tag, fills installmentsView and shows the dialog. The shared
 * amountFormat formats both the row balances and the installment balances.
 */
package app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.srigayatri.activity.R;

import app.model.FeeSummary;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class DialogHolder extends BaseAdapter {

    public Context context;
    public Activity activity;
    public ArrayList<FeeSummary> fees = new ArrayList<>();
    public LayoutInflater inflater;
    /**
     * Static, so it is shared by all instances and replaced by whichever constructor ran last.
     */
    public static Typeface typeface;

    public Dialog installmentsDialog;
    /**
     * At most one fraction digit, with a trailing zero dropped: 2500.0 prints "2500" and 99.96
     * rounds to "100".
     */
    public DecimalFormat amountFormat = new DecimalFormat("###.#");
    public TextView installmentsView, okButton;

    public DialogHolder(Context context, Activity activity, ArrayList<FeeSummary> fees) {
        this.context = context;
        this.activity = activity;
        this.fees = fees;
        inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        typeface = Typeface.createFromAsset(context.getAssets(),
                "Roboto-Regular.ttf");

        // Built in the constructor so installmentsView and installmentsDialog exist before any row
        // can be clicked.
        buildDialog();
    }

    public final void buildDialog() {

        installmentsDialog = new Dialog(activity);
        installmentsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        installmentsDialog.setContentView(R.layout.dialog_fee_installments);
        // The back key and outside touches do not close it; the OK button is given a
        // DialogCloseListener bound to this adapter.
        installmentsDialog.setCancelable(false);

        installmentsView = installmentsDialog.findViewById(R.id.txv_installments);
        okButton = installmentsDialog.findViewById(R.id.txv_ok);

        installmentsView.setTypeface(typeface);
        okButton.setTypeface(typeface, Typeface.BOLD);

        okButton.setOnClickListener(new DialogCloseListener(this));
    }

    @Override
    public int getCount() {
        return fees.size();
    }

    @Override
    public FeeSummary getItem(int position) {
        return fees.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FeeTypeHolder holder;

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.list_item_fee_type, null);
            holder = new FeeTypeHolder();

            holder.feeType = convertView.findViewById(R.id.txv_fee_type);
            holder.feeTypeBalance = convertView.findViewById(R.id.txv_fee_type_balance);

            holder.feeType.setTypeface(typeface);
            holder.feeTypeBalance.setTypeface(typeface);

            // setPaintFlags replaces the label's paint flags with the underline flag alone rather
            // than adding it to them.
            holder.feeType.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

            holder.feeType.setOnClickListener(new FeeTypeClickListener(DialogHolder.this));

            convertView.setTag(holder);

        } else {
            holder = (FeeTypeHolder) convertView.getTag();
        }

        FeeSummary item = getItem(position);
        // The tag is set on every bind so a recycled label hands its click handler the summary of
        // the row now shown.
        holder.feeType.setTag(item);
        holder.feeType.setText(item.getFeeType());
        holder.feeTypeBalance.setText("Rs." + amountFormat.format(item.getTotalBalance()));

        return convertView;
    }

    class FeeTypeHolder {
        public TextView feeType, feeTypeBalance;
    }
}
