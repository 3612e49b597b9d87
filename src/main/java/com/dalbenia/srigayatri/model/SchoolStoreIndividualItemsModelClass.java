/*
 * Carries one store item between the item list, its detail screen and the cart. The item holds its
 * fields from the service, the colour and size chosen, the price and tax of the chosen size, the
 * cart quantity, and the views currently showing it. Many accessors are aliases that read or write
 * the same field, so a value set under one name is read back under another. Parcel writes the
 * fields as four arrays plus the colour list, and the Parcel constructor reads them back by index.
 * The view fields are transient and never written to a Parcel, so they are null on any copy that
 * is unparcelled or deserialized.
 */
package com.dalbenia.srigayatri.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.model.IndividualItemsCreator;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One item sold on its own (GET_SchoolStore_ItemCatWiseItems): its colours with their sizes, the
 * colour and size chosen (or found in the cart) with that size's id and prices, the cart quantity,
 * and the views of the row or screen that shows it. The list, the detail screen and their
 * listeners name the same values differently; each accessor says which value it reads or writes.
 */
public class SchoolStoreIndividualItemsModelClass implements Serializable, Parcelable {

    public String itemName, categoryName, colour, size, imagePath;
    /**
     * The twelve ints are written to the Parcel as one array, in this order. Parcel indexes 0 to
     * 11 depend on it.
     */
    public int feeAccountId, schoolStoreId, sizeTypeId, itemDeliverySourceId, isKit, itemGroupId, assignedItemQuantity,
            assignedLevel, categoryId, itemId, taxType, quantity;
    public boolean genderSpecific, language;
    public double price, mrp, taxValue, subTotal, gst;
    /**
     * Starts empty, so getColours is non-null until setColours(null) or an unparcelled null list.
     */
    public ArrayList<SchoolStoreIndividualItemColoursModelClass> colours = new ArrayList<>();

    // views of the row or screen the item is shown in
    public transient TextView addToCartView, gstTextView, priceTextView, mrpTextView, quantityTextView, totalTextView,
            sizeTextView, colourTextView, brandTextView;
    public transient RelativeLayout quantityLayout, sizeLayout, colourLayout;
    public transient ImageView itemImageView;

    public static final Parcelable.Creator<SchoolStoreIndividualItemsModelClass> CREATOR = new IndividualItemsCreator();

    public SchoolStoreIndividualItemsModelClass() {
    }

    /** Reads the values in the order writeToParcel writes them; views are not carried. */
    public SchoolStoreIndividualItemsModelClass(Parcel in) {
        // The array indexes must match the order of the array literals in writeToParcel. Adding a
        // field means adding it to both sides at the same index, or every later value shifts.
        String[] texts = in.createStringArray();
        itemName = texts[0]; categoryName = texts[1]; colour = texts[2]; size = texts[3]; imagePath = texts[4];
        int[] ints = in.createIntArray();
        feeAccountId = ints[0]; schoolStoreId = ints[1]; sizeTypeId = ints[2]; itemDeliverySourceId = ints[3]; isKit = ints[4];
        itemGroupId = ints[5]; assignedItemQuantity = ints[6]; assignedLevel = ints[7]; categoryId = ints[8]; itemId = ints[9];
        taxType = ints[10]; quantity = ints[11];
        boolean[] flags = in.createBooleanArray();
        genderSpecific = flags[0]; language = flags[1];
        double[] doubles = in.createDoubleArray();
        price = doubles[0]; mrp = doubles[1]; taxValue = doubles[2]; subTotal = doubles[3]; gst = doubles[4];
        // Restored with the colour class's own CREATOR; a list written as null comes back null.
        colours = in.createTypedArrayList(SchoolStoreIndividualItemColoursModelClass.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[]{itemName, categoryName, colour, size, imagePath});
        dest.writeIntArray(new int[]{feeAccountId, schoolStoreId, sizeTypeId, itemDeliverySourceId, isKit, itemGroupId,
                assignedItemQuantity, assignedLevel, categoryId, itemId, taxType, quantity});
        dest.writeBooleanArray(new boolean[]{genderSpecific, language});
        dest.writeDoubleArray(new double[]{price, mrp, taxValue, subTotal, gst});
        dest.writeTypedList(colours);
    }

    public void setItemName(String v) { itemName = v; }
    public String getItemName() { return itemName; }

    public void setFeeAccountId(int v) { feeAccountId = v; }

    // SchoolStoreID: the store item (all its colours and sizes share it)
    public void setSchoolStoreId(int v) { schoolStoreId = v; }
    public int getSchoolId() { return schoolStoreId; }
    /**
     * Returns the store id, so every colour of one item gives the same value.
     */
    public int getColourId() { return schoolStoreId; }

    // SchoolStoreSizeTypeID: the size chart type (0 = no size chart)
    public void setSizeTypeId(int v) { sizeTypeId = v; }
    /**
     * These four getters all return the size type id, so with no size chart each of them gives 0.
     */
    public int getSizeChartType() { return sizeTypeId; }
    public int getSizeChartCount() { return sizeTypeId; }
    public int getSizeChartCategoryId() { return sizeTypeId; }
    public int getStockId() { return sizeTypeId; }

    public void setGenderSpecific(boolean v) { genderSpecific = v; }
    public void setItemDeliverySourceId(int v) { itemDeliverySourceId = v; }
    public void setIsKit(int v) { isKit = v; }
    public void setItemGroupId(int v) { itemGroupId = v; }
    public void setAssignedLevel(int v) { assignedLevel = v; }
    public void setLanguage(boolean v) { language = v; }

    // AssignedItemQuantity: the quantity a first add to the cart takes (1 when none is assigned)
    public void setAssignedItemQuantity(int v) { assignedItemQuantity = v; }
    /**
     * A positive assigned quantity is used as is, so 3 gives 3, while 0 or a negative value gives
     * 1.
     */
    public int getDefaultQuantity() { return assignedItemQuantity > 0 ? assignedItemQuantity : 1; }
    /**
     * The maximum is the same number as the default, so it follows the assigned quantity or falls
     * back to 1.
     */
    public int getMaxQuantity() { return getDefaultQuantity(); }

    // the most units the list's plus button allows (it adds one while the quantity is below this)
    public int getAvailableItemCount() { return 18; }

    // SchoolStoreItemCategoryID / Name
    public void setItemCategoryId(int v) { categoryId = v; }
    /**
     * These four getters all return the category id.
     */
    public int getCategoryId() { return categoryId; }
    public int getSubCategoryId() { return categoryId; }
    public int getStoreCategoryId() { return categoryId; }
    public int getSizeId() { return categoryId; }
    public void setItemCategoryName(String v) { categoryName = v; }
    /**
     * Returns the category name set above.
     */
    public String getSubCategoryName() { return categoryName; }

    public void setColours(ArrayList<SchoolStoreIndividualItemColoursModelClass> v) { colours = v; }
    public ArrayList<SchoolStoreIndividualItemColoursModelClass> getColours() { return colours; }

    // the chosen colour and size
    public void setColour(String v) { colour = v; }
    public String getColour() { return colour; }
    /**
     * These setters and getters all share one colour field and one size field, so the list and the
     * detail screen always see the same choice.
     */
    public void setSelectedColour(String v) { colour = v; }
    public String getSelectedColour() { return colour; }
    public void setSize(String v) { size = v; }
    public String getSize() { return size; }
    public void setSelectedSize(String v) { size = v; }
    public String getSelectedSize() { return size; }

    // SchoolStoreItemID of the chosen size: the id the cart keeps
    public void setItemId(int v) { itemId = v; }
    public void setSchoolStoreItemId(int v) { itemId = v; }
    public int getItemId() { return itemId; }
    /**
     * Both getters return the chosen size's item id, so they change whenever setItemId or
     * setSchoolStoreItemId changes it.
     */
    public int getItemTypeId() { return itemId; }
    public int getSizeChartGroupId() { return itemId; }
    /**
     * Also returns the item id, not a separate quantity.
     */
    public int getMinQuantity() { return itemId; }

    public void setItemPrice(double v) { price = v; }
    /**
     * Both price setters and both price getters use one field.
     */
    public void setPrice(double v) { price = v; }
    public double getItemPrice() { return price; }
    public double getPrice() { return price; }
    public void setMrp(double v) { mrp = v; }
    public double getMrp() { return mrp; }
    public void setTaxValue(double v) { taxValue = v; }
    public double getTaxValue() { return taxValue; }
    // TaxType: 0 = no tax, 1 = included in the price, otherwise added on top
    public void setTaxType(int v) { taxType = v; }
    public int getTaxType() { return taxType; }
    public void setImagePath(String v) { imagePath = v; }
    public String getImagePath() { return imagePath; }
    /**
     * Returns the item name.
     */
    public String getInventoryNumber() { return itemName; }

    // the quantity in the cart
    public void setQuantity(int v) { quantity = v; }
    public int getQuantity() { return quantity; }
    /**
     * All quantity accessors share one field, so setting the cart quantity also changes what
     * getSelectedQuantity returns.
     */
    public void setSelectedQuantity(int v) { quantity = v; }
    public int getSelectedQuantity() { return quantity; }
    public void setCartQuantity(int v) { quantity = v; }

    public void setSubTotal(double v) { subTotal = v; }
    /**
     * Writes the same field as setSubTotal. Totals and GST are stored as given by the caller and
     * are not computed in this class.
     */
    public void setTotal(double v) { subTotal = v; }
    public void setGstAmount(double v) { gst = v; }
    /**
     * Writes the same field as setGstAmount.
     */
    public void setGst(double v) { gst = v; }

    // views
    public void setAddToCartButton(TextView v) { addToCartView = v; }
    /**
     * Every setter and getter pair from here down shares one transient view field per name group.
     * Views are attached by whichever screen is showing the item, and are null on a copy made from
     * a Parcel or by deserialization.
     */
    public void setAddToCartView(TextView v) { addToCartView = v; }
    public TextView getAddToCartButton() { return addToCartView; }
    public TextView getAddToCartContainer() { return addToCartView; }
    public void setGstTextView(TextView v) { gstTextView = v; }
    public TextView getGstTextView() { return gstTextView; }
    public TextView getGstView() { return gstTextView; }
    public void setPriceTextView(TextView v) { priceTextView = v; }
    public void setItemPriceTextView(TextView v) { priceTextView = v; }
    public TextView getPriceTextView() { return priceTextView; }
    public TextView getPriceView() { return priceTextView; }
    public void setMrpTextView(TextView v) { mrpTextView = v; }
    public TextView getMrpTextView() { return mrpTextView; }
    public TextView getMrpView() { return mrpTextView; }
    public void setQuantityTextView(TextView v) { quantityTextView = v; }
    public TextView getQuantityTextView() { return quantityTextView; }
    public TextView getQuantityView() { return quantityTextView; }
    public void setTotalTextView(TextView v) { totalTextView = v; }
    public TextView getTotalTextView() { return totalTextView; }
    public TextView getTotalView() { return totalTextView; }
    public void setSizeTextView(TextView v) { sizeTextView = v; }
    public TextView getSizeTextView() { return sizeTextView; }
    public void setColourTextView(TextView v) { colourTextView = v; }
    public TextView getColourTextView() { return colourTextView; }
    public TextView getColourLabelView() { return colourTextView; }
    public void setBrandTextView(TextView v) { brandTextView = v; }
    public TextView getBrandTextView() { return brandTextView; }
    public TextView getBrandView() { return brandTextView; }
    public void setQuantityLayout(RelativeLayout v) { quantityLayout = v; }
    public void setQuantityLayoutView(RelativeLayout v) { quantityLayout = v; }
    public RelativeLayout getQuantityLayout() { return quantityLayout; }
    public RelativeLayout getQuantityContainer() { return quantityLayout; }
    public void setSizeLayout(RelativeLayout v) { sizeLayout = v; }
    public void setSizeLayoutView(RelativeLayout v) { sizeLayout = v; }
    public RelativeLayout getSizeLayout() { return sizeLayout; }
    public RelativeLayout getSizeSectionView() { return sizeLayout; }
    public void setColourLayout(RelativeLayout v) { colourLayout = v; }
    public void setColourLayoutView(RelativeLayout v) { colourLayout = v; }
    public RelativeLayout getColourLayout() { return colourLayout; }
    public RelativeLayout getColourSectionView() { return colourLayout; }
    public void setItemImageView(ImageView v) { itemImageView = v; }
    public ImageView getItemImageView() { return itemImageView; }
    /**
     * Returns the same view as getItemImageView.
     */
    public ImageView getImageView() { return itemImageView; }
}
