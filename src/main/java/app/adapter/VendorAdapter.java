/*
 * Binds a list of ExerciseDetail rows into a list view, one inflated row per item. Each row shows
 * the item's title when it has one, and it embeds a nested list whose adapter is a
 * SchoolCategoryAdapter built from the item's sections and the shared enabled flag. Row views are
 * recycled through a ViewHolder kept in the view tag.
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

import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.utils.ExpandedListViewCustom;

import app.model.ExerciseDetail;
import app.util.UiUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class VendorAdapter extends BaseAdapter {

	public ArrayList<ExerciseDetail> items = new ArrayList<>();
	/**
	 * Only stored by the constructor and read back through getTotal; no row shows it.
	 */
	public String total = "0";
	public Context context;
	public Activity activity;
	public LayoutInflater inflater;
	/**
	 * Overwritten by every getView call, so it holds the index of the row bound most recently, not
	 * a clicked one.
	 */
	public int position;
	public Typeface typeface;
	public String title;
	public boolean enabled;
	/**
	 * Sent by the pay button (FeePayClickListener) as the academic year and the transaction id of
	 * the payment.
	 */
	public int mAdmissionNo;
	public String data_filename;
	/**
	 * Caches a row's child views once per inflation so recycled rows skip findViewById.
	 */
	public static class ViewHolder {
		public TextView vendorName;
		public TextView invoiceAmount;
		public TextView paymentMode;
		public TextView payNowButton;
		public ExpandedListViewCustom itemList;
	}

	public VendorAdapter(Context context, Activity activity, ArrayList<ExerciseDetail> items, boolean isEnabled,String title, String total) {
		this.context = context;
		this.activity = activity;
		this.items = items;
		this.enabled = isEnabled;
		this.title = title;
		this.total = total;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		typeface = UiUtils.getRobotoTypeface(context);
	}

	/**
	 * Returns the adapter's own list reference, so changes through it affect the rows this adapter
	 * shows.
	 */
	public static ArrayList getItems(VendorAdapter adapter) {
		return adapter.items;
	}

	public static Context getContext(VendorAdapter adapter) {
		return adapter.context;
	}

	public static String getTotal(VendorAdapter adapter) {
		return adapter.total;
	}

	public static String getTitle(VendorAdapter adapter) {
		return adapter.title;
	}

	public int getCount() {
			return items.size();
	}

	public android.view.View getView(int position, View convertView,
			ViewGroup parent) {
		ViewHolder holder = null;
		this.position = position;

		if (convertView == null) {
			holder = new ViewHolder();

			convertView = inflater.inflate(
					R.layout.list_item_school_store_vendors, null);

			holder.vendorName = (TextView) convertView.findViewById(R.id.txv_vendor_name);
			holder.invoiceAmount = (TextView) convertView.findViewById(R.id.txv_invoice_amount);
			holder.payNowButton = (TextView) convertView.findViewById(R.id.txv_pay_now);
			holder.paymentMode = (TextView) convertView.findViewById(R.id.txv_payment_mode);
			holder.itemList = (ExpandedListViewCustom) convertView.findViewById(R.id.lst_item);

			holder.vendorName.setTypeface(typeface, Typeface.BOLD);
			holder.invoiceAmount.setTypeface(typeface, Typeface.BOLD);
			holder.payNowButton.setTypeface(typeface, Typeface.BOLD);
			holder.paymentMode.setTypeface(typeface, Typeface.BOLD);

			// The listener is created once per inflated row and stays with it through reuse, so
			// the row index comes from the button tag set below.
			holder.payNowButton.setOnClickListener(new FeePayClickListener(this));

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}


		// Set on every bind, recycled rows included, so the tag always matches the row currently
		// shown.
		holder.payNowButton.setTag(this.position);


		ExerciseDetail item = items.get(this.position);
		// A title that is null, empty or the literal text null in any case hides the name view.
		if(item.getTitle() != null && item.getTitle().length() > 0 && !item.getTitle().equalsIgnoreCase("null")) {
			holder.vendorName.setText(item.getTitle());
			holder.vendorName.setVisibility(View.VISIBLE);
		}else {
			holder.vendorName.setVisibility(View.GONE);
		}
		// The pattern keeps at most two decimals, so 3.456 shows as Rs.3.46 and 7.0 as Rs.7. The
		// amount view is hidden just after this.
		holder.invoiceAmount.setText("Rs."+new DecimalFormat("##.##").format(item.getScore()));
		holder.payNowButton.setVisibility(View.GONE);
		holder.paymentMode.setVisibility(View.GONE);
		holder.invoiceAmount.setVisibility(View.GONE);

		// A new nested adapter is built on each bind, so a recycled row never keeps another item's
		// sections.
		SchoolCategoryAdapter adapter = new SchoolCategoryAdapter(
				context, activity, item.getSections(),enabled);
		holder.itemList.setAdapter(adapter);
		return convertView;
	}






	/**
	 * Both methods ignore position, returning null and 0 for every row.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

}
