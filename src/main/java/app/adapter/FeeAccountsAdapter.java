/*
 * Lists fee accounts. Each row shows the account name, its balance, an optional immediate-due
 * amount, a pay button and a nested list of the account's data through a DialogHolder adapter.
 * Rows are recycled through a view holder kept in the row tag. The pay button's tag is set to the
 * bound FeeAccountModel, so the one FeeAccountClickListener per row opens the right account's due
 * details.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.FeeAccountModel;

import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.utils.ExpandedListViewCustom;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class FeeAccountsAdapter extends BaseAdapter {

	class FeeAccountViewHolder
	{
		public TextView nameView;
		public TextView balanceView;
		public TextView immediateView;
		public TextView payButton;
		public ExpandedListViewCustom feeTypesList;
	}
	
	 /**
	  * Because this field is static, each new adapter reloads the font from assets and replaces
	  * the value that all instances share.
	  */
	 public static Typeface typeface;
	 public LayoutInflater inflater;
	 public Context context;
	 public Activity activity;
	 public ArrayList<FeeAccountModel> items = new ArrayList<FeeAccountModel>();
	 /**
	  * The pattern "###.##" prints at most two decimals and drops trailing zeros. For example,
	  * 1500.0 prints "1500" and 1234.567 prints "1234.57".
	  */
	 public DecimalFormat formatter = new DecimalFormat("###.##");
	 
	 public FeeAccountsAdapter(Context context, Activity activity, ArrayList<FeeAccountModel> items){
		 
		 super();
		 this.context = context;
		 this.activity = activity;
		 this.items = items;
		
		 inflater = (LayoutInflater) this.context.
				 getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 
		 typeface=Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
	 }
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public FeeAccountModel getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		FeeAccountViewHolder viewHold = null;
		
		// Inflation, view lookups and listener setup happen only for new rows, and recycled rows
		// take their holder from the tag.
		if(convertView == null){
			
			convertView = inflater.inflate(R.layout.list_item_fee_account, null);
			viewHold = new FeeAccountViewHolder();
			
			viewHold.nameView = (TextView) convertView.findViewById(R.id.txv_fee_account_name);
			viewHold.balanceView = (TextView) convertView.findViewById(R.id.txv_fee_account_balance);
			viewHold.immediateView = (TextView) convertView.findViewById(R.id.txv_immediate_balance);
			viewHold.payButton = (TextView) convertView.findViewById(R.id.txv_make_payment);
			viewHold.feeTypesList = (ExpandedListViewCustom) convertView.findViewById(R.id.lst_fee_types);
			
			viewHold.nameView.setTypeface(typeface,Typeface.BOLD);
			viewHold.balanceView.setTypeface(typeface);
			viewHold.immediateView.setTypeface(typeface);
			viewHold.payButton.setTypeface(typeface, Typeface.BOLD);
			
			viewHold.payButton.setOnClickListener(new FeeAccountClickListener(this));
			
			convertView.setTag(viewHold);

		}
		else{
			viewHold = (FeeAccountViewHolder) convertView.getTag();
		}
		
		FeeAccountModel item = getItem(position);
		// Set on every bind so a recycled row's button points at the account it now shows.
		viewHold.payButton.setTag(item);
		viewHold.nameView.setText(item.getFeeAccountName());
		viewHold.balanceView.setText("Rs."+formatter.format(item.getFeeAccountBalance()));
		// Only a strictly positive immediate balance shows the label, and zero or negative hides
		// it. Setting GONE also clears a label left over in a row recycled from an account that
		// had one.
		if(item.getImmediateBalance() > 0d){
			viewHold.immediateView.setText("Immediate Due\nRs."+formatter.format(item.getImmediateBalance()));
			viewHold.immediateView.setVisibility(View.VISIBLE);
		}
		else {
			viewHold.immediateView.setVisibility(View.GONE);
		}
		
		// A new DialogHolder is made on every bind, so the nested list matches this item's data
		// even in a recycled row.
		DialogHolder adapter = new DialogHolder(context, activity, item.getData());
		viewHold.feeTypesList.setAdapter(adapter);
		
		return convertView;
	}
	
}
