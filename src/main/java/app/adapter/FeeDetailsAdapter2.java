/*
 * Shows one row per fee item with its fee type, net amount (total minus discount), paid amount and
 * balance. The constructor also sums net, paid and balance values across all items, but only when
 * a FeeDetailsFragment instance exists, and then passes those totals to it. Rows are recycled
 * through a view holder kept in the row tag.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.FeeDetailItem;
import app.ui.fragments.FeeDetailsFragment;
import app.util.ConvolutionKernel;

import com.dalbenia.srigayatri.activity.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class FeeDetailsAdapter2 extends BaseAdapter{
	
	public Context context;
	public LayoutInflater inflater;
	public ArrayList<FeeDetailItem> items;
	
    public final Typeface typeface;
    /**
     * Running sums filled once in the constructor. Note that totalDiscount accumulates each item's
     * balance, not its discount.
     */
    public double totalNet = 0.0d;
    public double totalPaid = 0.0d;
    public double totalDiscount = 0.0d;
    
    /**
     * The pattern "###.#" keeps at most one decimal. For example, 2499.75 prints "2499.8" and
     * 3000.0 prints "3000".
     */
    public DecimalFormat formatter = new DecimalFormat("###.#");
	
	public FeeDetailsAdapter2(Context context, ArrayList<FeeDetailItem> items){
		
		super();
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) this.context.
				   getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Totals are computed and sent only when a FeeDetailsFragment instance is available;
		// otherwise all three sums stay at 0.
		if(FeeDetailsFragment.getInstance() != null) {
			for (int i = 0; i < items.size(); i++) {
				FeeDetailItem item = items.get(i);
				// Amounts are turned into text and parsed back, so a value whose text is not a
				// number throws NumberFormatException here.
				String total = item.getTotalAmount().toString();
				String discount = item.getDiscount().toString();
				// Net is computed in float and then added to the double sum. For example, a total
				// of 5000 and a discount of 500 add 4500 to totalNet.
				float net = Float.parseFloat(total) - Float.parseFloat(discount);
				Log.e("AMOUNT::", Float.toString(net));
				totalNet += net;
				totalPaid += Double.parseDouble(item.getPaidAmount().toString());
				totalDiscount += Double.parseDouble(item.getBalance());
			}

			FeeDetailsFragment.getInstance().setTotals("" + formatter.format(totalNet), "" + formatter.format(totalPaid), "" + formatter.format(totalDiscount));
		}


		int sdk = android.os.Build.VERSION.SDK_INT;
		typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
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
	public View getView(int position, View convertView, ViewGroup parent) {
		
		FeeDetailViewHolder viewHold = null;
		
		if(convertView == null){
			
			// Passing the parent with false applies the parent's layout params without attaching
			// the row, which the list does itself.
			convertView = inflater.inflate(R.layout.list_item_fee_details, parent, false);
			viewHold = new FeeDetailViewHolder(convertView);
			convertView.setTag(viewHold);

		}
		else{
			viewHold = (FeeDetailViewHolder) convertView.getTag();
		}
		
		FeeDetailItem item = items.get(position);
		String total = item.getTotalAmount().toString();
		String discount = item.getDiscount().toString();
		// Net is recomputed per row the same way as in the constructor. For example, total 1200
		// and discount 200 put "1000" under the fee type name.
		float net = Float.parseFloat(total) - Float.parseFloat(discount);
		Log.e("AMOUNT::", Float.toString(net));
		float paid = Float.parseFloat(item.getPaidAmount().toString());
		
		viewHold.feeTypeView.setText(item.getFeeTypeName() + "\n" + formatter.format(net));
		viewHold.paidView.setText(formatter.format(paid));
		// The balance goes through ConvolutionKernel.parseRoundedInt instead of the decimal
		// formatter used for the other two columns.
		viewHold.balanceView.setText(""+ConvolutionKernel.parseRoundedInt(item.getBalance()));
		
		viewHold.feeTypeView.setTypeface(typeface);
		viewHold.paidView.setTypeface(typeface);
		viewHold.balanceView.setTypeface(typeface);

		return convertView;
	}
	
	private class FeeDetailViewHolder{
		public TextView feeTypeView;
		public TextView paidView;
		public TextView balanceView;
		
		public FeeDetailViewHolder(View row) {
			feeTypeView = (TextView) row.findViewById(R.id.feeType_tv);
			paidView = (TextView) row.findViewById(R.id.feeAmountPaid_tv);
			balanceView = (TextView) row.findViewById(R.id.feeBalance_tv);
		}
	}
}
