/*
 * Binds the school store's item rows in either a list or a grid and keeps each row in step with
 * the server-side cart. getView wires click handlers on each row, and these read the row index
 * from view tags. Colour and size picks go through one shared list dialog and feed applyColour and
 * then applySize, which copy the chosen variant's id, prices and tax onto the item and then call
 * updateCartState. A cart change runs SaveCartTask and then LoadCartTask, which replaces cartJson
 * before the row is redrawn. Size charts come from LoadSizeChartTask, and shoe charts first go
 * through LoadBaselineTask.
 */
package app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.listeners.SchoolApi;
import app.model.GarmentMeasurements;
import app.model.ItemSize;
import app.model.MeasurementSet;
import app.model.PantsSize;
import app.model.PinaforeSize;
import app.model.SchoolStoreSizes;
import app.model.ShirtSize;
import app.model.ShoeSizeGroup;
import app.model.ShoeSizeRecord;
import app.model.SkirtSize;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.activity.SchoolStoreIndividualItemCatsActivity;
import com.dalbenia.srigayatri.model.SchoolStoreIndividualItemColoursModelClass;
import com.dalbenia.srigayatri.model.SchoolStoreIndividualItemSizesModelClass;
import com.dalbenia.srigayatri.model.SchoolStoreIndividualItemsModelClass;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All row, dialog and network state lives in these fields, and the nested tasks and listeners read
 * and write them directly, so the state is shared across every row.
 */
public class SchoolStoreItemAdapter extends BaseAdapter
{
	public Context context;
	public LayoutInflater inflater;
	/**
	 * Backing list for the rows. The positions stored as view tags index into it, so a reorder
	 * only reaches the handlers once the rows are bound again.
	 */
	public ArrayList<SchoolStoreIndividualItemsModelClass> items = new ArrayList<>();
	public TextView headerText;
	public Typeface typeface;
	/**
	 * Index picked in the shared list dialog. It is -1 until a row is tapped or the current value
	 * is matched, and both the colour and size dialogs reset and read it.
	 */
	public int selectedIndex;
	/**
	 * One dialog serves both colour and size choices. Its header text, OK handler, item click
	 * listener and adapter are replaced each time it is opened.
	 */
	public Dialog listDialog = null;
	public LoadingDialog loadingDialog;
	public boolean isListLayout;
	public String studentGuid;
	public int enrollmentId;
	public int organizationId;
	public ConnectivityManager connectivityManager;
	public SharedPreferences prefs;
	/**
	 * Overwritten with the index being bound on every getView call, so it only holds the last
	 * bound row. The click handlers use view tags for that reason.
	 */
	public int position;
	/**
	 * Item id of the size matched when the size dialog opens. Nothing else in this class assigns
	 * it.
	 */
	public int selectedSizeId;
	/**
	 * JSON array text of the cart's entries, each read by updateCartState through its ItemName,
	 * Size, Colour, ItemId and Quantity keys. LoadCartTask replaces it with the server's reply.
	 */
	public String cartJson = "[]";
	public Activity activity;

	/**
	 * Sent with every cart save and every size chart request.
	 */
	public int storeId;

	/**
	 * Built once in setupSizeChartDialog. The chart and baseline tasks fill sizeChartLayout and
	 * switch noDataText and the shoe-size row inside it on and off.
	 */
	public Dialog sizeChartDialog = null;
	public LinearLayout sizeChartLayout;
	public TextView noDataText;
	public ImageView closeButton;

	public LinearLayout shoeSizeLayout;
	public TextView shoeSizeInchesText;

	/**
	 * Read and written only through getLastUpdated and setLastUpdated.
	 */
	public long lastUpdated = 0;

	/**
	 * The activity is passed separately from the context because the dialogs and the loading
	 * spinner are built on it. _cartJson is the caller's current cart, so rows show their cart
	 * state before any reload.
	 */
	public SchoolStoreItemAdapter(Context context, Activity activity, ArrayList<SchoolStoreIndividualItemsModelClass> items, boolean isListLayout,
								int storeId, String _cartJson)
	{
		this.context = context;
		this.activity = activity;
		this.items = items;
		this.isListLayout = isListLayout;
		this.storeId = storeId;
		this.cartJson = _cartJson;

		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		typeface = UiUtils.getRobotoTypeface(context);

		prefs = UiUtils.getPreferences(context);
		loadingDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
		// The ids come from saved preferences, and a missing key falls back to "0". parseInt
		// throws NumberFormatException if a stored id is not a whole number.
		studentGuid = prefs.getString("StudentGUID", "");
		organizationId = Integer.parseInt(prefs.getString("orgnizationIdKey", "0"));
		enrollmentId = Integer.parseInt(prefs.getString("studentEnrollmentIdKey", "0"));

		// The picker is built once here. showColourDialog and showSizeDialog only re-point its
		// header, listeners and adapter.
		listDialog = new Dialog(activity);
		listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		listDialog.setContentView(R.layout.dialog_list);
		listDialog.setCancelable(true);

		headerText = (TextView) listDialog.findViewById(R.id.txv_header);
		headerText.setTypeface(typeface);

		// Called last because it needs activity, which is assigned above.
		setupSizeChartDialog();
	}

	/**
	 * Creates the size chart dialog and caches its table container, no-data label and shoe-size
	 * row, so the chart tasks can refill them on each request. The close icon only dismisses the
	 * dialog.
	 */
	public final void setupSizeChartDialog()
	{
		sizeChartDialog = new Dialog(activity);
		sizeChartDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		sizeChartDialog.setContentView(R.layout.dialog_size_chart);
		sizeChartDialog.setCancelable(true);

		closeButton = (ImageView)sizeChartDialog.findViewById(R.id.img_close);
		sizeChartLayout = (LinearLayout)sizeChartDialog.findViewById(R.id.ll_size_chart);
		noDataText = (TextView)sizeChartDialog.findViewById(R.id.txv_no_data);
		shoeSizeLayout = (LinearLayout)sizeChartDialog.findViewById(R.id.ll_shoe_size_in_inches);
		shoeSizeInchesText = (TextView) sizeChartDialog.findViewById(R.id.txv_shoe_size_in_inches);

		closeButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				sizeChartDialog.dismiss();
			}
		});
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	/**
	 * Returns null. The row handlers reach items through the tag index instead.
	 */
	@Override
	public Object getItem(int i)
	{
		return null;
	}

	@Override
	public long getItemId(int i)
	{
		return 0;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup viewGroup)
	{
		ItemViewHolder viewHolder;

		// Recorded before anything is bound, because the tags and the item lookup below read this
		// field.
		position = pos;
		// Inflation and listener wiring run once per new view. A recycled view keeps its listeners
		// and only receives fresh tags further down.
		if(convertView == null)
		{
			viewHolder = new ItemViewHolder();
			// isListLayout chooses between the list and grid row layouts, and both must contain
			// every id looked up below, since each one is used straight away.
			convertView = inflater.inflate((isListLayout) ? R.layout.list_item_school_store_individual_items : R.layout.grid_item_school_store_individual_items, null);

			viewHolder.brandText = (TextView)convertView.findViewById(R.id.txv_brand_name);
			viewHolder.nameText = (TextView)convertView.findViewById(R.id.txv_item_name);
			viewHolder.priceText = (TextView)convertView.findViewById(R.id.txv_item_price);
			viewHolder.mrpText = (TextView)convertView.findViewById(R.id.txv_mrp);
			viewHolder.totalText = (TextView)convertView.findViewById(R.id.txv_total);
			viewHolder.gstText = (TextView)convertView.findViewById(R.id.txv_gst);
			viewHolder.quantityText = (TextView)convertView.findViewById(R.id.txv_quantity);
			viewHolder.colourText = (TextView)convertView.findViewById(R.id.txv_colour);
			viewHolder.sizeText = (TextView)convertView.findViewById(R.id.txv_size);
			viewHolder.sizeChartButton = (TextView)convertView.findViewById(R.id.txv_size_chart);
			viewHolder.addToCartButton = (TextView)convertView.findViewById(R.id.txv_add_to_cart);
			viewHolder.itemImage = (ImageView)convertView.findViewById(R.id.img_item);
			viewHolder.minusButton = (ImageView)convertView.findViewById(R.id.img_minus);
			viewHolder.plusButton = (ImageView)convertView.findViewById(R.id.img_plus);
			viewHolder.sizeLayout = (RelativeLayout)convertView.findViewById(R.id.rl_size);
			viewHolder.colourLayout = (RelativeLayout)convertView.findViewById(R.id.rl_colour);
			viewHolder.imageLayout = (RelativeLayout)convertView.findViewById(R.id.rl_img_item);
			viewHolder.quantityLayout = (RelativeLayout)convertView.findViewById(R.id.rl_quantity);

			viewHolder.brandText.setTypeface(typeface);
			viewHolder.nameText.setTypeface(typeface, Typeface.BOLD);
			viewHolder.priceText.setTypeface(typeface, Typeface.BOLD);
			viewHolder.mrpText.setTypeface(typeface);
			viewHolder.totalText.setTypeface(typeface, Typeface.BOLD);
			viewHolder.gstText.setTypeface(typeface);
			viewHolder.quantityText.setTypeface(typeface, Typeface.BOLD);
			viewHolder.sizeChartButton.setTypeface(typeface, Typeface.BOLD);
			viewHolder.addToCartButton.setTypeface(typeface, Typeface.BOLD);
			viewHolder.sizeText.setTypeface(typeface, Typeface.BOLD);
			viewHolder.colourText.setTypeface(typeface, Typeface.BOLD);

			// Strikes through the MRP, which is shown beside the lower selling price.
			viewHolder.mrpText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

			// A new row starts with the add button showing and quantity, total and GST hidden.
			// updateCartState switches these for items that are already in the cart.
			viewHolder.addToCartButton.setVisibility(View.VISIBLE);
			viewHolder.quantityLayout.setVisibility(View.GONE);
			viewHolder.totalText.setVisibility(View.GONE);
			viewHolder.gstText.setVisibility(View.GONE);

			viewHolder.sizeChartButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(final View view)
				{
					// The tags are Integer positions set on every bind, so this cast unboxes the
					// index of the row this view shows now.
					int index = (int) view.getTag();
					final SchoolStoreIndividualItemsModelClass item = items.get(index);

					// The item's chart type is passed along because LoadSizeChartTask uses it to
					// choose which table to draw.
					loadSizeChart(item.getCategoryId(), item.getSubCategoryId(), item.getItemName(), item.getSizeChartType(), item.getSizeChartGroupId());
				}
			});

			viewHolder.addToCartButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(final View view)
				{
					int index = (int)view.getTag();
					SchoolStoreIndividualItemsModelClass item = items.get(index);

					// Sends quantity 1. The row only switches to the quantity controls after the
					// cart reload finds the new entry.
					saveCartItem(item, 1); // Add to cart
				}
			});

			viewHolder.plusButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(final View view)
				{
					int index = (int)view.getTag();
					SchoolStoreIndividualItemsModelClass item = items.get(index);

					int quantity = item.getQuantity();
					// The item's available stock is the upper bound. For example, with 3 available
					// and a quantity of 3 already, the alert shows and nothing is saved.
					if(quantity < item.getAvailableItemCount())
					{
						int newQuantity = quantity + 1;
						// Stores the new count as the selected quantity, which refreshPrices
						// prefers over the stored quantity whenever it is above zero.
						item.setSelectedQuantity(quantity + 1);

						refreshPrices(item);
						// Saves the new count to the server. The cart reload that follows rewrites
						// the stored quantity and redraws the row.
						saveCartItem(item, newQuantity); // Save to cart

						item.getQuantityTextView().setText(String.valueOf(newQuantity));

						// Redraws price and MRP with the same two-decimal format that
						// refreshPrices uses, and shows the MRP only when it is above the price.
						item.getPriceTextView().setText("Rs." + new DecimalFormat("##.##").format(item.getPrice()));
						item.getMrpTextView().setText("Rs." + new DecimalFormat("##.##").format(item.getMrp()));
						if(item.getMrp() > item.getPrice())
						{
							item.getMrpTextView().setVisibility(View.VISIBLE);
						}
						else
						{
							item.getMrpTextView().setVisibility(View.GONE);
						}
					}
					else
					{
						// Display alert
						UiUtils.createDialog(context, "", "Quantity not available").show();
					}
				}
			});

			viewHolder.minusButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(final View view)
				{
					int index = (int)view.getTag();
					SchoolStoreIndividualItemsModelClass item = items.get(index);
					// A click at zero does nothing, so the count never goes below zero.
					if(item.getQuantity() > 0)
					{
						item.setSelectedQuantity(item.getQuantity() - 1);
						// If the quantity then reads zero, 0 is saved and the price fields are
						// recomputed. Any other value is saved as it stands.
						if(item.getQuantity() == 0)
						{
							// Remove this item from Cart
							saveCartItem(item, 0);
							refreshPrices(item);
						}
						else
							saveCartItem(item, item.getQuantity()); // Save to cart
					}
				}
			});

			viewHolder.sizeLayout.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					int index = (int)view.getTag();
					final SchoolStoreIndividualItemsModelClass item = items.get(index);

					showSizeDialog(item);
				}
			});

			viewHolder.colourLayout.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					int index = (int)view.getTag();
					SchoolStoreIndividualItemsModelClass item = items.get(index);

					// Pushes the size of the cached cart to the screen's cart badge before the
					// colour dialog opens.
					updateCartCount(cartEntryCount());
					showColourDialog(item);
				}
			});

			viewHolder.imageLayout.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					int index = (int)view.getTag();
					final SchoolStoreIndividualItemsModelClass item = items.get(index);

					// Same badge refresh as the colour handler, followed by the item's detail
					// dialog.
					updateCartCount(cartEntryCount());
					UiUtils.showItemDetailDialog(activity, item);
				}
			});

			// The holder is kept on the view, so a recycled view skips all the lookups above.
			convertView.setTag(viewHolder);
		}
		else
			viewHolder = (ItemViewHolder)convertView.getTag();

		// Tagging runs on every bind, recycled view or not, so listeners wired once always act on
		// the row now shown.
		viewHolder.minusButton.setTag(position);
		viewHolder.plusButton.setTag(position);
		viewHolder.addToCartButton.setTag(position);
		viewHolder.sizeLayout.setTag(position);
		viewHolder.colourLayout.setTag(position);
		viewHolder.imageLayout.setTag(position);
		viewHolder.sizeChartButton.setTag(position);

		// Handing the row's views to the item lets applyColour, applySize, updateCartState,
		// refreshPrices and the plus handler update this row through the item alone.
		final SchoolStoreIndividualItemsModelClass item = items.get(position);
		item.setAddToCartButton(viewHolder.addToCartButton);
		item.setQuantityLayout(viewHolder.quantityLayout);
		item.setGstTextView(viewHolder.gstText);
		item.setPriceTextView(viewHolder.priceText);
		item.setMrpTextView(viewHolder.mrpText);
		item.setQuantityTextView(viewHolder.quantityText);
		item.setTotalTextView(viewHolder.totalText);
		item.setSizeTextView(viewHolder.sizeText);
		item.setColourTextView(viewHolder.colourText);
		item.setSizeLayout(viewHolder.sizeLayout);
		item.setColourLayout(viewHolder.colourLayout);
		item.setBrandTextView(viewHolder.brandText);
		item.setItemImageView(viewHolder.itemImage);

		// The size chart button appears only when the item reports at least one chart.
		if(item.getSizeChartCount() > 0)
		{
			viewHolder.sizeChartButton.setVisibility(View.VISIBLE);
		}
		else
		{
			viewHolder.sizeChartButton.setVisibility(View.GONE);
		}

		viewHolder.nameText.setText(item.getItemName());

		String colour = item.getColour();
		ArrayList<SchoolStoreIndividualItemColoursModelClass> colours = item.getColours();

		// The colour picker is shown whenever colours exist. applyColour below may hide it again
		// when the only colour has a blank name.
		if(colours.size() > 0)
		{
			item.getColourLayout().setVisibility(View.VISIBLE);
		}
		else
		{
			item.getColourLayout().setVisibility(View.GONE);
		}

		// The variant is chosen in this order: the saved colour if it matches one in the list
		// (ignoring case), otherwise the first colour. With no colours, no variant is applied.
		if(colour != null && colour.trim().length() > 0)
		{
			boolean isLoaded = false;
			for(SchoolStoreIndividualItemColoursModelClass itm : colours)
			{
				if(colour.equalsIgnoreCase(itm.getColour()))
				{
					isLoaded = true;
					applyColour(colours.size(), itm, item);
					break;
				}
			}

			if(!isLoaded && colours.size() > 0)
			{
				applyColour(colours.size(), colours.get(0), item);
			}
		}
		else if(colours.size() > 0)
		{
			applyColour(colours.size(), colours.get(0), item);
		}

		// Runs last, so price, total and GST reflect whichever colour and size were just applied.
		refreshPrices(item);

		return convertView;
	}

	/**
	 * Makes colourModel the item's colour, then picks a size from that colour's list the same way
	 * getView picks a colour: the saved size if it matches, otherwise the first size. colourCount
	 * only decides whether the colour picker stays visible.
	 */
	public final void applyColour(int colourCount, SchoolStoreIndividualItemColoursModelClass colourModel, SchoolStoreIndividualItemsModelClass item)
	{
		item.setColour(colourModel.getColour());
		item.getColourTextView().setText(item.getColour());

		ArrayList<SchoolStoreIndividualItemSizesModelClass> sizes = colourModel.getSizes();
		if(sizes.size() > 0)
		{
			item.getSizeLayout().setVisibility(View.VISIBLE);
		}
		else
		{
			item.getSizeLayout().setVisibility(View.GONE);
		}

		String size = item.getSize();
		if(size != null && size.trim().length() > 0)
		{
			boolean isLoaded = false;
			for(SchoolStoreIndividualItemSizesModelClass itm : sizes)
			{
				if(size.equalsIgnoreCase(itm.getSize()))
				{
					isLoaded = true;
					applySize(sizes.size(), itm, item);
					break;
				}
			}

			if(!isLoaded && sizes.size() > 0)
			{
				applySize(sizes.size(), sizes.get(0), item);
			}
		}
		else if(sizes.size() > 0)
		{
			applySize(sizes.size(), sizes.get(0), item);
		}

		String colour = item.getColour();
		// The picker is hidden only when there is exactly one colour and its name is blank. Two
		// colours, or any named colour, keep it visible.
		if(colourCount == 1 && (colour == null || colour.trim().length() == 0))
			item.getColourLayout().setVisibility(View.GONE);
		else
			item.getColourLayout().setVisibility(View.VISIBLE);
	}

	/**
	 * Copies the chosen size's item id, price, MRP, tax and image onto the item, so the item id
	 * later sent to the cart is the size variant's id. It then loads the image, sets the picker's
	 * visibility and re-reads the cart state.
	 */
	public final void applySize(int sizeCount, SchoolStoreIndividualItemSizesModelClass sizeModel, SchoolStoreIndividualItemsModelClass item)
	{
		item.setSize(sizeModel.getSize());
		item.setItemId(sizeModel.getSchoolStoreItemId());
		item.setItemPrice(sizeModel.getItemPrice());
		item.setMrp(sizeModel.getMrp());
		item.setTaxValue(sizeModel.getTaxValue());
		item.setTaxType(sizeModel.getTaxType());
		item.setImagePath(sizeModel.getImagePath());

		item.getSizeTextView().setText(item.getSize());

		// Brand name
		String brandName = sizeModel.getBrandName();
		// A null, empty or literal "null" brand name hides the brand label.
		if(brandName != null && brandName.length() > 0 && !brandName.equalsIgnoreCase("null"))
		{
			item.getBrandTextView().setText(brandName);
			item.getBrandTextView().setVisibility(View.VISIBLE);
		}
		else
			item.getBrandTextView().setVisibility(View.GONE);

		// Image
		String imagePath = sizeModel.getImagePath();
		// The image path gets the same absence test. A missing path shows the placeholder drawable
		// instead of a Glide load.
		if(imagePath != null && imagePath.length() > 0 && !imagePath.equalsIgnoreCase("null"))
		{
			Glide.with(context).load(imagePath).into(item.getItemImageView());
		}
		else
			item.getItemImageView().setImageResource(R.drawable.noimage);

		String size = item.getSize();
		// Same rule as for colours: a single size with a blank name hides the size picker.
		if(sizeCount == 1 && (size == null || size.trim().length() == 0) )
			item.getSizeLayout().setVisibility(View.GONE);
		else
			item.getSizeLayout().setVisibility(View.VISIBLE);

		// Runs last because the cart lookup matches on the size, colour and item id set above.
		updateCartState(item);
	}

	/**
	 * Opens the shared list dialog with this item's colours and wires its OK button to this item.
	 */
	public final void showColourDialog(final SchoolStoreIndividualItemsModelClass item)
	{
		headerText.setText("Select Colour:");

		// Reset before each opening, so a pick made in an earlier dialog cannot carry over.
		selectedIndex = -1;

		final ArrayList<SchoolStoreIndividualItemColoursModelClass> colours = item.getColours();

		// If the dialog is already open, it returns before any listener or adapter is replaced.
		if(listDialog.isShowing()) return;

		TextView okButton = (TextView)listDialog.findViewById(R.id.txv_ok);
		okButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(selectedIndex == -1)
				{
					Toast.makeText(context, "Please select a colour", Toast.LENGTH_SHORT).show();
					return;
				}

				listDialog.dismiss();

				// Only a different colour clears both quantities and reapplies the variant, which
				// takes a same-named size in the new colour or else its first size. Choosing the
				// current colour again changes nothing.
				if(!item.getColour().equalsIgnoreCase(colours.get(selectedIndex).getColour()))
				{
					item.setQuantity(0);
					item.setSelectedQuantity(0);
					applyColour(colours.size(), colours.get(selectedIndex), item);
				}
			}
		});

		ListView listView = (ListView) listDialog.findViewById(R.id.lstv_items);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				selectedIndex = position;
			}
		});
		// ArrayAdapter shows each colour model's toString() text in the custom row layout.
		ArrayAdapter<SchoolStoreIndividualItemColoursModelClass> adapter = new ArrayAdapter<SchoolStoreIndividualItemColoursModelClass>(context, R.layout.custom, colours);
		listView.setAdapter(adapter);

		// Preselects the current colour. If none matches, row 0 is checked on screen but
		// selectedIndex stays -1, so OK still asks for a choice.
		if(item.getColour() != null && item.getColour().length() > 0)
		{
			int checkedIndex = 0;
			for(int i = 0; i < colours.size(); i++)
			{
				if(item.getColour().equalsIgnoreCase(colours.get(i).getColour()))
				{
					selectedIndex = i;
					checkedIndex = i;
					break;
				}
			}

			listView.setItemChecked(checkedIndex, true);
		}

		// An empty colour list shows a toast instead of opening an empty dialog.
		if(colours.size() > 0)
			listDialog.show();
		else
			Toast.makeText(context, "Colours not available", Toast.LENGTH_LONG).show();
	}

	/**
	 * The sizes come from the item's current colour. If that colour is blank or not found, colour
	 * index 0 is used; for example, "Red" missing from Blue and Green gives Blue's sizes.
	 */
	public final void showSizeDialog(final SchoolStoreIndividualItemsModelClass item)
	{
		headerText.setText("Select Size:");

		selectedIndex = -1;

		String colour = item.getColour();
		int colourIndex = 0;

		ArrayList<SchoolStoreIndividualItemColoursModelClass> colours = item.getColours();
		if(colour != null && colour.trim().length() > 0)
		{
			for(int i = 0; i < colours.size(); i++)
			{
				if(colour.equalsIgnoreCase(colours.get(i).getColour()))
				{
					colourIndex = i;
					break;
				}
			}
		}

		// With no colours the size list is empty, so the dialog never opens and the toast below
		// appears instead.
		final ArrayList<SchoolStoreIndividualItemSizesModelClass> sizes = colours.size() > 0 ? colours.get(colourIndex).getSizes() : new ArrayList<SchoolStoreIndividualItemSizesModelClass>();

		if(listDialog.isShowing()) return;

		TextView okButton = listDialog.findViewById(R.id.txv_ok);
		// SizeSelectListener keeps this call's sizes and item, so OK applies the pick to the item
		// the dialog was opened for.
		okButton.setOnClickListener(new SizeSelectListener(SchoolStoreItemAdapter.this, sizes, item));

		ListView listView = (ListView) listDialog.findViewById(R.id.lstv_items);
		// ItemClickForwarder stores the tapped row in selectedIndex, as the colour dialog's inline
		// listener does.
		listView.setOnItemClickListener(new ItemClickForwarder(SchoolStoreItemAdapter.this));
		ArrayAdapter<SchoolStoreIndividualItemSizesModelClass> adapter = new ArrayAdapter<SchoolStoreIndividualItemSizesModelClass>(context, R.layout.custom, sizes);
		listView.setAdapter(adapter);

		if(item.getSize() != null && item.getSize().length() > 0)
		{
			int checkedIndex = 0;
			for(int i = 0; i < sizes.size(); i++)
			{
				if(item.getSize().equalsIgnoreCase(sizes.get(i).getSize()))
				{
					selectedIndex = i;

					// The matched size also records its item id in selectedSizeId.
					selectedSizeId = sizes.get(i).getSchoolStoreItemId();

					checkedIndex = i;
					break;
				}
			}

			listView.setItemChecked(checkedIndex, true);
		}

		if(sizes.size() > 0)
			listDialog.show();
		else
			Toast.makeText(context, "Size not available", Toast.LENGTH_LONG).show();
	}

	/**
	 * Works out quantity, total and GST for one item and writes them to the row views the item
	 * holds.
	 */
	public final void refreshPrices(SchoolStoreIndividualItemsModelClass item)
	{
		int quantity = item.getQuantity();
		// The selected quantity wins when it is positive. For example, stored 2 and selected 3
		// gives 3, while selected 0 falls back to 2.
		if(item.getSelectedQuantity() > 0)
			quantity = item.getSelectedQuantity();

		double price = item.getPrice();
		if(item.getPrice() > 0) price = item.getPrice();

		double total = quantity * price;
		double gst = 0.0;
		double grandTotal = total;
		// Tax type 0 adds no GST. Type 1 means the price already includes tax, and any other
		// non-zero type adds tax on top.
		if(item.getTaxType() != 0)
		{
			if(item.getTaxType() == 1) // Inclusive
			{
				// Inclusive tax: a total of 236 at 18 gives 236 / 118 * 100 = 200 before tax, so
				// GST is 36 and the grand total stays 236. With a tax value of zero or less, GST
				// works out to 0.
				if(item.getTaxValue() > 0) gst = (total / (100 + item.getTaxValue())) * 100;
				else gst = total;
				gst = total - gst;
			}
			else // Exclusive
			{
				// Exclusive tax: a total of 200 at 18 gives GST 36 and a grand total of 236.
				if(item.getTaxValue() > 0)
					gst = (total * item.getTaxValue()) / 100;
				grandTotal = total + gst;
			}
		}

		// The item keeps quantity times price as its total. The grand total only reaches the total
		// label.
		item.setTotal(total);
		item.setGst(gst);

		item.getQuantityTextView().setText(String.valueOf(quantity));
		// The ##.## pattern prints at most two decimals and drops trailing zeros, so 236.0 shows
		// as "Rs.236" and 12.5 as "Rs.12.5".
		item.getPriceTextView().setText("Rs." + new DecimalFormat("##.##").format(price));
		item.getMrpTextView().setText("Rs." + new DecimalFormat("##.##").format(item.getMrp()));
		item.getTotalTextView().setText("Rs." + new DecimalFormat("##.##").format(grandTotal));
		item.getGstTextView().setText("GST: Rs." + new DecimalFormat("##.##").format(gst));

		// The MRP shows only when it is above the price actually charged.
		if(item.getMrp() > price)
		{
			item.getMrpTextView().setVisibility(View.VISIBLE);
		}
		else
		{
			item.getMrpTextView().setVisibility(View.GONE);
		}
	}

	/**
	 * Looks in cartJson for an entry that matches this item on name, size and colour (ignoring
	 * case) and on the exact item id. A match copies its Quantity onto the item and swaps the add
	 * button for the quantity controls and total.
	 */
	public final void updateCartState(SchoolStoreIndividualItemsModelClass item)
	{
		try
		{
			JSONArray array = new JSONArray(cartJson);

			boolean isCartItem = false;
			for(int i = 0; i < array.length(); i++)
			{
				JSONObject object = array.getJSONObject(i);

				String itemName = object.getString("ItemName");
				String size = object.getString("Size");
				String colour = object.getString("Colour");
				int itemId = object.getInt("ItemId");
				if(item.getItemName().equalsIgnoreCase(itemName) && item.getSize().equalsIgnoreCase(size) && item.getColour().equalsIgnoreCase(colour) &&
						item.getItemId() == itemId)
				{
					int quantity = object.getInt("Quantity");
					item.setQuantity(quantity);

					isCartItem = true;
					break;
				}
			}

			if(isCartItem)
			{
				item.getAddToCartButton().setVisibility(View.GONE);
				item.getQuantityLayout().setVisibility(View.VISIBLE);
				item.getTotalTextView().setVisibility(View.VISIBLE);
			}
			else
			{
				item.getAddToCartButton().setVisibility(View.VISIBLE);
				item.getQuantityLayout().setVisibility(View.GONE);
				// INVISIBLE hides the total but keeps its space in the layout, unlike the GONE
				// used for the quantity controls.
				item.getTotalTextView().setVisibility(View.INVISIBLE);
			}

			refreshPrices(item);
		}
		catch (JSONException e)
		{
			// A malformed cartJson, or an entry missing one of the five keys, ends up here, and
			// the row's visibility and prices are left as they were.
			e.printStackTrace();
		}
	}

	/**
	 * Caches a row's view lookups. It is stored as the row view's tag.
	 */
	public static class ItemViewHolder
	{
		public TextView nameText;
		public TextView brandText;
		public TextView priceText;
		public TextView totalText;
		public TextView gstText;
		public TextView quantityText;
		public TextView colourText;
		public TextView sizeText;
		public TextView mrpText;
		public TextView sizeChartButton;

		public RelativeLayout colourLayout;
		public RelativeLayout quantityLayout;
		public RelativeLayout sizeLayout;
		public RelativeLayout imageLayout;

		public ImageView plusButton;
		public ImageView minusButton;

		public ImageView itemImage;

		public TextView addToCartButton;
	}

	/**
	 * Starts SaveCartTask only when an active network is available and connected; otherwise it
	 * just shows a toast. The second argument is the quantity to store, and the minus handler
	 * passes 0.
	 */
	public final void saveCartItem(SchoolStoreIndividualItemsModelClass item, int status)
	{
		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (null != connectivityManager.getActiveNetworkInfo())
		{
			if (connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected())
			{
				SaveCartTask task = new SaveCartTask(item, status);
				task.execute();
			} else
				Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
		} else
			Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Saves one cart line off the main thread, then on success chains into loadCartItems so that
	 * cartJson and the row follow the server's cart. Its position field holds the quantity given
	 * to saveCartItem.
	 */
	public class SaveCartTask extends AsyncTask<String, String, String>
	{
		public SoapObject result;
		public SchoolStoreIndividualItemsModelClass item;
		public int position;

		public SaveCartTask(SchoolStoreIndividualItemsModelClass item, int position)
		{
			this.item = item;
			this.position = position;
		}

		@Override
		public String doInBackground(String... strings)
		{
			try
			{
				// An exception leaves result null, which onPostExecute reports with the network
				// error dialog.
				result = SchoolApi.saveSchoolStoreCartItems(context, item.getItemId(), position, enrollmentId, storeId);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			return null;
		}

		@Override
		public void onPostExecute(String strings)
		{
			if(loadingDialog != null && loadingDialog.isShowing())
			{
				loadingDialog.dismiss();
			}

			try
			{
				if(result != null)
				{
					// The cart reload runs whenever the result property is present. Its text is
					// not checked further.
					if(result.getProperty("Save_SchoolStore_CartItemsResult") != null)
					{
						String response = result.getProperty("Save_SchoolStore_CartItemsResult").toString();

						// The same item is passed on, so updateCartState redraws that row from the
						// fresh cart.
						loadCartItems(item);
					}
				}
				else
				{
					UiUtils.showNetworkErrorDialog(activity);
				}
			}
			catch(Exception exp)
			{
				exp.printStackTrace();

				UiUtils.showNetworkErrorDialog(activity);
			}
		}

		@Override
		public void onPreExecute()
		{
			// Shown only if it is not already up.
			if(loadingDialog != null && !loadingDialog.isShowing())
				loadingDialog.show();
		}
	}

	/**
	 * Same network check as saveCartItem, followed by LoadCartTask for this item.
	 */
	public final void loadCartItems(SchoolStoreIndividualItemsModelClass item)
	{
		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (null != connectivityManager.getActiveNetworkInfo()) {
			if (connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
				LoadCartTask task = new LoadCartTask(item);
				task.execute();
			} else
				Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
		} else
			Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Fetches the student's whole cart and makes it the adapter's cartJson.
	 */
	public class LoadCartTask extends AsyncTask<String, String, String>
	{
		public SoapObject result;
		public SchoolStoreIndividualItemsModelClass item;

		public LoadCartTask(SchoolStoreIndividualItemsModelClass item)
		{
			this.item = item;
		}

		@Override
		public String doInBackground(String... strings)
		{
			try
			{
				result = SchoolApi.getCartItems(context, studentGuid, enrollmentId);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			return null;
		}

		@Override
		public void onPostExecute(String strings)
		{
			if(loadingDialog != null && loadingDialog.isShowing())
			{
				loadingDialog.dismiss();
			}

			try
			{
				if(result != null)
				{
					if(result.getProperty("Get_SchoolStore_CartItemsResult") != null)
					{
						String cartItems = result.getProperty("Get_SchoolStore_CartItemsResult").toString();

						// cartJson must be replaced before updateCartState runs, because that
						// method reads the field. The badge shows the number of entries, so a
						// reply holding two JSON objects shows 2.
						cartJson = cartItems;
						JSONArray array = new JSONArray(cartItems);

						updateCartCount(array.length());
						updateCartState(item);
					}
				}
				else
				{
					UiUtils.showNetworkErrorDialog(activity);
				}
			}
			catch(Exception exp)
			{
				exp.printStackTrace();

				// A parse failure here shows a retry toast, while a null result gets the network
				// dialog.
				Toast.makeText(context, "Something went wrong, please try again!!", Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onPreExecute()
		{
			loadingDialog.show();
		}
	}

	/**
	 * Reaches the activity through its static currentInstance. If that is null, the count is
	 * dropped.
	 */
	public final void updateCartCount(int count)
	{
		SchoolStoreIndividualItemCatsActivity currentInstance = SchoolStoreIndividualItemCatsActivity.currentInstance;
		if(currentInstance != null)
			currentInstance.updateCartCount(count);
	}

	/**
	 * Counts the entries in the cached cartJson without calling the server. Text that does not
	 * parse counts as 0.
	 */
	private int cartEntryCount()
	{
		try
		{
			return new JSONArray(cartJson).length();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * As an inner class it writes the enclosing adapter's selectedIndex. The constructor argument
	 * is not stored.
	 */
	class ItemClickForwarder implements AdapterView.OnItemClickListener
	{
		ItemClickForwarder(SchoolStoreItemAdapter target)
		{

		}

		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			selectedIndex = position;
		}
	}

	/**
	 * OK handler of the size dialog. It refuses to close until a row is picked.
	 */
	class SizeSelectListener implements View.OnClickListener
	{
		ArrayList<SchoolStoreIndividualItemSizesModelClass> localSizes;
		SchoolStoreIndividualItemsModelClass localItem;

		SizeSelectListener(SchoolStoreItemAdapter target, ArrayList<SchoolStoreIndividualItemSizesModelClass> _sizes, SchoolStoreIndividualItemsModelClass _item)
		{
			this.localSizes = _sizes;
			this.localItem = _item;
		}

		@Override
		public void onClick(View view)
		{
			if(selectedIndex == -1)
			{
				Toast.makeText(context, "Please select a size", Toast.LENGTH_SHORT).show(); // Please select size
				return;
			}

			listDialog.dismiss();

			// Only a different size name clears both quantities and applies the new variant.
			// applySize then reloads the quantity from the cart if that variant is already there.
			if(!localItem.getSize().equalsIgnoreCase(localSizes.get(selectedIndex).getSize()))
			{
				localItem.setQuantity(0);
				localItem.setSelectedQuantity(0);
				applySize(localSizes.size(), localSizes.get(selectedIndex), localItem);
			}
		}
	}

	/**
	 * Entry point for shoe charts. It runs LoadBaselineTask with the shoe size groups already
	 * fetched, behind the same network check.
	 */
	public final void loadStudentBaseline(ArrayList<ShoeSizeGroup> _shoeSizes)
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (null != connectivityManager.getActiveNetworkInfo()) {
			if (connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
				LoadBaselineTask task = new LoadBaselineTask(_shoeSizes);
				task.execute();
			} else
				Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_LONG).show();
		} else
			Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_LONG).show();
	}

	/**
	 * Fetches the student's baseline measurements, fills the shoe-size row from them, then draws
	 * the foot size table from the groups it was given.
	 */
	public class LoadBaselineTask extends AsyncTask<String, String, String>
	{
		public ArrayList<ShoeSizeGroup> shoeSizes;

		public SoapObject result;

		public LoadBaselineTask(ArrayList<ShoeSizeGroup> _shoeSizes)
		{
			this.shoeSizes = _shoeSizes;
		}

		@Override
		public String doInBackground(String... strings)
		{
			try
			{
				// Reads the enrollment id from preferences again on the background thread instead
				// of using the field set in the constructor.
				SharedPreferences prefs = UiUtils.getPreferences(context);
				String enrollmentId = prefs.getString("studentEnrollmentIdKey", "0");

				result = SchoolApi.getSchoolStoreStudentBaseLine(activity, Integer.parseInt(enrollmentId));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			return null;
		}

		@Override
		public void onPreExecute()
		{
			loadingDialog.show();
		}

		@Override
		public void onPostExecute(String s)
		{
			// Closes the loading dialog that LoadSizeChartTask dismissed and this task showed
			// again.
			if(loadingDialog.isShowing())
				loadingDialog.dismiss();

			if(result != null)
			{
				try
				{
					if(result.getProperty("Get_SchoolStore_StudentBaseLineResult") != null)
					{
						String studentBaseLineJson = result.getProperty("Get_SchoolStore_StudentBaseLineResult").toString();

						// A response of "0" means there is no baseline, and in that case only the
						// foot size table is drawn.
						if(!studentBaseLineJson.equals("0"))
						{
							Gson gson = new Gson();
							// MediaItemObserver's getType() gives the type that Gson parses the
							// baseline into.
							Type type = new MediaItemObserver(this).getType();

							MeasurementSet set = gson.fromJson(studentBaseLineJson, type);

							ArrayList<GarmentMeasurements> uniformMeasurements = set.getUniformMeasurements();
							ArrayList<ShoeSizeRecord> shoeMeasurements = set.getShoeMeasurements();

							if(uniformMeasurements.size() > 0)
							{
								GarmentMeasurements measurements = uniformMeasurements.get(0);
							}

							// Only the first shoe record is used. Its inches and creation date
							// fill the shoe-size row, which is hidden when the inches value is
							// blank or "null". With no records the row stays hidden, as
							// LoadSizeChartTask left it.
							if(shoeMeasurements.size() > 0)
							{
								ShoeSizeRecord record = shoeMeasurements.get(0);
								if(record.getShoeSizeInches() != null && record.getShoeSizeInches().length() > 0 && !record.getShoeSizeInches().equalsIgnoreCase("null"))
								{
									shoeSizeLayout.setVisibility(View.VISIBLE);
									shoeSizeInchesText.setText(record.getShoeSizeInches() + " (" + record.getCreatedDate() + ")");
								}
								else
									shoeSizeLayout.setVisibility(View.GONE);
							}

						}
						// Reached for any present result property, with or without a baseline. A
						// missing property leaves the dialog's contents as LoadSizeChartTask
						// cleared them.
						UiUtils.populateFootSizeTable(context, shoeSizes, sizeChartLayout, noDataText, sizeChartDialog);
					}
				}
				catch (Exception exp)
				{
					UiUtils.showNetworkErrorDialog(activity);
					exp.printStackTrace();
				}
			}
			else
			{
				UiUtils.showNetworkErrorDialog(activity);
			}
		}
	}

	/**
	 * Same network guard as the cart calls. groupName is passed on as the task's chartName.
	 */
	public final void loadSizeChart(int categoryId, int subCategoryId, String groupName, int sizeChartType, int sizeChartGroupId)
	{
		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (null != connectivityManager.getActiveNetworkInfo())
		{
			if (connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected())
			{
				LoadSizeChartTask task = new LoadSizeChartTask(categoryId, subCategoryId, groupName, sizeChartType, sizeChartGroupId);
				task.execute();
			}
			else
				Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
		}
		else
			Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Fetches the chart for one category, subcategory and group, clears the dialog, then draws the
	 * table that chartType asks for.
	 */
	public class LoadSizeChartTask extends AsyncTask<String, String, String>
	{
		public int categoryId;
		public int subCategoryId;
		public String chartName;
		public int chartType;
		public int groupId;

		public SoapObject result;

		public LoadSizeChartTask(int _categoryId, int _subCategoryId, String _chartName, int _chartType, int _groupId)
		{
			this.categoryId = _categoryId;
			this.subCategoryId = _subCategoryId;
			this.chartName = _chartName;
			this.chartType = _chartType;
			this.groupId = _groupId;
		}

		@Override
		public void onPreExecute()
		{
			loadingDialog.show();
		}

		@Override
		public String doInBackground(String... strings)
		{
			try
			{
				// organizationId and storeId come from the adapter, and the other ids come from
				// the item that was clicked.
				result = SchoolApi.getSchoolStoreCategorySizeChart(context, organizationId, storeId, categoryId, subCategoryId, groupId);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			return null;
		}

		@Override
		public void onPostExecute(String s)
		{
			if(loadingDialog != null && loadingDialog.isShowing())
			{
				loadingDialog.dismiss();
			}

			try
			{
				if(result != null)
				{
					if (result.getProperty("GET_SchoolStore_CategorySizeChart_NewResult") != null)
					{
						String response = result.getProperty("GET_SchoolStore_CategorySizeChart_NewResult").toString();

						Gson gson = new Gson();
						Type type = new DataItemBinder(this).getType();
						SchoolStoreSizes sizeChart = gson.fromJson(response, type);

						// Everything is hidden and the old table removed first, so each request
						// starts from an empty dialog.
						sizeChartLayout.setVisibility(View.GONE);
						noDataText.setVisibility(View.GONE);
						shoeSizeLayout.setVisibility(View.GONE);

						sizeChartLayout.removeAllViews();

						// chartType picks the helper: 1 the chest table, 2 the skirt table, 3 the
						// waist and inseam table, 5 the bust, waist and hip table, and 6 the plain
						// size table. Any value not handled here draws nothing.
						if(chartType == 1)
						{
							ArrayList<ShirtSize> sizes = sizeChart.getShirtSizes();

							UiUtils.populateChestTable(context, sizes, sizeChartLayout, noDataText, sizeChartDialog);
						}
						else if(chartType == 2)
						{
							ArrayList<SkirtSize> sizes = sizeChart.getSkirtSizes();

							UiUtils.populateSkirtTable(context, sizes, sizeChartLayout, noDataText, sizeChartDialog);
						}
						else if(chartType == 3)
						{
							ArrayList<PantsSize> sizes = sizeChart.getPantsSizes();

							UiUtils.populateWaistInseamTable(context, sizes, sizeChartLayout, noDataText, sizeChartDialog);
						}
						else if(chartType == 4) // Shoe sizes need the student's baseline first
						{
							ArrayList<ShoeSizeGroup> sizes = sizeChart.getShoeSizes();

							// Drawing passes to LoadBaselineTask, which calls
							// populateFootSizeTable once its reply arrives. The loading dialog
							// shows again in the meantime.
							loadStudentBaseline(sizes);
						}
						else if(chartType == 5)
						{
							ArrayList<PinaforeSize> sizes = sizeChart.getPinoSizes();

							UiUtils.populateBustWaistHipTable(context, sizes, sizeChartLayout, noDataText, sizeChartDialog);
						}
						else if(chartType == 6)
						{
							ArrayList<ItemSize> sizes = sizeChart.getBeltSizes();

							UiUtils.populateSizeTable(context, sizes, sizeChartLayout, noDataText, sizeChartDialog);
						}
					}
				}
				else
					UiUtils.showNetworkErrorDialog(activity);
			}
			catch(Exception exp)
			{
				exp.printStackTrace();
				UiUtils.showNetworkErrorDialog(activity);
			}
		}
	}

	// Accessors for the click listeners that work on this adapter's rows and dialogs.
	public static ArrayList<SchoolStoreIndividualItemsModelClass> getItems(SchoolStoreItemAdapter adapter)
	{
		return adapter.items;
	}

	public static Context getContext(SchoolStoreItemAdapter adapter)
	{
		return adapter.context;
	}

	public static int getSelectedIndex(SchoolStoreItemAdapter adapter)
	{
		return adapter.selectedIndex;
	}

	public static long getLastUpdated(SchoolStoreItemAdapter adapter)
	{
		// lastUpdated is read and set only through this pair.
		return adapter.lastUpdated;
	}

	public static void setLastUpdated(SchoolStoreItemAdapter adapter, long time)
	{
		adapter.lastUpdated = time;
	}

	public static Dialog getListDialog(SchoolStoreItemAdapter adapter)
	{
		return adapter.listDialog;
	}

	/**
	 * The wrappers forward to the instance methods unchanged, so their ordering still holds; for
	 * example, applySizeFor also re-reads the cart state.
	 */
	public static void applyColourFor(SchoolStoreItemAdapter adapter, int colourCount, SchoolStoreIndividualItemColoursModelClass colour, SchoolStoreIndividualItemsModelClass item)
	{
		adapter.applyColour(colourCount, colour, item);
	}

	public static void applySizeFor(SchoolStoreItemAdapter adapter, int sizeCount, SchoolStoreIndividualItemSizesModelClass size, SchoolStoreIndividualItemsModelClass item)
	{
		adapter.applySize(sizeCount, size, item);
	}

	public static void refreshPricesFor(SchoolStoreItemAdapter adapter, SchoolStoreIndividualItemsModelClass item)
	{
		adapter.refreshPrices(item);
	}

	public static void saveCartItemFor(SchoolStoreItemAdapter adapter, SchoolStoreIndividualItemsModelClass item, int quantity)
	{
		adapter.saveCartItem(item, quantity);
	}

	public static void updateCartStateFor(SchoolStoreItemAdapter adapter, SchoolStoreIndividualItemsModelClass item)
	{
		adapter.updateCartState(item);
	}

	public static void loadSizeChartFor(SchoolStoreItemAdapter adapter, int categoryId, int subCategoryId, String groupName, int sizeChartType, int sizeChartGroupId)
	{
		adapter.loadSizeChart(categoryId, subCategoryId, groupName, sizeChartType, sizeChartGroupId);
	}

	/**
	 * Public route into loadCartItems, with the same network check and the same reload and redraw
	 * of the given item.
	 */
	public final void loadCartItemsOf(SchoolStoreIndividualItemsModelClass item)
	{
		loadCartItems(item);
	}
}
