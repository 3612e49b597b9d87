/*
 * Shows one row per fee installment with its name, amount due, amount paid and balance, and nests
 * a list of that installment's fee entries inside each row. Rows are reused through a holder that
 * looks up the views and applies the Roboto typeface once, at inflation. Each bind then sets the
 * texts and attaches a fresh FeeDetailsAdapter built from the installment's entries.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.Installment2;
import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.utils.ExpandedListViewCustom;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class FeeInstallmentAdapter extends BaseAdapter{
    public Context context;
    public LayoutInflater inflater;
    /**
     * The pattern prints at most two decimal places and drops trailing zeros, so 1500.0 prints as
     * "1500" and 1500.5 prints as "1500.5".
     */
    public DecimalFormat priceFormat = new DecimalFormat("###.##");
    public ArrayList<Installment2> installments;
    /**
     * Assigned in the constructor before any row can be built; the inner holder reads it when it
     * styles its views.
     */
    public final android.graphics.Typeface typeface;

    public FeeInstallmentAdapter(Context context, ArrayList<Installment2> installments) {

        this.context=context;
        inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.installments=installments;
         typeface=android.graphics.Typeface.createFromAsset(context.getAssets(),"Roboto-Regular.ttf");
    }

    @Override
    public int getCount() {
        return installments.size();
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
        InstallmentHolder holder=null;
        if (convertView==null){
            // Passing parent with attachToRoot false resolves the row's root layout parameters
            // against the list but leaves attaching the row to the list view.
            convertView=inflater.inflate(R.layout.list_item_fee_installment_wise_fee_details,parent, false);

            holder=new InstallmentHolder(convertView);

            convertView.setTag(holder);
        }
        else{
            holder=(InstallmentHolder)convertView.getTag();
        }


        Installment2 installment=installments.get(position);

        holder.txvInstallment.setText(installment.getInstallmentName());
        holder.txvTotalFee.setText("Amount To Be Paid: Rs."+priceFormat.format(installment.getAmountToBePaid()));
        holder.txvPaidAmount.setText("Paid: Rs."+priceFormat.format(installment.getPaid()));
        holder.txvBalance.setText("Rs."+priceFormat.format(installment.getBalance()));
        // A new nested adapter is created on every bind, so a recycled row always shows the
        // entries of the installment now at this position.
        FeeDetailsAdapter feeDetailsAdapter=new FeeDetailsAdapter(context,installment.getEntries());
        holder.lstFeeTypes.setAdapter(feeDetailsAdapter);

        return convertView;
    }

    /**
     * Non-static, so its constructor can reach the adapter's typeface field.
     */
    private class InstallmentHolder{
        public TextView txvInstallment;
        public TextView txvTotalFee;
        public TextView txvPaidAmount;
        public TextView txvBalance;
        public TextView txvBalanceTxt;
        public ExpandedListViewCustom lstFeeTypes;

        public InstallmentHolder(View view) {
            txvInstallment=(TextView)view.findViewById(R.id.txv_installment);
            txvBalance=(TextView)view.findViewById(R.id.txv_balance);

            txvTotalFee=(TextView)view.findViewById(R.id.txv_total_fee);
            txvPaidAmount=(TextView)view.findViewById(R.id.txv_paid_amount);
            txvBalanceTxt=(TextView)view.findViewById(R.id.txv_balance_text);
            lstFeeTypes=(ExpandedListViewCustom)view.findViewById(R.id.lst_fee_types);

            // Only the installment name is bold. txvBalanceTxt gets just the typeface here and
            // keeps the text it has in the layout.
            txvInstallment.setTypeface(typeface, android.graphics.Typeface.BOLD);
            txvBalance.setTypeface(typeface);
            txvTotalFee.setTypeface(typeface);
            txvPaidAmount.setTypeface(typeface);
            txvBalanceTxt.setTypeface(typeface);
        }




    }
}
