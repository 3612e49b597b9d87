/*
 * Shows one school-store item with its colour, size, price, tax and cart state, and calls a SOAP
 * service through SchoolApi for the cart, size charts and the student's measurement baseline. The
 * item model arrives in the launching intent and is handed the screen's views, so later updates
 * reach the screen through the model's view getters. Each resume asks for the cart. Its result
 * fills cartJson and the cart count, may preselect the item's variant from a cart line, and then
 * drives populateItem, which picks a colour, then a size, then refreshes the cart buttons and the
 * price. Saving a cart line fetches the cart again, and a shoe size chart chains into a baseline
 * request before its table is drawn. Network work runs in AsyncTask subclasses that show the
 * shared loader before the call and dismiss it afterwards.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import app.listeners.ItemDetailClickListener;
import app.listeners.ItemDetailLoader;
import app.listeners.ItemLoader;
import app.listeners.SchoolApi;
import app.listeners.SchoolStoreSizeClickListener;
import app.listeners.SchoolStoreItemClickListener;
import app.listeners.SchoolStoreColourClickListener;
import app.listeners.SchoolStoreItemSelectListener;
import app.listeners.SchoolStoreDialogDismissListener;
import app.listeners.SchoolStoreBillSummaryClickListener;
import app.listeners.SchoolStoreImageZoomClickListener;
import app.listeners.SchoolStoreAddToCartClickListener;
import app.listeners.SchoolStoreAddQuantityClickListener;
import app.listeners.SchoolStoreQuantityIncrementListener;
import app.listeners.SchoolStoreQuantityDecrementListener;
import app.listeners.SchoolStoreRefreshClickListener;
import app.model.PantsSize;
import app.model.PinaforeSize;
import app.model.ShirtSize;
import app.model.ShoeSizeGroup;
import app.model.SchoolStoreSizes;
import app.model.SkirtSize;
import app.model.MeasurementSet;
import app.model.ShoeSizeRecord;
import app.model.GarmentMeasurements;
import app.model.ItemSize;
import app.util.UiUtils;
import app.util.LoadingDialog;

import com.dalbenia.srigayatri.model.SchoolStoreIndividualItemColoursModelClass;
import com.dalbenia.srigayatri.model.SchoolStoreIndividualItemSizesModelClass;
import com.dalbenia.srigayatri.model.SchoolStoreIndividualItemsModelClass;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolStoreIndividualItemDetailActivity extends AppCompatActivity {

    /**
     * selectedIndex and selectedSizeValue are set by the two pickers while they mark the current
     * choice; each picker resets selectedIndex to -1 on opening. cartCount holds the number of
     * lines in the last fetched cart.
     */
    public int selectedIndex, selectedSizeValue, cartCount;
    public LinearLayout sizeChartLayout, shoeSizeLayout;
    public TextView dialogHeader, proceedText, cartCountText, subCategoryText, itemNameText, itemPriceText,
            mrpText, totalText, quantityText, colourText, sizeText, sizeChartText, addToCartText,
            brandText, descriptionText, gstText, noDataText, shoeSizeText;
    public SchoolStoreIndividualItemsModelClass item;
    public CardView card;
    public ImageView itemImage, minusImage, plusImage, closeImage;
    public RelativeLayout colourLayout, sizeLayout, quantityLayout;
    public SharedPreferences preferences;
    /**
     * Every id defaults to "0" so that Integer.parseInt in the tasks has a number even when a
     * preference is absent. cartJson starts as "[]" so updateCartButtons can parse it before the
     * first cart fetch returns; it then finds no lines and shows the add-to-cart state.
     */
    public String enrollmentId = "0", organizationId = "0", academicYearId = "0", classId = "0",
            studentGuid = "", cartJson = "[]";
    /**
     * Both dialogs are built once in initViews and reused. The colour and size pickers share
     * listDialog and only change its header, adapter and listeners.
     */
    public Dialog sizeChartDialog = null, listDialog = null;
    public Typeface typeface;
    public Context context;
    /**
     * Set in onCreate and used wherever a Dialog or the loader is built, since a Dialog needs an
     * activity window rather than the application context held in context.
     */
    public static Activity currentActivity;
    public LoadingDialog loader;
    public long lastUpdateTime = 0L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_store_individual_item_details);
        // The application context is used for toasts, preferences, adapters, Glide and the service
        // calls; dialogs use currentActivity instead.
        context = getApplicationContext();
        currentActivity = this;
        // This title is temporary; populateItem replaces it with the item's sub-category name once
        // the cart fetch succeeds.
        getSupportActionBar().setTitle("Item Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        typeface = UiUtils.getRobotoTypeface(this);
        preferences = UiUtils.getPreferences(context);
        loader = new LoadingDialog(currentActivity, R.drawable.spinner_loading_imag);
        // The stored value wins; when a key is missing the field keeps its "0" default, or "" for
        // the GUID.
        enrollmentId = preferences.getString("studentEnrollmentIdKey", enrollmentId);
        academicYearId = preferences.getString("AcademicyearIdKey", academicYearId);
        organizationId = preferences.getString("orgnizationIdKey", "0");
        classId = preferences.getString("ClassidKey", classId);
        studentGuid = preferences.getString("StudentGUID", "");
        // onCreate only builds the views. The item is first drawn when onResume's cart fetch
        // succeeds and calls populateItem.
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds both dialogs, finds and styles the views, attaches the click listeners and gives the
     * item model its views. It must run before any task result arrives, because populateItem and
     * updatePriceDisplay reach the screen through the views stored on the model here.
     */
    public final void initViews() {
        listDialog = new Dialog(currentActivity);
        listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        listDialog.setContentView(R.layout.dialog_list);
        listDialog.setCancelable(true);
        dialogHeader = listDialog.findViewById(R.id.txv_header);
        dialogHeader.setTypeface(typeface);
        // The size chart dialog is created before any chart is requested, so SizeChartTask and
        // StudentBaseLineTask can draw into its layouts.
        createSizeChartDialog();
        card = findViewById(R.id.cv);
        // The card stays hidden until populateItem runs, so nothing half-filled shows while the
        // cart loads.
        card.setVisibility(View.GONE);
        proceedText = findViewById(R.id.txv_proceed);
        cartCountText = findViewById(R.id.txv_cartcount);
        proceedText.setOnClickListener(new SchoolStoreBillSummaryClickListener(this));
        // The screen requires this extra; the model it holds is the single source of selection,
        // price and quantity state for the whole activity.
        item = (SchoolStoreIndividualItemsModelClass) getIntent().getSerializableExtra("ItemsModel");
        subCategoryText = findViewById(R.id.txv_sub_cat_name);
        itemNameText = findViewById(R.id.txv_item_name);
        itemPriceText = findViewById(R.id.txv_item_price);
        mrpText = findViewById(R.id.txv_mrp);
        totalText = findViewById(R.id.txv_total);
        gstText = findViewById(R.id.txv_gst);
        quantityText = findViewById(R.id.txv_quantity);
        sizeText = findViewById(R.id.txv_size);
        colourText = findViewById(R.id.txv_colour);
        sizeChartText = findViewById(R.id.txv_size_chart);
        addToCartText = findViewById(R.id.txv_add_to_cart);
        brandText = findViewById(R.id.txv_brand_name);
        descriptionText = findViewById(R.id.txv_item_desc);
        itemImage = findViewById(R.id.img_item);
        minusImage = findViewById(R.id.img_minus);
        plusImage = findViewById(R.id.img_plus);
        sizeLayout = findViewById(R.id.rl_size);
        colourLayout = findViewById(R.id.rl_colour);
        quantityLayout = findViewById(R.id.rl_quantity);
        subCategoryText.setTypeface(typeface);
        itemNameText.setTypeface(typeface, Typeface.BOLD);
        brandText.setTypeface(typeface);
        descriptionText.setTypeface(typeface);
        itemPriceText.setTypeface(typeface, Typeface.BOLD);
        mrpText.setTypeface(typeface);
        totalText.setTypeface(typeface, Typeface.BOLD);
        gstText.setTypeface(typeface);
        quantityText.setTypeface(typeface, Typeface.BOLD);
        sizeChartText.setTypeface(typeface, Typeface.BOLD);
        addToCartText.setTypeface(typeface, Typeface.BOLD);
        sizeText.setTypeface(typeface, Typeface.BOLD);
        colourText.setTypeface(typeface, Typeface.BOLD);
        // The MRP is drawn struck through; updatePriceDisplay shows it only when it is above the
        // selling price.
        mrpText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Initial cart state: add-to-cart visible, quantity controls, total and GST hidden.
        // updateCartButtons switches add-to-cart, quantity and total once it finds this variant in
        // the cart.
        addToCartText.setVisibility(View.VISIBLE);
        quantityLayout.setVisibility(View.GONE);
        totalText.setVisibility(View.GONE);
        gstText.setVisibility(View.GONE);
        itemImage.setOnClickListener(new SchoolStoreImageZoomClickListener(this));
        sizeChartText.setOnClickListener(new SchoolStoreAddToCartClickListener(this));
        addToCartText.setOnClickListener(new SchoolStoreAddQuantityClickListener(this));
        plusImage.setOnClickListener(new SchoolStoreQuantityIncrementListener(this));
        minusImage.setOnClickListener(new SchoolStoreQuantityDecrementListener(this));
        sizeLayout.setOnClickListener(new SchoolStoreRefreshClickListener(this));
        colourLayout.setOnClickListener(new ItemDetailClickListener(this));

        // From here on, methods change these views through the model's getters instead of the
        // activity's fields, so the model and the screen must stay paired.
        item.setAddToCartView(addToCartText);
        item.setQuantityLayoutView(quantityLayout);
        item.setGstTextView(gstText);
        item.setItemPriceTextView(itemPriceText);
        item.setMrpTextView(mrpText);
        item.setQuantityTextView(quantityText);
        item.setTotalTextView(totalText);
        item.setSizeTextView(sizeText);
        item.setColourTextView(colourText);
        item.setSizeLayoutView(sizeLayout);
        item.setColourLayoutView(colourLayout);
        item.setItemImageView(itemImage);
        item.setBrandTextView(brandText);
    }

    /**
     * Finds the chart layouts, the no-data text and the shoe-size row that the chart tasks later
     * fill or hide, and wires the close icon.
     */
    public final void createSizeChartDialog() {
        sizeChartDialog = new Dialog(currentActivity);
        sizeChartDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sizeChartDialog.setContentView(R.layout.dialog_size_chart);
        sizeChartDialog.setCancelable(true);
        closeImage = sizeChartDialog.findViewById(R.id.img_close);
        sizeChartLayout = sizeChartDialog.findViewById(R.id.ll_size_chart);
        noDataText = sizeChartDialog.findViewById(R.id.txv_no_data);
        shoeSizeLayout = sizeChartDialog.findViewById(R.id.ll_shoe_size_in_inches);
        shoeSizeText = sizeChartDialog.findViewById(R.id.txv_shoe_size_in_inches);
        closeImage.setOnClickListener(new SchoolStoreDialogDismissListener(this));
    }

    /**
     * Draws the item from the model. It picks a colour, which in turn picks a size and refreshes
     * the cart buttons, then recomputes the price. It is called after each cart fetch, so it must
     * tolerate a selection copied from a cart line that no longer exists.
     */
    public final void populateItem() {
        card.setVisibility(View.VISIBLE);
        // The size chart link is offered only for items with a positive chart category id.
        if (item.getSizeChartCategoryId() > 0) {
            sizeChartText.setVisibility(View.VISIBLE);
        } else {
            sizeChartText.setVisibility(View.GONE);
        }
        getSupportActionBar().setTitle(item.getSubCategoryName());
        subCategoryText.setText(item.getSubCategoryName());
        // The sub-category is shown in the action bar title, so its text view is filled but kept
        // hidden.
        subCategoryText.setVisibility(View.GONE);
        itemNameText.setText(item.getItemName());
        String selectedColour = item.getSelectedColour();
        ArrayList<SchoolStoreIndividualItemColoursModelClass> colours = item.getColours();
        // With no colours the colour section is hidden and no colour is applied. Sizes, price,
        // image and cart state then come only from the updatePriceDisplay call below.
        if (colours.size() > 0) {
            item.getColourSectionView().setVisibility(View.VISIBLE);
        } else {
            item.getColourSectionView().setVisibility(View.GONE);
        }
        // A selected colour is matched case-insensitively against the colour names. When it
        // matches none, or none was selected, the first colour is used. Example: a selection of
        // "navy" picks "Navy"; a selection of "Red" with colours [Navy, White] falls back to Navy.
        if (selectedColour != null && selectedColour.trim().length() > 0) {
            boolean isMatched = false;
            for (SchoolStoreIndividualItemColoursModelClass colouritem : colours) {
                if (selectedColour.equalsIgnoreCase(colouritem.getColourName())) {
                    isMatched = true;
                    applyColour(colours.size(), colouritem);
                    break;
                }
            }
            if (!isMatched && colours.size() > 0) {
                SchoolStoreIndividualItemColoursModelClass colouritem = colours.get(0);
                applyColour(colours.size(), colouritem);
            }
        } else if (colours.size() > 0) {
            SchoolStoreIndividualItemColoursModelClass colouritem = colours.get(0);
            applyColour(colours.size(), colouritem);
        }
        updatePriceDisplay(item);
    }

    /**
     * Makes colouritem the selected colour, then chooses a size from that colour's own size list
     * by the same rule: matching name, else first entry. coloursSize is the length of the item's
     * colour list and only decides whether the colour section may be hidden.
     */
    public final void applyColour(int coloursSize, SchoolStoreIndividualItemColoursModelClass colouritem) {
        item.setSelectedColour(colouritem.getColourName());
        item.getColourLabelView().setText(item.getSelectedColour());
        ArrayList<SchoolStoreIndividualItemSizesModelClass> sizes = colouritem.getSizes();
        if (sizes.size() > 0) {
            item.getSizeSectionView().setVisibility(View.VISIBLE);
        } else {
            item.getSizeSectionView().setVisibility(View.GONE);
        }
        // The previously selected size is kept when the new colour offers it, so switching colour
        // keeps the size where possible.
        String selectedSize = item.getSelectedSize();
        if (selectedSize != null && selectedSize.trim().length() > 0) {
            boolean isMatched = false;
            for (SchoolStoreIndividualItemSizesModelClass sizeitem : sizes) {
                if (selectedSize.equalsIgnoreCase(sizeitem.getSize())) {
                    isMatched = true;
                    applySize(sizes.size(), sizeitem);
                    break;
                }
            }
            if (!isMatched && sizes.size() > 0) {
                SchoolStoreIndividualItemSizesModelClass sizeitem = sizes.get(0);
                applySize(sizes.size(), sizeitem);
            }
        } else if (sizes.size() > 0) {
            SchoolStoreIndividualItemSizesModelClass sizeitem = sizes.get(0);
            applySize(sizes.size(), sizeitem);
        }
        String colour = item.getSelectedColour();
        // The colour section is hidden only when there is a single colour and its name is blank,
        // since there is nothing to choose or show; in every other case it stays visible.
        if (coloursSize == 1 && (colour == null || colour.trim().length() == 0)) {
            item.getColourSectionView().setVisibility(View.GONE);
        } else {
            item.getColourSectionView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the size entry's item id, price, MRP, tax value, tax type and image path into the
     * model, since each colour and size combination is its own sellable item. It then updates the
     * brand, image and description and ends by refreshing the cart buttons, which also recomputes
     * the price.
     */
    public final void applySize(int sizesSize, SchoolStoreIndividualItemSizesModelClass sizeitem) {
        item.setSelectedSize(sizeitem.getSize());
        item.setItemId(sizeitem.getItemId());
        item.setItemPrice(sizeitem.getPrice());
        item.setMrp(sizeitem.getMrp());
        item.setTaxValue(sizeitem.getTaxValue());
        item.setTaxType(sizeitem.getTaxType());
        item.setImagePath(sizeitem.getImagePath());
        item.getSizeTextView().setText(item.getSelectedSize());
        String brand = sizeitem.getBrandName();
        // An empty value, null or the literal text "null" all count as no brand, and the brand
        // line is hidden.
        if (brand != null && brand.length() > 0 && !brand.equalsIgnoreCase("null")) {
            item.getBrandView().setText(brand);
            item.getBrandView().setVisibility(View.VISIBLE);
        } else {
            item.getBrandView().setVisibility(View.GONE);
        }
        String imagePath = sizeitem.getImagePath();
        if (imagePath != null && imagePath.length() > 0 && !imagePath.equalsIgnoreCase("null")) {
            // Glide loads the remote image into the view held by the model. Without a usable path
            // the noimage drawable is shown so an earlier variant's picture does not remain.
            com.bumptech.glide.Glide.with(context).load(imagePath).into(item.getImageView());
        } else {
            item.getImageView().setImageResource(R.drawable.noimage);
        }
        String desc = sizeitem.getDescription();
        if (desc != null && desc.length() > 0 && !desc.equalsIgnoreCase("null")) {
            descriptionText.setText(desc);
            descriptionText.setVisibility(View.VISIBLE);
        } else {
            descriptionText.setVisibility(View.GONE);
        }
        String size = item.getSelectedSize();
        // As with colours, the size section is hidden only for a single size with a blank name.
        if (sizesSize == 1 && (size == null || size.trim().length() == 0)) {
            item.getSizeSectionView().setVisibility(View.GONE);
        } else {
            item.getSizeSectionView().setVisibility(View.VISIBLE);
        }
        // Each size change checks the cart again, because the cart matches on item id, size and
        // colour, all of which may have just changed.
        updateCartButtons();
    }

    /**
     * Computes the line total and GST from quantity, price, tax type and tax value, stores the
     * subtotal and GST on the model and writes the texts. Tax type 0 adds no tax. Tax type 1
     * treats the price as tax-inclusive and extracts the tax from it. Any other tax type adds the
     * tax on top.
     */
    public final void updatePriceDisplay(SchoolStoreIndividualItemsModelClass item) {
        double itemprice = 0, gst = 0, total;
        // The default quantity is used until the cart gives a positive quantity.
        int quantity = item.getDefaultQuantity();
        if (item.getQuantity() > 0) {
            quantity = item.getQuantity();
        }
        itemprice = item.getItemPrice();
        if (item.getItemPrice() > 0) {
            itemprice = item.getItemPrice();
        }
        // Example: quantity 2 at price 250 gives total 500.
        total = quantity * itemprice;
        if (item.getTaxType() != 0) {
            if (item.getTaxType() == 1) {
                // GST is already included in the price
                if (item.getTaxValue() > 0) {
                    // Inclusive tax: with a tax value of 5 the pre-tax part is 500 / 105 * 100 =
                    // 476.19, so gst = 23.81 and the total stays 500.
                    gst = (total - (total / (100 + item.getTaxValue()) * 100));
                } else {
                    // A tax value of zero or less gives gst 0 here.
                    gst = (total - total);
                }
            } else {
                // GST is added on top of the price
                double taxvalue, val = 0.00;
                if (item.getTaxValue() > 0) {
                    // Added tax: with a tax value of 5, taxvalue = 500 * 5 / 100 = 25, so gst = 25
                    // and the total becomes 525.
                    taxvalue = total * item.getTaxValue() / 100;
                } else {
                    taxvalue = total * val;
                }
                gst = taxvalue;
                total = (total + taxvalue);
            }
        }
        // The subtotal is always price times quantity before any added tax, even when the
        // displayed total includes tax.
        item.setSubTotal(itemprice * quantity);
        item.setGstAmount(gst);
        item.getQuantityView().setText(String.valueOf(quantity));
        // "##.##" keeps at most two decimals and drops trailing zeros, so 500.0 shows as "Rs.500"
        // and 23.8095 as "Rs.23.81".
        item.getPriceView().setText("Rs." + new DecimalFormat("##.##").format(itemprice));
        item.getMrpView().setText("Rs." + new DecimalFormat("##.##").format(item.getMrp()));
        item.getTotalView().setText("Rs." + new DecimalFormat("##.##").format(total));
        item.getGstView().setText("GST: Rs." + new DecimalFormat("##.##").format(gst));
        // Example: MRP 300 and price 250 shows the struck-out MRP; MRP 250 and price 250 hides it.
        if (item.getMrp() > itemprice) {
            item.getMrpView().setVisibility(View.VISIBLE);
        } else {
            item.getMrpView().setVisibility(View.GONE);
        }
    }

    /**
     * Opens the shared list dialog for colours. The OK listener receives the colour list and the
     * model, and the row listener receives this activity. If the dialog is already open nothing is
     * rebuilt.
     */
    public final void showColourPicker(SchoolStoreIndividualItemsModelClass item) {
        dialogHeader.setText("Select Colour:");
        selectedIndex = -1;
        ArrayList<SchoolStoreIndividualItemColoursModelClass> colours = item.getColours();
        if (!listDialog.isShowing()) {
            TextView okBtn = listDialog.findViewById(R.id.txv_ok);
            okBtn.setOnClickListener(new SchoolStoreColourClickListener(this, colours, item));
            ListView listvw_items = listDialog.findViewById(R.id.lstv_items);
            listvw_items.setOnItemClickListener(new SchoolStoreItemSelectListener(this));
            ArrayAdapter<SchoolStoreIndividualItemColoursModelClass> adapter = new ArrayAdapter<SchoolStoreIndividualItemColoursModelClass>(context, R.layout.custom, colours);
            listvw_items.setAdapter(adapter);
            // The current colour's row is checked when it is found; otherwise the first row is
            // checked. With no selected colour no row is checked and selectedIndex stays -1.
            if (item.getSelectedColour() != null && item.getSelectedColour().length() > 0) {
                boolean isMatched = false;
                for (int i = 0; i < colours.size(); i++) {
                    if (item.getSelectedColour().equalsIgnoreCase(colours.get(i).getColourName())) {
                        isMatched = true;
                        selectedIndex = i;
                        break;
                    }
                }
                if (isMatched) {
                    listvw_items.setItemChecked(selectedIndex, true);
                } else {
                    listvw_items.setItemChecked(0, true);
                }
            }
            // The dialog opens only when there are colours; otherwise a toast says they are
            // unavailable.
            if (colours.size() > 0) {
                listDialog.show();
            } else {
                Toast.makeText(context, "Colours not available", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Opens the shared list dialog for the sizes of the currently selected colour. The colour is
     * found by a case-insensitive name match and falls back to index 0, so the item must have at
     * least one colour.
     */
    public final void showSizePicker(SchoolStoreIndividualItemsModelClass item) {
        dialogHeader.setText("Select Size:");
        selectedIndex = -1;
        String selectedColour = item.getSelectedColour();
        ArrayList<SchoolStoreIndividualItemColoursModelClass> colours = item.getColours();
        int colourIndex = 0;
        if (selectedColour != null && selectedColour.trim().length() > 0) {
            for (int i = 0; i < colours.size(); i++) {
                SchoolStoreIndividualItemColoursModelClass colouritem = colours.get(i);
                if (selectedColour.equalsIgnoreCase(colouritem.getColourName())) {
                    colourIndex = i;
                    break;
                }
            }
        }
        SchoolStoreIndividualItemColoursModelClass color_item = colours.get(colourIndex);
        ArrayList<SchoolStoreIndividualItemSizesModelClass> sizes = color_item.getSizes();
        if (!listDialog.isShowing()) {
            TextView okBtn = listDialog.findViewById(R.id.txv_ok);
            okBtn.setOnClickListener(new SchoolStoreSizeClickListener(this, sizes, item));
            ListView listvw_items = listDialog.findViewById(R.id.lstv_items);
            listvw_items.setOnItemClickListener(new SchoolStoreItemClickListener(this));
            ArrayAdapter<SchoolStoreIndividualItemSizesModelClass> adapter = new ArrayAdapter<SchoolStoreIndividualItemSizesModelClass>(context, R.layout.custom, sizes);
            listvw_items.setAdapter(adapter);
            if (item.getSelectedSize() != null && item.getSelectedSize().length() > 0) {
                boolean isMatched = false;
                for (int i = 0; i < sizes.size(); i++) {
                    if (item.getSelectedSize().equalsIgnoreCase(sizes.get(i).getSize())) {
                        selectedIndex = i;
                        // Besides the row, the matched size's item id is kept in selectedSizeValue
                        // for the listeners attached above.
                        selectedSizeValue = sizes.get(i).getItemId();
                        isMatched = true;
                        break;
                    }
                }
                // When the selected size is not in this colour's list, the first row is checked,
                // while selectedIndex stays -1 and selectedSizeValue keeps its previous value.
                if (isMatched) {
                    listvw_items.setItemChecked(selectedIndex, true);
                } else {
                    listvw_items.setItemChecked(0, true);
                }
            }
            if (sizes.size() > 0) {
                listDialog.show();
            } else {
                Toast.makeText(context, "Size not available", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Looks for a cart line with the same item name, size, colour and item id, compared
     * case-insensitively for the texts. If one is found, its quantity goes into the model and the
     * quantity controls and total replace the add-to-cart text; if none is found, the reverse. The
     * price is then recomputed with the possibly new quantity.
     */
    public final void updateCartButtons() {
        try {
            JSONArray cartArray = new JSONArray(cartJson);
            boolean isCountMatched = false;
            for (int i = 0; i < cartArray.length(); i++) {
                JSONObject jsonObject = cartArray.getJSONObject(i);
                String itemName = jsonObject.getString("ItemName");
                String itemSize = jsonObject.getString("Size");
                String itemColour = jsonObject.getString("Colour");
                int itemId = jsonObject.getInt("ItemId");
                if (item.getItemName().equalsIgnoreCase(itemName) && item.getSelectedSize().equalsIgnoreCase(itemSize) &&
                        item.getSelectedColour().equalsIgnoreCase(itemColour) && item.getItemId() == itemId) {
                    // Only the first matching line is used; a later duplicate line for the same
                    // variant is ignored.
                    isCountMatched = true;
                    item.setQuantity(jsonObject.getInt("Quantity"));
                    break;
                }
            }
            if (isCountMatched) {
                item.getAddToCartContainer().setVisibility(View.GONE);
                item.getQuantityContainer().setVisibility(View.VISIBLE);
                item.getTotalView().setVisibility(View.VISIBLE);
            } else {
                item.getAddToCartContainer().setVisibility(View.VISIBLE);
                item.getQuantityContainer().setVisibility(View.GONE);
                item.getTotalView().setVisibility(View.GONE);
            }
            updatePriceDisplay(item);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the cart only when an active network is available and connected; otherwise it shows
     * a toast and the screen keeps its last state.
     */
    public final void fetchCartItems() {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetwork = connManager.getActiveNetworkInfo();
        if (mNetwork != null && mNetwork.isAvailable() && mNetwork.isConnected()) {
            new SchoolStoreIndividualItemDetailActivity.GetCartItemsTask()
                    .execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same connectivity check as fetchCartItems, then requests the size chart for the given
     * category, size id and colour. sizeChartType decides which table SizeChartTask draws.
     */
    public final void fetchSizeChart(int itemCategoryId, int itemSizeId, String itemSize, int sizeChartType, int filterColorId) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetwork = connManager.getActiveNetworkInfo();
        if (mNetwork != null && mNetwork.isAvailable() && mNetwork.isConnected()) {
            new SchoolStoreIndividualItemDetailActivity.SizeChartTask(itemCategoryId, itemSizeId, itemSize, sizeChartType, filterColorId)
                    .execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called from SizeChartTask for shoe charts. The shoe entries are carried into
     * StudentBaseLineTask so the foot-size table can be drawn after the baseline arrives.
     */
    public final void fetchStudentBaseLine(ArrayList<ShoeSizeGroup> entries) {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetwork = connManager.getActiveNetworkInfo();
        if (mNetwork != null && mNetwork.isAvailable() && mNetwork.isConnected()) {
            new SchoolStoreIndividualItemDetailActivity.StudentBaseLineTask(entries)
                    .execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Adds a cart line for the given item and size id, then fetches the cart again when the
     * service answers.
     */
    public final void saveCartItem(int itemId, int itemSizeId) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetwork = connManager.getActiveNetworkInfo();
        if (mNetwork != null && mNetwork.isAvailable() && mNetwork.isConnected()) {
            new SchoolStoreIndividualItemDetailActivity.SaveCartItemTask(itemId, itemSizeId)
                    .execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the student's cart. The result replaces cartJson and the badge count, may copy a
     * matching line's variant into the model, then redraws the item.
     */
    public class GetCartItemsTask extends AsyncTask<String, String, String> {

        public SoapObject response;

        @Override
        public void onPreExecute() {
            loader.show();
        }

        @Override
        public String doInBackground(String... arg0) {
            try {
                // A non-numeric enrollment id or a failed call is only logged; response stays
                // null, and onPostExecute then shows the network error dialog.
                response = SchoolApi.getCartItems(context, studentGuid, Integer.parseInt(enrollmentId));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if (loader != null && loader.isShowing()) {
                loader.dismiss();
            }

            try {
                if (response != null) {
                    if (response.getProperty("Get_SchoolStore_CartItemsResult") != null) {
                        JSONArray cartArray;

                        // The raw result string becomes the new cartJson, which updateCartButtons
                        // parses later.
                        cartJson = response.getProperty("Get_SchoolStore_CartItemsResult").toString();

                        cartArray = new JSONArray(cartJson);

                        cartCount = cartArray.length();
                        cartCountText.setText(String.valueOf(cartCount));

                        // A string of length one or less is treated as no cart lines to match;
                        // "[]" passes the check but the loop finds nothing.
                        if (cartJson != null && cartJson.length() > 1) {
                            cartArray = new JSONArray(cartJson);
                            for (int i = 0; i < cartArray.length(); i++) {
                                JSONObject jsonObject = cartArray.getJSONObject(i);
                                String itemName = jsonObject.getString("ItemName");
                                int itemCategoryId = jsonObject.getInt("SchoolStoreItemCategoryID");
                                // A line is taken by item name and category id alone, ignoring
                                // size and colour, so the first cart line for this item decides
                                // which variant is preselected. Example: lines for size 28 and
                                // then size 30 of the same shirt preselect size 28.
                                if (itemName.equalsIgnoreCase(item.getItemName()) && itemCategoryId == item.getCategoryId()) {
                                    item.setQuantity(jsonObject.getInt("Quantity"));
                                    item.setSelectedSize(jsonObject.getString("Size"));
                                    item.setSelectedColour(jsonObject.getString("Colour"));
                                    item.setItemId(jsonObject.getInt("ItemId"));
                                    item.setItemPrice(jsonObject.getDouble("Price"));
                                    item.setMrp(jsonObject.getDouble("MRP"));
                                    item.setTaxValue(jsonObject.getDouble("TaxValue"));
                                    item.setTaxType(jsonObject.getInt("TaxType"));
                                    item.setImagePath(jsonObject.getString("ImagePath"));
                                    break;
                                }
                            }
                        }
                        // The cart buttons are refreshed with the selection copied from the cart
                        // line. populateItem then re-applies colour and size from the item's own
                        // lists, which overwrites price, MRP, tax and image with that variant's
                        // values and refreshes the cart buttons again.
                        updateCartButtons();
                        populateItem();
                    }
                } else {
                    // A null response leaves the card hidden, because populateItem is never
                    // reached.
                    UiUtils.showNetworkErrorDialog(currentActivity);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Bad JSON or a view error after the response arrives ends here with a toast, and
                // the card may stay hidden.
                Toast.makeText(context, "Something went wrong, please try again!!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Sends one cart line for itemId and itemSizeId with the enrollment and academic year ids,
     * then reloads the cart so the count and quantity controls reflect it.
     */
    public class SaveCartItemTask extends AsyncTask<String, String, String> {

        public int itemId, itemSizeId;
        public SoapObject response;

        public SaveCartItemTask(int itemId, int itemSizeId) {
            this.itemId = itemId;
            this.itemSizeId = itemSizeId;
        }

        @Override
        public void onPreExecute() {
            // The loader is shown only if it is not already up, so repeated saves do not stack it.
            if (loader != null && !loader.isShowing()) {
                loader.show();
            }
        }

        @Override
        public String doInBackground(String... arg0) {
            try {
                response = SchoolApi.saveSchoolStoreCartItems(context, itemId, itemSizeId, Integer.parseInt(enrollmentId), Integer.parseInt(academicYearId));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if (loader != null && loader.isShowing()) {
                loader.dismiss();
            }

            try {
                if (response != null) {
                    if (response.getProperty("Save_SchoolStore_CartItemsResult") != null) {
                        response.getProperty("Save_SchoolStore_CartItemsResult").toString();
                        // The cart is fetched again instead of updating local state, so cartJson,
                        // the count and the buttons all come from the server.
                        fetchCartItems();
                    }
                } else {
                    UiUtils.showNetworkErrorDialog(currentActivity);
                }
            } catch (Exception e) {
                e.printStackTrace();
                UiUtils.showNetworkErrorDialog(currentActivity);
            }
        }
    }

    /**
     * Loads the size chart for one category and draws it into the size chart dialog. Types 1, 2,
     * 3, 5 and 6 draw a table directly from the parsed sizes; type 4 starts the baseline request
     * instead; any other type draws nothing.
     */
    public class SizeChartTask extends AsyncTask<String, String, String> {

        public int categoryId, sizeId, sizeChartType, colorId;
        public String size;
        public SoapObject response;

        public SizeChartTask(int categoryId, int sizeId, String size, int sizeChartType, int colorId) {
            this.categoryId = categoryId;
            this.sizeId = sizeId;
            this.size = size;
            this.sizeChartType = sizeChartType;
            this.colorId = colorId;
        }

        @Override
        public void onPreExecute() {
            loader.show();
        }

        @Override
        public String doInBackground(String... arg0) {
            try {
                // The request sends organisation, academic year, category, size id and colour id;
                // the size text kept on the task is not part of it.
                response = SchoolApi.getSchoolStoreCategorySizeChart(context, Integer.parseInt(organizationId), Integer.parseInt(academicYearId), categoryId, sizeId, colorId);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if (loader != null && loader.isShowing()) {
                loader.dismiss();
            }

            try {
                if (response != null) {
                    if (response.getProperty("GET_SchoolStore_CategorySizeChart_NewResult") != null) {
                        String json = response.getProperty("GET_SchoolStore_CategorySizeChart_NewResult").toString();
                        // The JSON is parsed with the type given by ItemDetailLoader and cast to
                        // SchoolStoreSizes, so the result must have that shape or the catch shows
                        // the network error dialog.
                        SchoolStoreSizes schoolStoreSizes = (SchoolStoreSizes) new Gson().fromJson(json, new ItemDetailLoader(this).getType());
                        sizeChartLayout.setVisibility(View.GONE);
                        noDataText.setVisibility(View.GONE);
                        shoeSizeLayout.setVisibility(View.GONE);
                        // Earlier chart rows are removed and all three areas hidden before
                        // drawing, so reopening the chart never stacks old rows or leaves stale
                        // no-data text.
                        sizeChartLayout.removeAllViews();
                        if (sizeChartType == 1)
                        {
                            ArrayList<ShirtSize> shirtSizes = schoolStoreSizes.getShirtSizes();
                            UiUtils.populateChestTable(context, shirtSizes, sizeChartLayout, noDataText, sizeChartDialog);
                        } else if (sizeChartType == 2)
                        {
                            ArrayList<SkirtSize> skirtSizes = schoolStoreSizes.getSkirtSizes();
                            UiUtils.populateSkirtTable(context, skirtSizes, sizeChartLayout, noDataText, sizeChartDialog);
                        } else if (sizeChartType == 3)
                        {
                            ArrayList<PantsSize> pantsSizes = schoolStoreSizes.getPantsSizes();
                            UiUtils.populateWaistInseamTable(context, pantsSizes, sizeChartLayout, noDataText, sizeChartDialog);
                        } else if (sizeChartType == 4)
                        {
                            // Shoe sizes also need the student's baseline measurements
                            ArrayList<ShoeSizeGroup> shoeSizeGroups = schoolStoreSizes.getShoeSizes();
                            fetchStudentBaseLine(shoeSizeGroups);
                        } else if (sizeChartType == 5)
                        {
                            ArrayList<PinaforeSize> pinoSizes = schoolStoreSizes.getPinoSizes();
                            UiUtils.populateBustWaistHipTable(context, pinoSizes, sizeChartLayout, noDataText, sizeChartDialog);
                        } else if (sizeChartType == 6)
                        {
                            ArrayList<ItemSize> beltSizes = schoolStoreSizes.getBeltSizes();
                            UiUtils.populateSizeTable(context, beltSizes, sizeChartLayout, noDataText, sizeChartDialog);
                        }
                    }
                } else {
                    UiUtils.showNetworkErrorDialog(currentActivity);
                }
            } catch (Exception e) {
                e.printStackTrace();
                UiUtils.showNetworkErrorDialog(currentActivity);
            }
        }
    }

    /**
     * Loads the student's baseline measurements, shows the latest shoe size when one exists, and
     * then draws the foot-size table from the shoe entries that SizeChartTask passed in.
     */
    public class StudentBaseLineTask extends AsyncTask<String, String, String> {

        public SoapObject response;
        public ArrayList<ShoeSizeGroup> entries;

        public StudentBaseLineTask(ArrayList<ShoeSizeGroup> entries) {
            this.entries = entries;
        }

        @Override
        public void onPreExecute() {
            loader.show();
        }

        @Override
        public String doInBackground(String... arg0) {
            try {
                SharedPreferences preferences = UiUtils.getPreferences(context);
                // The enrollment id is read again from preferences with a "0" default, not taken
                // from the activity's field.
                String enrollmentId = preferences.getString("studentEnrollmentIdKey", "0");
                response = SchoolApi.getSchoolStoreStudentBaseLine(currentActivity, Integer.parseInt(enrollmentId));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // The loader is dismissed before the response is checked, so it never stays over the
            // error dialog.
            if (loader.isShowing()) {
                loader.dismiss();
            }
            if (response != null) {

                try {
                    if (response.getProperty("Get_SchoolStore_StudentBaseLineResult") != null) {
                        String json = response.getProperty("Get_SchoolStore_StudentBaseLineResult").toString();
                        // A result of "0" means no baseline. Only the foot-size table is drawn
                        // then, without the student's shoe size line.
                        if (!json.equals("0")) {
                            MeasurementSet measurementSet = (MeasurementSet) new Gson().fromJson(json, new ItemLoader(this).getType());
                            ArrayList<GarmentMeasurements> measurements = measurementSet.getUniformMeasurements();
                            ArrayList<ShoeSizeRecord> shoes = measurementSet.getShoeMeasurements();
                            if (measurements.size() > 0) {
                                GarmentMeasurements measurements1 = measurements.get(0);
                            }
                            if (shoes.size() > 0) {
                                // Only the first shoe record is shown, as its inches value
                                // followed by its created date in brackets. With no shoe records
                                // the row keeps the hidden state SizeChartTask gave it.
                                ShoeSizeRecord shoeSizeRecord = shoes.get(0);
                                if (shoeSizeRecord.getShoeSizeInches() != null && shoeSizeRecord.getShoeSizeInches().length() > 0 && !shoeSizeRecord.getShoeSizeInches().equalsIgnoreCase("null")) {
                                    shoeSizeLayout.setVisibility(View.VISIBLE);
                                    shoeSizeText.setText(shoeSizeRecord.getShoeSizeInches() + " (" + shoeSizeRecord.getCreatedDate() + ")");
                                } else {
                                    shoeSizeLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                        // The foot-size table is drawn from the chart entries even when the
                        // student has no shoe record or no baseline.
                        UiUtils.populateFootSizeTable(context, entries, sizeChartLayout, noDataText, sizeChartDialog);
                    }
                } catch (Exception e) {
                    // A parse error here shows the network error dialog, and the foot-size table
                    // is not drawn.
                    UiUtils.showNetworkErrorDialog(currentActivity);
                    e.printStackTrace();
                }
            } else {
                UiUtils.showNetworkErrorDialog(currentActivity);
            }
        }
    }

    /**
     * Every time the screen comes to the foreground the cart is fetched again, which also performs
     * the first draw after onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        fetchCartItems();
    }


    // Accessors for the click listeners of this screen.
    public static SchoolStoreIndividualItemsModelClass getItem(SchoolStoreIndividualItemDetailActivity activity) {
        return activity.item;
    }

    public static Context getContext(SchoolStoreIndividualItemDetailActivity activity) {
        return activity.context;
    }

    public static int getCartCount(SchoolStoreIndividualItemDetailActivity activity) {
        return activity.cartCount;
    }

    public static String getAcademicYearId(SchoolStoreIndividualItemDetailActivity activity) {
        return activity.academicYearId;
    }

    public static String getClassId(SchoolStoreIndividualItemDetailActivity activity) {
        return activity.classId;
    }

    /**
     * Forwards both ints in the same order to the instance method, where the second becomes the
     * size id sent with the cart line.
     */
    public static void saveCartItem(SchoolStoreIndividualItemDetailActivity activity, int itemId, int quantity) {
        activity.saveCartItem(itemId, quantity);
    }

    /**
     * Forwards its arguments in order: the first is the category id of the request, the second the
     * size id, the third the size text and the last the colour id.
     */
    public static void fetchSizeChart(SchoolStoreIndividualItemDetailActivity activity, int storeId, int categoryId, String itemName,
                                      int sizeChartType, int itemId) {
        activity.fetchSizeChart(storeId, categoryId, itemName, sizeChartType, itemId);
    }

    public static void showColourPicker(SchoolStoreIndividualItemDetailActivity activity, SchoolStoreIndividualItemsModelClass item) {
        activity.showColourPicker(item);
    }

    public static void showSizePicker(SchoolStoreIndividualItemDetailActivity activity, SchoolStoreIndividualItemsModelClass item) {
        activity.showSizePicker(item);
    }

    /**
     * Recomputes and redraws the price for the given model through this activity; the model must
     * already hold the views set in initViews.
     */
    public static void updatePriceDisplay(SchoolStoreIndividualItemDetailActivity activity, SchoolStoreIndividualItemsModelClass item) {
        activity.updatePriceDisplay(item);
    }
}
