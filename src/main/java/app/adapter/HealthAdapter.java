/*
 * Binds a list of HealthCheckRecord entries to list rows, showing a term name and up to seven
 * labelled measurements. Each value that is null, empty or the text "null" in any case hides its
 * TextView instead of showing an empty label. Rows use the holder pattern: views are looked up and
 * given the Roboto font once per inflated row, then fetched back from the view's tag when Android
 * recycles the row.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.HealthCheckRecord;

import com.dalbenia.srigayatri.activity.R;

import java.util.ArrayList;

public class HealthAdapter extends BaseAdapter{
	
	/**
	 * The constructor replaces this list with the caller's list itself, not a copy, so both share
	 * the same records.
	 */
	public ArrayList<HealthCheckRecord> items=new ArrayList<HealthCheckRecord>();
	public LayoutInflater inflater;
	public Context context;
	public Typeface typeface;
	
	public HealthAdapter(Context context,ArrayList<HealthCheckRecord> items)
	{
		this.context=context;
		this.items=items;
		inflater=(LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The font is loaded from assets once per adapter and reused for every row.
		typeface = Typeface.createFromAsset(this.context.getAssets(), "Roboto-Regular.ttf");
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// No item object is exposed, so code needing a record must index items directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		HealthDetailsHolder holder=null;
		
		// A null convertView means a new row must be inflated. Otherwise the recycled row already
		// carries its holder in the tag.
		if(convertView==null)
		{
			holder=new HealthDetailsHolder();
			// Inflating with a null parent means the layout's root layout parameters are not
			// applied against the list.
			convertView=inflater.inflate(R.layout.list_item_health_details,null);
			holder.name=(TextView)convertView.findViewById(R.id.txv_name);
			holder.height=(TextView)convertView.findViewById(R.id.txv_height);
			holder.weight=(TextView)convertView.findViewById(R.id.txv_weight);
			holder.leftVision=(TextView)convertView.findViewById(R.id.txv_l_vision);
			holder.rightVision=(TextView)convertView.findViewById(R.id.txv_r_vision);
			holder.dental=(TextView)convertView.findViewById(R.id.txv_dental);
			holder.chestMeasurement=(TextView)convertView.findViewById(R.id.txv_chest_measurement);
			holder.bmi=(TextView)convertView.findViewById(R.id.txv_bmi);

			holder.name.setTypeface(typeface);
			holder.height.setTypeface(typeface);
			holder.weight.setTypeface(typeface);
			holder.leftVision.setTypeface(typeface);
			holder.rightVision.setTypeface(typeface);
			holder.dental.setTypeface(typeface);
			holder.chestMeasurement.setTypeface(typeface);
			holder.bmi.setTypeface(typeface);
			// Storing the holder in the tag is what lets the else branch skip the findViewById
			// calls on recycled rows.
			convertView.setTag(holder);
		}
		else
		{
			holder=(HealthDetailsHolder)convertView.getTag();
		}
		final HealthCheckRecord currentRow=items.get(position);
		String name=currentRow.getTermName();
		String heights=currentRow.getHeight();
		String weights=currentRow.getWeight();
		// Despite the local names, right_vision1 holds the left reading and fills the VisionL row,
		// while left_vision1 holds the right reading and fills VisionR.
		String right_vision1=currentRow.getVisionLeft();
		String left_vision1=currentRow.getVisionRight();
		String dental1=currentRow.getDentalHygiene();
		String chest_mes1=currentRow.getChestMeasurement();
		String bmi1=currentRow.getBmi();
		
		
		// Visibility is set in both branches because a recycled row keeps the visibility it had
		// for its previous record. Hidden views also keep their old text.
		if(name!=null && name.length()>0 && !name.equalsIgnoreCase("null"))
		{
			// Html.fromHtml lets markup in the term name render instead of showing as raw tags.
			holder.name.setText(Html.fromHtml(name));
			holder.name.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.name.setVisibility(View.GONE);
		}
		
		if(heights!=null && heights.length()>0 && !heights.equalsIgnoreCase("null"))
		{
			// Height "150" renders as a bold "Height(cms): " label followed by 150; the other
			// measurements use the same label-plus-value form.
			holder.height.setText(Html.fromHtml("<b>Height(cms): </b>" + heights));
			holder.height.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.height.setVisibility(View.GONE);
		}


		if(weights!=null && weights.length()>0 && !weights.equalsIgnoreCase("null"))
		{
			holder.weight.setText(Html.fromHtml("<b>Weight(kgs): </b>" + weights));
			holder.weight.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.weight.setVisibility(View.GONE);
		}

		if(right_vision1!=null && right_vision1.length()>0 && !right_vision1.equalsIgnoreCase("null"))
		{
			holder.leftVision.setText(Html.fromHtml("<b>VisionL: </b>" + right_vision1));
			holder.leftVision.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.leftVision.setVisibility(View.GONE);
		}

		if(left_vision1!=null && left_vision1.length()>0 && !left_vision1.equalsIgnoreCase("null"))
		{
			holder.rightVision.setText(Html.fromHtml("<b>VisionR: </b>" +left_vision1));
			holder.rightVision.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.rightVision.setVisibility(View.GONE);
		}


		if(bmi1!=null && bmi1.length()>0 && !bmi1.equalsIgnoreCase("null"))
		{
			holder.bmi.setText(Html.fromHtml("<b>BMI: </b>" + bmi1));
			holder.bmi.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.bmi.setVisibility(View.GONE);
		}
		
		if(dental1!=null && dental1.length()>0 && !dental1.equalsIgnoreCase("null"))
		{
			holder.dental.setText(Html.fromHtml("<b>Dental Hygiene: </b>" + dental1));
			holder.dental.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.dental.setVisibility(View.GONE);
		}

		if(chest_mes1!=null && chest_mes1.length()>0 && !chest_mes1.equalsIgnoreCase("null"))
		{
			holder.chestMeasurement.setText(Html.fromHtml("<b>Chest Measurement(cms): </b>" + chest_mes1));
			holder.chestMeasurement.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.chestMeasurement.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	/**
	 * Holds one row's views so they are looked up only once per inflated layout.
	 */
	public static class HealthDetailsHolder
	{
		public TextView name, height, weight, leftVision, rightVision, dental, chestMeasurement, bmi;

	}

}
