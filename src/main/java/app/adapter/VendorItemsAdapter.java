/*
 * Binds store items held in generic ListRowHolder2 entries to rows, reusing the model's fields for
 * item data. Title is the name, rating the price, view type the quantity, note the description,
 * url the brand, subtitle the colour, date the size and time the image URL. The selected flag
 * shows the language label. Glide loads each image into the row's ImageView, which is first stored
 * on the model itself. The hidePrice flag given at construction hides the price on every row.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.model.ListRowHolder2;
import app.util.UiUtils;

import com.dalbenia.srigayatri.activity.R;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class VendorItemsAdapter extends BaseAdapter{
	
	public ArrayList<ListRowHolder2> items=new ArrayList<ListRowHolder2>();
	public LayoutInflater inflater;
	public Context context;
	public Typeface typeface;
	/**
	 * This field is overwritten at the start of each getView call and holds the position most
	 * recently bound. getView then reads the row through it.
	 */
	public int position;
	public Activity activity;
	public boolean hidePrice;
	public VendorItemsAdapter(Context context,Activity activity,ArrayList<ListRowHolder2> items,boolean hidePrice)
	{
		this.context=context;
		this.activity = activity;
		this.items=items;
		this.hidePrice = hidePrice;
		inflater=(LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The font comes from a shared helper instead of being loaded from assets here.
		typeface = UiUtils.getRobotoTypeface(context);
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
		
		VendorItemHolder holder=null;
		// Every later use in this call reads the field, not the parameter, so the two must stay
		// equal until the method returns.
		this.position=position;
		
		if(convertView==null)
		{
			holder=new VendorItemHolder();
			convertView=inflater.inflate(R.layout.list_item_school_store_vendor_cat_items,null);
			
			holder.name=(TextView)convertView.findViewById(R.id.txv_item_name);
			holder.price=(TextView)convertView.findViewById(R.id.txv_item_price);
			holder.color=(TextView)convertView.findViewById(R.id.txv_color);
			holder.size=(TextView)convertView.findViewById(R.id.txv_size);
			holder.quantity=(TextView)convertView.findViewById(R.id.txv_quantity);
			holder.description=(TextView)convertView.findViewById(R.id.txv_description);
			holder.languageLabel=(TextView)convertView.findViewById(R.id.txv_is_language);
			holder.brand=(TextView)convertView.findViewById(R.id.txv_brand);
			holder.itemImage=(ImageView)convertView.findViewById(R.id.img_item);
			holder.imageContainer=(RelativeLayout)convertView.findViewById(R.id.rl_img_item);
			// Name, price and language label are bold. The other text views use the regular face.
			holder.name.setTypeface(typeface,Typeface.BOLD);
			holder.price.setTypeface(typeface,Typeface.BOLD);
			holder.color.setTypeface(typeface);
			holder.size.setTypeface(typeface);
			holder.quantity.setTypeface(typeface);
			holder.description.setTypeface(typeface);
			holder.brand.setTypeface(typeface);
			holder.languageLabel.setTypeface(typeface,Typeface.BOLD);
			convertView.setTag(holder);
		}
		else
		{
			holder=(VendorItemHolder)convertView.getTag();
		}
		// The image container's tag carries the row index as a boxed Integer.
		holder.imageContainer.setTag(this.position);
		final ListRowHolder2 currentRow=items.get(this.position);		
		// The model's thumbnail is replaced on each bind, so it points at the ImageView of the row
		// view last used for this item.
		currentRow.setThumbnail(holder.itemImage);
		
		holder.name.setText(currentRow.getTitle());
		// "##.##" prints at most two decimals and drops trailing zeros. A rating of 12.5 shows as
		// Rs.12.5, and 40.0 shows as Rs.40.
		DecimalFormat df = new DecimalFormat("##.##");	
		holder.price.setText("Rs."+df.format(currentRow.getRating()));
		holder.quantity.setText("Quantity: "+currentRow.getViewType());
		if(currentRow.isSelected()){
			holder.languageLabel.setVisibility(View.VISIBLE);
		}
		else{
			holder.languageLabel.setVisibility(View.GONE);
		}
		
		String description=currentRow.getNote();
		if(description!=null && description.length()>0 && !description.equalsIgnoreCase("null"))
		{
			holder.description.setVisibility(View.VISIBLE);
			holder.description.setText(description);
		}
		else
		{
			holder.description.setVisibility(View.GONE);
		}
		
		String brand=currentRow.getUrl();
		if(brand!=null && brand.length()>0 && !brand.equalsIgnoreCase("null"))
		{
			holder.brand.setVisibility(View.VISIBLE);
			holder.brand.setText(brand);
		}
		else
		{
			holder.brand.setVisibility(View.GONE);
		}
		
		
		String color=currentRow.getSubtitle();
		// Colour is also hidden when its value is "0".
		if(color!=null && color.length()>0 && !color.equalsIgnoreCase("null") && !color.equalsIgnoreCase("0"))
		{
			holder.color.setVisibility(View.VISIBLE);
			holder.color.setText("Colour: "+color);
		}
		else
		{
			holder.color.setVisibility(View.GONE);
		}
		
		String size=currentRow.getDate();
		// Size appears only when the row's index is 1 and a size value is present.
		if(currentRow.getIndex() == 1 && size!=null && size.length()>0 && !size.equalsIgnoreCase("null"))
		{
			holder.size.setVisibility(View.VISIBLE);
			holder.size.setText("Size: "+size);
		}
		else
		{
			holder.size.setVisibility(View.GONE);
		}
		
		String URL=currentRow.getTime();
		if(URL!=null && URL.length()>0 && !URL.equalsIgnoreCase("null"))
		{							
			// Glide loads the URL asynchronously into the ImageView saved on the model just above.
			// Rows without a URL show the noimage drawable instead.
			Glide.with(context).load(URL).into(currentRow.getThumbnail());
			currentRow.getThumbnail().setVisibility(View.VISIBLE);
		}
		else
		{
			currentRow.getThumbnail().setImageResource(R.drawable.noimage);
		}
		
		// The price's visibility is set on every bind, so recycled rows always follow hidePrice.
		if(hidePrice){
			holder.price.setVisibility(View.GONE);
		}
		else{
			holder.price.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	
	public static class VendorItemHolder
	{
		public TextView name;
		public TextView price;
		public TextView color;
		public TextView size;
		public TextView quantity;
		public TextView description;
		public TextView languageLabel;
		public TextView brand;
		public ImageView itemImage;
		public RelativeLayout imageContainer;
	}
}
