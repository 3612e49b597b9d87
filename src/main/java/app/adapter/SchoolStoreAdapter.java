/*
 * Binds school-store catalog items to list or grid rows, where the user can tick optional items,
 * change quantities down to a minimum, pick a size and open a size chart. Each row's views are
 * stored on its model object, so the size dialog and updatePrices write straight into the row that
 * last bound that item. Quantity and selection changes go through updatePrices, which works out
 * the subtotal, GST and total and refreshes the list; ticking an item also refreshes the cart
 * count on the open store screens. Size charts load in SizeChartTask, and shoe charts (type 4)
 * chain into BaseLineTask before drawing.
 */
package app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import app.model.CatalogItem;
import app.model.GarmentMeasurements;
import app.model.MeasurementSet;
import app.model.PantsSize;
import app.model.PinaforeSize;
import app.model.SchoolStoreSizes;
import app.model.ShirtSize;
import app.model.ShoeSizeGroup;
import app.model.ShoeSizeRecord;
import app.model.SkirtSize;
import app.model.ItemSize;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.activity.SchoolStoreItemViewer;
import com.dalbenia.srigayatri.activity.SchoolStoreKitCatVendorWiseItemsActivity;
import com.dalbenia.srigayatri.activity.SchoolStoreKitCatWiseItemsActivity;
import com.dalbenia.srigayatri.model.SchoolStoreItemsModelClass;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
public class SchoolStoreAdapter extends BaseAdapter {

    /**
     * Holds the list passed in by the caller, not a copy; every row click finds its item by
     * indexing this list with the position stored in the clicked view's tag.
     */
    public ArrayList<SchoolStoreItemsModelClass> arrListItem = new ArrayList<>();

    public Context context;
    public Activity activity;

    /**
     * Position of the row currently being bound in getView; the tags set from it are what the
     * row's click listeners read back later.
     */
    public int position;

    /**
     * True inflates the list row layout, false the grid row layout.
     */
    public boolean listModel;

    /**
     * Built once in the constructor and reused for every item; showSizeList rebinds its OK button
     * and its list each time it opens.
     */
    public Dialog dialogSizeList = null;

    public Dialog dialogSizeChart = null;

    public ImageView imgClose;

    public LayoutInflater inflater;

    public LoadingDialog loader;
    public String categoryTitle;

    public Typeface typeface;

    public SharedPreferences preferences;

    /**
     * Debounce timestamp shared by the check, plus and minus buttons; it stays 0 until the first
     * click on any of them.
     */
    public long lastClickTime = 0;

    public ConnectivityManager manager;

    /**
     * Index tapped in the size dialog, or -1 when nothing is chosen; showSizeList resets it on
     * every call.
     */
    public int selectedPosition;

    public LinearLayout ll_size_chart, ll_shoe_size_inches;
    public TextView txv_no_data, txv_shoe_size_inches;

    /**
     * These flags are read from preferences once, in the constructor, so a changed setting only
     * takes effect in a new adapter.
     */
    public boolean isMRPShow;
    public boolean isItemPriceShow;
    public boolean isGSTShow;

    /**
     * Organization id sent with every size-chart request.
     */
    public int studentOrgId;
    public int categoryId;

    public SchoolStoreAdapter(Context context, Activity activity, ArrayList<SchoolStoreItemsModelClass> arrListItem, String categoryTitle, boolean listModel, int categoryId) {
        this.context = context;
        this.activity = activity;
        this.arrListItem = arrListItem;
        this.categoryTitle = categoryTitle;
        this.listModel = listModel;
        this.categoryId = categoryId;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        typeface = UiUtils.getRobotoTypeface(context);

        preferences = UiUtils.getPreferences(context);

        this.loader = new LoadingDialog(activity, R.drawable.spinner_loading_imag);

        isMRPShow = preferences.getBoolean("ShowMRP", false);
        isItemPriceShow = preferences.getBoolean("ShowItemPrice", false);
        isGSTShow = preferences.getBoolean("ShowGST", false);

        // Defaults to 0 when the key is missing; a stored value that is not an integer makes
        // parseInt throw NumberFormatException here.
        studentOrgId = Integer.parseInt(preferences.getString("orgnizationIdKey", "0"));

        // The size picker dialog is built here with a fixed "Select Size:" header; only its OK
        // handler and list contents change per item.
        dialogSizeList = new Dialog(activity);
        dialogSizeList.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSizeList.setContentView(R.layout.dialog_list);
        dialogSizeList.setCancelable(true);

        TextView txv_header = (TextView) dialogSizeList.findViewById(R.id.txv_header);
        txv_header.setTypeface(typeface);
        txv_header.setText("Select Size:");

        createSizeChartDialog();

    }

    /**
     * Builds the size-chart dialog and keeps references to its table container, no-data text and
     * shoe-inches row, which SizeChartTask and BaseLineTask fill in later; the close icon only
     * dismisses the dialog.
     */
    public final void createSizeChartDialog() {
        dialogSizeChart = new Dialog(activity);
        dialogSizeChart.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSizeChart.setContentView(R.layout.dialog_size_chart);
        dialogSizeChart.setCancelable(true);

        imgClose = (ImageView) dialogSizeChart.findViewById(R.id.img_close);

        ll_size_chart = (LinearLayout) dialogSizeChart.findViewById(R.id.ll_size_chart);
        txv_no_data = (TextView) dialogSizeChart.findViewById(R.id.txv_no_data);
        ll_shoe_size_inches = (LinearLayout) dialogSizeChart.findViewById(R.id.ll_shoe_size_in_inches);
        txv_shoe_size_inches = (TextView) dialogSizeChart.findViewById(R.id.txv_shoe_size_in_inches);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSizeChart.dismiss();
            }
        });
    }


    /**
     * Starts SizeChartTask only when the active network is available and connected; otherwise it
     * shows a short toast and nothing loads. iSubCatId reaches the task as its iCategoryId and is
     * sent together with the adapter's own categoryId.
     */
    public final void fetchSizeChart(int iItemId, int iSubCatId, String sItemName, int iChartType, int iCartItemId) {
        manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager.getActiveNetworkInfo() != null && manager.getActiveNetworkInfo().isAvailable()
                && manager.getActiveNetworkInfo().isConnected()) {
            new SizeChartTask(iItemId, iSubCatId, sItemName, iChartType, iCartItemId).execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called from SizeChartTask for shoe charts (type 4). The same network check guards
     * BaseLineTask, and the shoe groups passed in are drawn only after the baseline request
     * finishes.
     */
    public final void fetchStudentBaseLine(ArrayList<ShoeSizeGroup> shoeSizeGroups) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new BaseLineTask(shoeSizeGroups).execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Does nothing while the dialog is already open. Otherwise it rebinds the OK button and the
     * list to this item, preselects the saved size, and opens the dialog only when the item has at
     * least one size.
     */
    public final void showSizeList(final SchoolStoreItemsModelClass storeItemModel) {
        // Cleared first so that a choice made for an earlier item cannot carry over into this
        // dialog.
        selectedPosition = -1;
        final ArrayList<CatalogItem> arrSizeList = storeItemModel.getSizeList();
        if (!dialogSizeList.isShowing()) {

            TextView txv_ok = (TextView) dialogSizeList.findViewById(R.id.txv_ok);
            txv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialogSizeList.dismiss();

                    // If nothing was tapped and no saved size matched (still -1), OK only closes
                    // the dialog and the item keeps its old size.
                    if (selectedPosition != -1) {
                        // Only the entry at selectedPosition matches, so this copies that
                        // CatalogItem's fields onto the model; the brand name is taken from the
                        // catalog item's size value.
                        for (int i = 0; i < arrSizeList.size(); i++) {
                            if (selectedPosition == i) {
                                storeItemModel.setSelectedSize(arrSizeList.get(i).getTitle());
                                storeItemModel.setBrandName(arrSizeList.get(i).getSize());
                                storeItemModel.setNote(arrSizeList.get(i).getNote());
                                storeItemModel.setColor(arrSizeList.get(i).getColor());
                                storeItemModel.setSelectedItemId(arrSizeList.get(i).getItemId());
                                storeItemModel.setSizeQuantity(arrSizeList.get(i).getQuantity());
                                storeItemModel.setSizePrice(arrSizeList.get(i).getPrice());
                                storeItemModel.setDiscount(arrSizeList.get(i).getDiscount());
                                storeItemModel.setCategory(arrSizeList.get(i).getCategory());
                            }
                        }

                        // Writes into the row views that getView stored on the model, so the
                        // visible row changes even before the list refresh.
                        storeItemModel.getSizeView().setText(storeItemModel.getSelectedSize());
                        // The brand and vendor lines are shown only for text that is non-empty and
                        // not the literal "null"; otherwise they are hidden.
                        if (storeItemModel.getBrandName() != null && storeItemModel.getBrandName().length() > 0 && !storeItemModel.getBrandName().equalsIgnoreCase("null")) {
                            storeItemModel.getBrandView().setText(storeItemModel.getBrandName());
                            storeItemModel.getBrandView().setVisibility(View.VISIBLE);
                        } else {
                            storeItemModel.getBrandView().setVisibility(View.GONE);
                        }
                        if (storeItemModel.getVendorName() != null && storeItemModel.getVendorName().length() > 0 && !storeItemModel.getVendorName().equalsIgnoreCase("null")) {
                            storeItemModel.getVendorView().setText(storeItemModel.getVendorName());
                            storeItemModel.getVendorView().setVisibility(View.VISIBLE);
                        } else {
                            storeItemModel.getVendorView().setVisibility(View.GONE);
                        }
                        notifyDataSetChanged();
                    }


                }
            });

            final ListView lstVsize = (ListView) dialogSizeList.findViewById(R.id.lstv_items);
            lstVsize.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectedPosition = position;
                }
            });
            // ArrayAdapter draws each CatalogItem in the custom row layout using the item's
            // toString() text.
            ArrayAdapter arrAdapSize = new ArrayAdapter(context, R.layout.custom, arrSizeList);
            lstVsize.setAdapter(arrAdapSize);

            if (storeItemModel.getSelectedSize() != null && storeItemModel.getSelectedSize().length() > 0) {
                // Falls back to checking the first row when the saved size is not in the list
                int checkedPosition = 0;

                for (int i = 0; i < arrSizeList.size(); i++) {
                    if (storeItemModel.getSelectedSize().equalsIgnoreCase(arrSizeList.get(i).getTitle())) {
                        // A match also sets selectedPosition, so pressing OK without a tap
                        // reapplies the saved size. With no match, selectedPosition stays -1 even
                        // though row 0 is checked, and OK then changes nothing.
                        selectedPosition = i;
                        checkedPosition = i;
                        break;
                    }
                }

                lstVsize.setItemChecked(checkedPosition, true);
            }

            // With an empty size list the dialog never opens; only a toast is shown.
            if (arrSizeList.size() > 0) {
                dialogSizeList.show();
            } else {
                Toast.makeText(context, "Size not available", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public int getCount() {
        return arrListItem.size();
    }

    /**
     * getItem returns null and getItemId returns 0, so items are read from arrListItem by position
     * instead.
     */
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
        // Kept in a field so that the tags set below and the arrListItem lookup both use the
        // position being bound.
        this.position = position;
        ViewHolder viewHolder;
        // Views and click listeners are created only when a new row is inflated. Recycled rows
        // reuse them, and the listeners find their item through the view tags, which are reset on
        // every bind.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            if (listModel)
                convertView = inflater.inflate(
                        R.layout.list_item_school_store_kit_items, null);
            else
                convertView = inflater.inflate(
                        R.layout.grid_item_school_store_kit_items, null);

            viewHolder.txv_sub_cat_name = (TextView) convertView.findViewById(R.id.txv_sub_cat_name);
            viewHolder.txv_item_name = (TextView) convertView.findViewById(R.id.txv_item_name);
            viewHolder.txv_brand_name = (TextView) convertView.findViewById(R.id.txv_brand_name);
            viewHolder.txv_vendor_name = (TextView) convertView.findViewById(R.id.txv_vendor_name);
            viewHolder.txv_item_price = (TextView) convertView.findViewById(R.id.txv_item_price);
            viewHolder.txv_mrp = (TextView) convertView.findViewById(R.id.txv_mrp);
            viewHolder.txv_total = (TextView) convertView.findViewById(R.id.txv_total);
            viewHolder.txv_gst = (TextView) convertView.findViewById(R.id.txv_gst);
            viewHolder.txv_quantity = (TextView) convertView.findViewById(R.id.txv_quantity);
            viewHolder.txv_size = (TextView) convertView.findViewById(R.id.txv_size);
            viewHolder.txv_size_chart = (TextView) convertView.findViewById(R.id.txv_size_chart);
            viewHolder.txv_hashtag = (TextView) convertView.findViewById(R.id.txv_hashtric);
            viewHolder.img_check = (ImageView) convertView.findViewById(R.id.img_check);
            viewHolder.img_item = (ImageView) convertView.findViewById(R.id.img_item);
            viewHolder.img_minus = (ImageView) convertView.findViewById(R.id.img_minus);
            viewHolder.img_plus = (ImageView) convertView.findViewById(R.id.img_plus);
            viewHolder.rl_size = (RelativeLayout) convertView.findViewById(R.id.rl_size);
            viewHolder.rl_item_image = (RelativeLayout) convertView.findViewById(R.id.rl_img_item);

            viewHolder.txv_sub_cat_name.setTypeface(typeface);
            viewHolder.txv_item_name.setTypeface(typeface, Typeface.BOLD);
            viewHolder.txv_brand_name.setTypeface(typeface);
            viewHolder.txv_vendor_name.setTypeface(typeface);
            viewHolder.txv_item_price.setTypeface(typeface);
            viewHolder.txv_mrp.setTypeface(typeface);
            viewHolder.txv_total.setTypeface(typeface, Typeface.BOLD);
            viewHolder.txv_gst.setTypeface(typeface);
            viewHolder.txv_quantity.setTypeface(typeface, Typeface.BOLD);
            viewHolder.txv_size_chart.setTypeface(typeface, Typeface.BOLD);
            viewHolder.txv_hashtag.setTypeface(typeface, Typeface.BOLD);
            viewHolder.txv_mrp.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            viewHolder.txv_brand_name.setVisibility(View.GONE);
            viewHolder.txv_vendor_name.setVisibility(View.GONE);

            viewHolder.txv_size_chart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The tag holds the row position set at the latest bind, so a recycled view
                    // points at the item it currently shows.
                    int position = Integer.parseInt(v.getTag().toString());

                    SchoolStoreItemsModelClass itemsModelClass = arrListItem.get(position);
                    // Passes the chosen size's item id as the cart item id; the chart type decides
                    // which table is drawn when the response arrives.
                    fetchSizeChart(itemsModelClass.getItemId(), itemsModelClass.getSubCategoryId(), itemsModelClass.getItemName(), itemsModelClass.getSizeChartType(), itemsModelClass.getSelectedItemId());
                }
            });

            viewHolder.img_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int position = Integer.parseInt(v.getTag().toString());

                    SchoolStoreItemsModelClass itemsModelClass = arrListItem.get(position);

                    // Any click that comes within 1000 ms of the last recorded time is dropped;
                    // the check, plus and minus buttons all share lastClickTime, so this applies
                    // across the three.
                    if (System.currentTimeMillis() - lastClickTime < 1000) {
                        return;
                    } else if (lastClickTime == 0) {
                        lastClickTime = System.currentTimeMillis();
                    } else {
                        lastClickTime = System.currentTimeMillis();
                        // Read before the loop so every entry with the same item id is set to the
                        // opposite of the clicked item's original state, even after the clicked
                        // item itself has been flipped.
                        final boolean wasSelected = itemsModelClass.isSelected();
                        for (int i = 0; i < arrListItem.size(); i++) {
                            if (arrListItem.get(i).getItemId() == itemsModelClass.getItemId()) {

                                if (wasSelected) {
                                    itemsModelClass.setSelected(false);
                                    arrListItem.get(i).setSelected(false);
                                } else {
                                    itemsModelClass.setSelected(true);
                                    arrListItem.get(i).setSelected(true);

                                    // Selecting starts at quantity 1 and the base price, then
                                    // raises the quantity to the minimum when that is higher; a
                                    // minimum of 3 gives 3, while a minimum of 0 or 1 keeps 1.
                                    itemsModelClass.setQuantity(1);
                                    arrListItem.get(i).setQuantity(1);

                                    double dPrice = itemsModelClass.getPrice();
                                    itemsModelClass.setItemPrice(dPrice);
                                    arrListItem.get(i).setItemPrice(dPrice);

                                    if (itemsModelClass.getQuantity() < itemsModelClass.getMinQuantity()) {
                                        itemsModelClass.setQuantity(itemsModelClass.getMinQuantity());
                                        arrListItem.get(i).setQuantity(itemsModelClass.getMinQuantity());
                                    }
                                }
                            }
                        }
                        // Redraws the rows, then updates the cart count on whichever store screens
                        // are open.
                        notifyDataSetChanged();
                        refreshParentActivities();
                    }
                }
            });

            viewHolder.img_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (System.currentTimeMillis() - lastClickTime < 1000) {
                        return;
                    } else if (lastClickTime == 0) {
                        lastClickTime = System.currentTimeMillis();
                    } else {
                        lastClickTime = System.currentTimeMillis();
                        int position = Integer.parseInt(v.getTag().toString());
                        SchoolStoreItemsModelClass itemsModelClass = arrListItem.get(position);
                        // No upper limit is applied here; updatePrices prices the new quantity and
                        // refreshes the list.
                        itemsModelClass.setQuantity(itemsModelClass.getQuantity() + 1);
                        arrListItem.get(position).setQuantity(itemsModelClass.getQuantity());
                        updatePrices(itemsModelClass);
                    }
                }
            });

            viewHolder.img_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (System.currentTimeMillis() - lastClickTime < 1000) {
                        return;
                    } else if (lastClickTime == 0) {
                        lastClickTime = System.currentTimeMillis();
                    } else {
                        lastClickTime = System.currentTimeMillis();

                        int position = Integer.parseInt(v.getTag().toString());
                        SchoolStoreItemsModelClass itemsModelClass = arrListItem.get(position);

                        int iQuantity;
                        // Decrements but never goes below the minimum: quantity 5 with a minimum
                        // of 2 gives 4, quantity 2 stays 2, and a quantity under the minimum is
                        // raised to it.
                        if (itemsModelClass.getQuantity() > itemsModelClass.getMinQuantity()) {
                            iQuantity = itemsModelClass.getQuantity() - 1;
                        } else {
                            iQuantity = itemsModelClass.getMinQuantity();
                        }
                        itemsModelClass.setQuantity(iQuantity);
                        arrListItem.get(position).setQuantity(iQuantity);

                        updatePrices(itemsModelClass);
                    }
                }
            });

            viewHolder.rl_size.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int position = Integer.parseInt(v.getTag().toString());

                    SchoolStoreItemsModelClass storeItemModel = arrListItem.get(position);

                    showSizeList(storeItemModel);
                }
            });

            viewHolder.rl_item_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int position = Integer.parseInt(v.getTag().toString());

                    SchoolStoreItemsModelClass storeItemModel = arrListItem.get(position);

                    // The full-size viewer opens only when both the sub-category name and the
                    // image URL are non-empty and not the literal "null"; in every other case the
                    // same alert is shown.
                    if (storeItemModel.getSubCategoryName() != null && storeItemModel.getSubCategoryName().length() > 0 && !storeItemModel.getSubCategoryName().equalsIgnoreCase("null")) {
                        String sImageUrl = storeItemModel.getImageUrl();
                        if (sImageUrl != null && sImageUrl.length() > 0 && !sImageUrl.equalsIgnoreCase("null")) {
                            Intent iNavigate = new Intent(context, SchoolStoreItemViewer.class);
                            iNavigate.putExtra("ImageView", sImageUrl);
                            iNavigate.putExtra("ImageTitle", storeItemModel.getItemName());
                            context.startActivity(iNavigate);
                        } else {
                            UiUtils.showAlertDialog(activity, "You don't have big image");
                        }
                    } else {
                        UiUtils.showAlertDialog(activity, "You don't have big image");
                    }
                }
            });

            // the item's name opens its detail page
            viewHolder.txv_item_name.setOnClickListener(new StoreDetailClickListener(this));

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Tags are reset on every bind, including for recycled rows, so each listener finds the
        // item the row shows now.
        viewHolder.img_minus.setTag(this.position);
        viewHolder.img_plus.setTag(this.position);
        viewHolder.img_check.setTag(this.position);
        viewHolder.rl_size.setTag(this.position);
        viewHolder.rl_item_image.setTag(this.position);
        viewHolder.txv_size_chart.setTag(this.position);
        viewHolder.txv_item_name.setTag(this.position);

        SchoolStoreItemsModelClass itemsModelClass = arrListItem.get(this.position);

        // Stores this row's views on the model so showSizeList and updatePrices can update them
        // directly; a model keeps the views of whichever row last bound it.
        itemsModelClass.setCheckView(viewHolder.img_check);
        itemsModelClass.setGstView(viewHolder.txv_gst);
        itemsModelClass.setItemPriceView(viewHolder.txv_item_price);
        itemsModelClass.setMrpView(viewHolder.txv_mrp);
        itemsModelClass.setQuantityView(viewHolder.txv_quantity);
        itemsModelClass.setTotalView(viewHolder.txv_total);
        itemsModelClass.setSizeView(viewHolder.txv_size);
        itemsModelClass.setItemImageView(viewHolder.img_item);
        itemsModelClass.setBrandView(viewHolder.txv_brand_name);
        itemsModelClass.setVendorView(viewHolder.txv_vendor_name);

        // The size-chart link appears only for a positive chart type, which is the value
        // SizeChartTask switches on.
        if (itemsModelClass.getSizeChartType() > 0) {
            viewHolder.txv_size_chart.setVisibility(View.VISIBLE);
        } else {
            viewHolder.txv_size_chart.setVisibility(View.GONE);
        }

        if (itemsModelClass.getIsMandatory() == 1) {
            viewHolder.txv_hashtag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.txv_hashtag.setVisibility(View.GONE);
        }

        if (isMRPShow) {
            viewHolder.txv_mrp.setVisibility(View.VISIBLE);
        } else {
            viewHolder.txv_mrp.setVisibility(View.GONE);
        }

        // GST is shown only when both item prices and GST are enabled; updatePrices later decides
        // the MRP visibility again.
        if (isItemPriceShow) {
            viewHolder.txv_item_price.setVisibility(View.VISIBLE);
            viewHolder.txv_total.setVisibility(View.VISIBLE);

            if (isGSTShow)
                viewHolder.txv_gst.setVisibility(View.VISIBLE);
            else
                viewHolder.txv_gst.setVisibility(View.GONE);
        } else {
            viewHolder.txv_item_price.setVisibility(View.GONE);
            viewHolder.txv_total.setVisibility(View.GONE);
            viewHolder.txv_gst.setVisibility(View.GONE);
        }

        viewHolder.txv_sub_cat_name.setText(itemsModelClass.getSubCategoryName());
        viewHolder.txv_item_name.setText(itemsModelClass.getItemName());

        // A value of 0 hides both quantity buttons; any other value shows them.
        if (itemsModelClass.getIsQuantityEditable() == 0) {
            viewHolder.img_plus.setVisibility(View.GONE);
            viewHolder.img_minus.setVisibility(View.GONE);
        } else {
            viewHolder.img_plus.setVisibility(View.VISIBLE);
            viewHolder.img_minus.setVisibility(View.VISIBLE);
        }

        // Optional items (value 1) keep a working check box. Every other item is forced to
        // selected, raised to at least its minimum quantity and given a disabled check box, and
        // when it has exactly one size that size is applied automatically.
        if (itemsModelClass.getIsOptional() == 1) {
            viewHolder.img_check.setEnabled(true);
            if (itemsModelClass.isSelected()) {
                viewHolder.img_check.setImageResource(R.drawable.check);
            } else {
                viewHolder.img_check.setImageResource(R.drawable.uncheck);
            }
        } else {
            if (itemsModelClass.getQuantity() < itemsModelClass.getMinQuantity()) {
                itemsModelClass.setQuantity(itemsModelClass.getMinQuantity());
            }
            itemsModelClass.setSelected(true);
            viewHolder.img_check.setImageResource(R.drawable.check);
            viewHolder.img_check.setEnabled(false);

            ArrayList<CatalogItem> arrSizeList = itemsModelClass.getSizeList();
            if (arrSizeList.size() == 1) {
                itemsModelClass.setSelectedSize(arrSizeList.get(0).getTitle());
                itemsModelClass.setBrandName(arrSizeList.get(0).getSize());
                itemsModelClass.setNote(arrSizeList.get(0).getNote());
                itemsModelClass.setColor(arrSizeList.get(0).getColor());
                itemsModelClass.setSelectedItemId(arrSizeList.get(0).getItemId());
                itemsModelClass.setSizeQuantity(arrSizeList.get(0).getQuantity());
                itemsModelClass.setSizePrice(arrSizeList.get(0).getPrice());
                itemsModelClass.setDiscount(arrSizeList.get(0).getDiscount());
                itemsModelClass.setCategory(arrSizeList.get(0).getCategory());
            }
        }

        // The size is trimmed before testing, so a blank, whitespace-only or "null" size shows the
        // Select prompt instead.
        if (itemsModelClass.getSelectedSize() != null && itemsModelClass.getSelectedSize().trim().length() > 0 && !itemsModelClass.getSelectedSize().trim().equalsIgnoreCase("null")) {
            itemsModelClass.getSizeView().setText(itemsModelClass.getSelectedSize());
        } else {
            itemsModelClass.getSizeView().setText("Select");
        }

        if (itemsModelClass.getBrandName() != null && itemsModelClass.getBrandName().length() > 0 && !itemsModelClass.getBrandName().equalsIgnoreCase("null")) {
            itemsModelClass.getBrandView().setText(itemsModelClass.getBrandName());
            itemsModelClass.getBrandView().setVisibility(View.VISIBLE);
        } else {
            itemsModelClass.getBrandView().setVisibility(View.GONE);
        }

        if (itemsModelClass.getVendorName() != null && itemsModelClass.getVendorName().length() > 0 && !itemsModelClass.getVendorName().equalsIgnoreCase("null")) {
            itemsModelClass.getVendorView().setText(itemsModelClass.getVendorName());
            itemsModelClass.getVendorView().setVisibility(View.VISIBLE);
        } else {
            itemsModelClass.getVendorView().setVisibility(View.GONE);
        }

        // Items without a size choice hide the picker and take the first listed size on every
        // bind, overwriting any earlier size; an empty size list leaves the size fields unchanged.
        if (itemsModelClass.isSizeSelectable()) {
            viewHolder.rl_size.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rl_size.setVisibility(View.GONE);
            ArrayList<CatalogItem> arrSizeList = itemsModelClass.getSizeList();
            if (arrSizeList.size() > 0) {
                itemsModelClass.setSelectedSize(arrSizeList.get(0).getTitle());
                itemsModelClass.setBrandName(arrSizeList.get(0).getSize());
                itemsModelClass.setNote(arrSizeList.get(0).getNote());
                itemsModelClass.setColor(arrSizeList.get(0).getColor());
                itemsModelClass.setSelectedItemId(arrSizeList.get(0).getItemId());
                itemsModelClass.setSizeQuantity(arrSizeList.get(0).getQuantity());
                itemsModelClass.setSizePrice(arrSizeList.get(0).getPrice());
                itemsModelClass.setDiscount(arrSizeList.get(0).getDiscount());
                itemsModelClass.setCategory(arrSizeList.get(0).getCategory());

                itemsModelClass.getSizeView().setText(itemsModelClass.getSelectedSize());

                if (itemsModelClass.getBrandName() != null && itemsModelClass.getBrandName().length() > 0 && !itemsModelClass.getBrandName().equalsIgnoreCase("null")) {
                    itemsModelClass.getBrandView().setText(itemsModelClass.getBrandName());
                    itemsModelClass.getBrandView().setVisibility(View.VISIBLE);
                } else {
                    itemsModelClass.getBrandView().setVisibility(View.GONE);
                }

                if (itemsModelClass.getVendorName() != null && itemsModelClass.getVendorName().length() > 0 && !itemsModelClass.getVendorName().equalsIgnoreCase("null")) {
                    itemsModelClass.getVendorView().setText(itemsModelClass.getVendorName());
                    itemsModelClass.getVendorView().setVisibility(View.VISIBLE);
                } else {
                    itemsModelClass.getVendorView().setVisibility(View.GONE);
                }
            }
        }

        // Loads the remote image with Glide when a URL is present; otherwise the row shows the
        // placeholder image.
        String sImageUrl = itemsModelClass.getImageUrl();

        if (sImageUrl != null && sImageUrl.length() > 0 && !sImageUrl.equalsIgnoreCase("null")) {
            Glide.with(context).load(sImageUrl).into(itemsModelClass.getItemImageView());
        } else {
            itemsModelClass.getItemImageView().setImageResource(R.drawable.noimage);
        }

        // Recomputes the prices and writes them into the row on every bind.
        updatePrices(itemsModelClass);

        return convertView;

    }

    /**
     * Works out the unit price, subtotal and GST for one item. It stores the item price, subtotal
     * and GST amount on the model and writes the quantity, prices and total into the row views
     * stored on it; the total is displayed but not stored.
     */
    public final void updatePrices(SchoolStoreItemsModelClass itemsModelClass) {
        double dTotalPrice;
        double dTotalGst = 0;

        // A quantity of 0 or less is priced at the minimum quantity instead.
        int iQuantity = itemsModelClass.getMinQuantity();

        if (itemsModelClass.getQuantity() > 0)
            iQuantity = itemsModelClass.getQuantity();

        double dPrice = itemsModelClass.getPrice();

        // Price type 0 uses the chosen size's price when it is positive; any other price type uses
        // the item's base price.
        if (itemsModelClass.getPriceType() == 0) {
            if (itemsModelClass.getSizePrice() > 0)
                dPrice = itemsModelClass.getSizePrice();
        }

        itemsModelClass.setItemPrice(dPrice);

        double dSubTotal = dPrice * iQuantity;

        // GST type 0: no GST, 1: GST already included in the price, otherwise GST is added on top
        if (itemsModelClass.getGstType() == 0) {
            dTotalPrice = dSubTotal;
        } else if (itemsModelClass.getGstType() == 1) {
            if (itemsModelClass.getGstPercentage() > 0) {
                // Takes out the GST already inside the price: a subtotal of 118 at 18% gives 118 -
                // 118/118*100 = 18, and the total stays 118.
                dTotalGst = dSubTotal - (dSubTotal / (itemsModelClass.getGstPercentage() + 100) * 100);
            }
            dTotalPrice = dSubTotal;
        } else {
            if (itemsModelClass.getGstPercentage() > 0) {
                // Adds GST on top: a subtotal of 100 at 18% gives 18 of GST and a total of 118.
                dTotalGst = ((itemsModelClass.getGstPercentage() * dSubTotal) / 100);
            }
            dTotalPrice = (dSubTotal + dTotalGst);
        }
        itemsModelClass.setSubTotal(dSubTotal);

        itemsModelClass.setGstAmount(dTotalGst);

        itemsModelClass.getQuantityView().setText(String.valueOf(iQuantity));
        // The ##.## pattern prints at most two decimals and drops trailing zeros, so 118.0 shows
        // as Rs.118 and 12.50 as Rs.12.5.
        itemsModelClass.getItemPriceView().setText("Rs." + new DecimalFormat("##.##").format(dPrice));
        itemsModelClass.getMrpView().setText("Rs." + new DecimalFormat("##.##").format(itemsModelClass.getMrp()));
        itemsModelClass.getTotalView().setText("Rs." + new DecimalFormat("##.##").format(dTotalPrice));
        itemsModelClass.getGstView().setText("GST: Rs." + new DecimalFormat("##.##").format(dTotalGst));

        // The struck-through MRP appears only when the setting is on and the MRP is higher than
        // the selling price; this overrides the visibility set in getView.
        if (isMRPShow && itemsModelClass.getMrp() > dPrice) {
            itemsModelClass.getMrpView().setVisibility(View.VISIBLE);
        } else {
            itemsModelClass.getMrpView().setVisibility(View.GONE);
        }
        notifyDataSetChanged();
    }

    /**
     * Fetches one item's size chart off the main thread, then draws the table that matches
     * iChartType into the size-chart dialog's container.
     */
    public class SizeChartTask extends AsyncTask<String, String, String> {

        public int iItemId;
        public int iCategoryId;
        public String sItemName;
        public int iChartType;
        public int iCartItemId;
        /**
         * Stays null when the request throws; onPostExecute then shows the network error dialog.
         */
        public SoapObject response;

        public SizeChartTask(int iItemId, int iCategoryId, String sItemName, int iChartType, int iCartItemId) {
            this.iItemId = iItemId;
            this.iCategoryId = iCategoryId;
            this.sItemName = sItemName;
            this.iChartType = iChartType;
            this.iCartItemId = iCartItemId;
        }

        @Override
        public void onPreExecute() {
            loader.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // Exceptions are only logged, which leaves response null for onPostExecute to
                // handle.
                response = SchoolApi.getSchoolStoreCategorySizeChart(context, studentOrgId, categoryId, iItemId, iCategoryId, iCartItemId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {

            if (loader != null && loader.isShowing()) {
                loader.dismiss();
            }
            try {
                if (response != null) {
                    // When the result property is missing, the dialog is left untouched and no
                    // message is shown.
                    if (response.getProperty("GET_SchoolStore_CategorySizeChart_NewResult") != null) {
                        String sSizeChart = response.getProperty("GET_SchoolStore_CategorySizeChart_NewResult").toString();
                        // The JSON result is parsed into the size groups using the type returned
                        // by SelectableListAdapter(this).getType().
                        SchoolStoreSizes schoolStoreSizes = new Gson().fromJson(sSizeChart, new SelectableListAdapter(this).getType());

                        // The container, the no-data text and the shoe-inches row are hidden and
                        // the old table is removed, so each chart starts from an empty dialog.
                        ll_size_chart.setVisibility(View.GONE);
                        txv_no_data.setVisibility(View.GONE);
                        ll_shoe_size_inches.setVisibility(View.GONE);
                        ll_size_chart.removeAllViews();

                        // Chart types are 1 shirt chest, 2 skirt, 3 pants waist and inseam, 5
                        // pinafore bust, waist and hip, and 6 belt. Type 4 passes the shoe groups
                        // on to the baseline request, and any other type draws nothing.
                        if (iChartType == 1) {
                            ArrayList<ShirtSize> arShirtSize = schoolStoreSizes.getShirtSizes();
                            UiUtils.populateChestTable(context, arShirtSize, ll_size_chart, txv_no_data, dialogSizeChart);
                        } else if (iChartType == 2) {
                            ArrayList<SkirtSize> shirtSizes = schoolStoreSizes.getSkirtSizes();
                            UiUtils.populateSkirtTable(context, shirtSizes, ll_size_chart, txv_no_data, dialogSizeChart);
                        } else if (iChartType == 3) {
                            ArrayList<PantsSize> arrPantsSize = schoolStoreSizes.getPantsSizes();
                            UiUtils.populateWaistInseamTable(context, arrPantsSize, ll_size_chart, txv_no_data, dialogSizeChart);
                        } else if (iChartType == 4) {
                            ArrayList<ShoeSizeGroup> arShoeSize = schoolStoreSizes.getShoeSizes();
                            fetchStudentBaseLine(arShoeSize);
                        } else if (iChartType == 5) {
                            ArrayList<PinaforeSize> arPonoSize = schoolStoreSizes.getPinoSizes();
                            UiUtils.populateBustWaistHipTable(context, arPonoSize, ll_size_chart, txv_no_data, dialogSizeChart);
                        } else if (iChartType == 6) {
                            ArrayList<ItemSize> arBeltSize = schoolStoreSizes.getBeltSizes();
                            UiUtils.populateSizeTable(context, arBeltSize, ll_size_chart, txv_no_data, dialogSizeChart);
                        }
                    }
                } else UiUtils.showNetworkErrorDialog(activity);
            } catch (Exception e) {
                // Any failure while parsing or drawing, not only a network problem, ends in the
                // network error dialog.
                e.printStackTrace();
                UiUtils.showNetworkErrorDialog(activity);
            }
        }
    }

    /**
     * Fetches the student's stored measurements, then draws the foot size table passed in from
     * SizeChartTask.
     */
    public class BaseLineTask extends AsyncTask<String, String, String> {

        public SoapObject response;
        public ArrayList<ShoeSizeGroup> shoeSizeGroups;

        public BaseLineTask(ArrayList<ShoeSizeGroup> shoeSizeGroups) {
            this.shoeSizeGroups = shoeSizeGroups;
        }

        @Override
        public void onPreExecute() {
            loader.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // The enrollment id is parsed inside the try, so a stored value that is not a
                // number is caught and leaves response null.
                String sEnrollmentId = UiUtils.getPreferences(context).getString("studentEnrollmentIdKey", "0");
                response = SchoolApi.getSchoolStoreStudentBaseLine(activity, Integer.parseInt(sEnrollmentId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            // When response is null the loader is dismissed and the error dialog is shown.
            if (loader.isShowing()) {
                loader.dismiss();
            }
            if (response != null) {
                try {
                    if (response.getProperty("Get_SchoolStore_StudentBaseLineResult") != null) {
                        String sBaseLine = response.getProperty("Get_SchoolStore_StudentBaseLineResult").toString();
                        // A result of "0" means there is no baseline, and then only the foot size
                        // table is drawn.
                        if (!sBaseLine.equals("0")) {
                            MeasurementSet measurementSet = new Gson().fromJson(sBaseLine, new BaseLineTypeToken(this).getType());
                            ArrayList<GarmentMeasurements> arUniformBaseLine = measurementSet.getUniformMeasurements();
                            ArrayList<ShoeSizeRecord> arShoeBaseLine = measurementSet.getShoeMeasurements();
                            if (arUniformBaseLine.size() > 0) {
                                GarmentMeasurements garmentMeasurements = arUniformBaseLine.get(0);
                            }
                            // Only the first shoe record is used. Its inch size is shown with its
                            // created date in parentheses when present; otherwise the row stays
                            // hidden.
                            if (arShoeBaseLine.size() > 0) {
                                ShoeSizeRecord sizeRecord = arShoeBaseLine.get(0);
                                if (sizeRecord.getShoeSizeInches() != null && sizeRecord.getShoeSizeInches().length() > 0 && !sizeRecord.getShoeSizeInches().equalsIgnoreCase("null")) {
                                    ll_shoe_size_inches.setVisibility(View.VISIBLE);
                                    txv_shoe_size_inches.setText(sizeRecord.getShoeSizeInches() + " (" + sizeRecord.getCreatedDate() + ")");
                                } else {
                                    ll_shoe_size_inches.setVisibility(View.GONE);
                                }
                            }

                        }
                        // Drawn whenever the result property exists, whether or not a baseline was
                        // found.
                        UiUtils.populateFootSizeTable(context, shoeSizeGroups, ll_size_chart, txv_no_data, dialogSizeChart);
                    }
                } catch (Exception e) {
                    UiUtils.showNetworkErrorDialog(activity);
                    e.printStackTrace();
                }
            } else {
                UiUtils.showNetworkErrorDialog(activity);
            }
        }
    }

    /**
     * Caches a row's views in the convertView tag, so recycled rows skip the findViewById lookups.
     */
    public static class ViewHolder {
        public TextView txv_sub_cat_name;
        public TextView txv_item_name;
        public TextView txv_item_price;
        public TextView txv_total;
        public TextView txv_gst;
        public TextView txv_quantity;
        public TextView txv_size;
        public TextView txv_mrp;
        public TextView txv_size_chart;
        public TextView txv_hashtag;
        public TextView txv_brand_name;
        public TextView txv_vendor_name;
        public ImageView img_check;
        public ImageView img_item;
        public ImageView img_minus;
        public ImageView img_plus;
        public RelativeLayout rl_size;
        public RelativeLayout rl_item_image;
    }

    // Refreshes the cart count on whichever store screen is currently open
    public final void refreshParentActivities() {
        // The two screens are checked separately, so each one with a live static instance gets
        // refreshed.
        SchoolStoreKitCatVendorWiseItemsActivity vendorWiseActivity = SchoolStoreKitCatVendorWiseItemsActivity.instance;
        if (vendorWiseActivity != null) {
            vendorWiseActivity.updateCartCount();
        }
        SchoolStoreKitCatWiseItemsActivity catWiseActivity = SchoolStoreKitCatWiseItemsActivity.instance;
        if (catWiseActivity != null) {
            catWiseActivity.refreshCartCount();
        }
    }


    // Accessors for the click listeners that work on this adapter's rows and dialogs.
    public ArrayList<SchoolStoreItemsModelClass> getItems() {
        return arrListItem;
    }

    public static ArrayList<SchoolStoreItemsModelClass> getItems(SchoolStoreAdapter adapter) {
        return adapter.arrListItem;
    }

    public static Context getContext(SchoolStoreAdapter adapter) {
        return adapter.context;
    }

    public static int getSelectedIndex(SchoolStoreAdapter adapter) {
        return adapter.selectedPosition;
    }

    public static void setSelectedIndex(SchoolStoreAdapter adapter, int position) {
        adapter.selectedPosition = position;
    }

    /**
     * Exposes the debounce timestamp that the check, plus and minus buttons share.
     */
    public static long getLastActionTime(SchoolStoreAdapter adapter) {
        return adapter.lastClickTime;
    }

    public static void setLastActionTime(SchoolStoreAdapter adapter, long time) {
        adapter.lastClickTime = time;
    }

    public static Dialog getSizeListDialog(SchoolStoreAdapter adapter) {
        return adapter.dialogSizeList;
    }

    /**
     * Returns the same size-chart dialog as getSizeChartDialog.
     */
    public static Dialog getDialog(SchoolStoreAdapter adapter) {
        return adapter.dialogSizeChart;
    }

    public static Dialog getSizeChartDialog(SchoolStoreAdapter adapter) {
        return adapter.dialogSizeChart;
    }

    /**
     * Static forwarders for callers outside the adapter; each one calls the instance method of the
     * same name on the given adapter.
     */
    public static void fetchSizeChart(SchoolStoreAdapter adapter, int iItemId, int iSubCatId, String sItemName, int iChartType, int iCartItemId) {
        adapter.fetchSizeChart(iItemId, iSubCatId, sItemName, iChartType, iCartItemId);
    }

    public static void showSizeList(SchoolStoreAdapter adapter, SchoolStoreItemsModelClass item) {
        adapter.showSizeList(item);
    }

    public static void updatePrices(SchoolStoreAdapter adapter, SchoolStoreItemsModelClass item) {
        adapter.updatePrices(item);
    }

    public static void refreshParentActivities(SchoolStoreAdapter adapter) {
        adapter.refreshParentActivities();
    }
}
