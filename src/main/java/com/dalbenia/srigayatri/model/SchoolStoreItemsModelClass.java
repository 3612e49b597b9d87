package com.dalbenia.srigayatri.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.CatalogItem;
import app.model.SchoolStoreItemsCreator;

import java.util.ArrayList;

/**
 * One item of a school-store kit (GET_SchoolStoreItemsByKit / ...ByKitCategory) or one cart line,
 * with the size chosen from its sizes, the quantity and prices worked out on the kit screens, and
 * the views of the row that shows it. The screens and their adapters name the same values
 * differently; names share a field where they carry the same key of the service's answer.
 * The size lists (CatalogItem, as SchoolStoreKitCatVendorWiseItemsActivity fills them) carry Size as
 * title, ItemBrandName as size, VendorName as note, Colour as color, SchoolStoreItemID as itemId,
 * IsKitPrice as quantity, ItemPrice as price, MRP as discount and ItemDescription as category;
 * SchoolStoreAdapter and SchoolStoreSelectListener copy them onto the item under their own names
 * (setSelectedSize, setBrandName, setNote, setSizeQuantity, setDiscount, setVariant..., ...).
 */
public class SchoolStoreItemsModelClass implements Parcelable {

    public int isEnableQtyModification, isEnableItemSelection, feeAccountId, schoolStoreId, itemDeliverySourceId, isKit,
            schoolStoreItemGroupId, taxType, categoryId, assignedItemQuantity, assignedLevel, isDuringAcademicYear, sizeTypeId,
            schoolStoreItemId, isKitPrice, quantity, cartItemId;
    public double taxValue, assignedItemPrice, itemPrice, mrp, unitPrice, totalAmount, taxAmount;
    public String imagePath, categoryName, itemName, size, brandName, vendorName, colour, itemDescription;
    public boolean genderSpecific, language, selected;
    /** The sizes on offer, CatalogItem slots as the kit screens fill them (title = size). */
    public ArrayList<CatalogItem> itemSizes = new ArrayList<>();

    // views of the row the item is bound to
    public transient ImageView checkView, itemImageView;
    public transient TextView gstView, itemPriceView, mrpView, quantityView, totalView, sizeView, brandView, vendorView;

    /**
     * The Creator is declared without a type argument.
     */
    public static final Parcelable.Creator CREATOR = new SchoolStoreItemsCreator();

    public SchoolStoreItemsModelClass() {
    }

    /** Reads the values in the order writeToParcel writes them; views are not carried. */
    @SuppressWarnings("unchecked")
    public SchoolStoreItemsModelClass(Parcel in) {
        // Fields are read by position: ints 0-16, doubles 0-6, strings 0-7, flags 0-2, then the
        // size list. A new field needs the same index in writeToParcel.
        int[] ints = in.createIntArray();
        isEnableQtyModification = ints[0]; isEnableItemSelection = ints[1]; feeAccountId = ints[2]; schoolStoreId = ints[3];
        itemDeliverySourceId = ints[4]; isKit = ints[5]; schoolStoreItemGroupId = ints[6]; taxType = ints[7]; categoryId = ints[8];
        assignedItemQuantity = ints[9]; assignedLevel = ints[10]; isDuringAcademicYear = ints[11]; sizeTypeId = ints[12];
        schoolStoreItemId = ints[13]; isKitPrice = ints[14]; quantity = ints[15]; cartItemId = ints[16];
        double[] doubles = in.createDoubleArray();
        taxValue = doubles[0]; assignedItemPrice = doubles[1]; itemPrice = doubles[2]; mrp = doubles[3];
        unitPrice = doubles[4]; totalAmount = doubles[5]; taxAmount = doubles[6];
        String[] texts = in.createStringArray();
        imagePath = texts[0]; categoryName = texts[1]; itemName = texts[2]; size = texts[3]; brandName = texts[4];
        vendorName = texts[5]; colour = texts[6]; itemDescription = texts[7];
        boolean[] flags = in.createBooleanArray();
        genderSpecific = flags[0]; language = flags[1]; selected = flags[2];
        // The size list travels through Java serialization, so every CatalogItem in it must be
        // Serializable. A null list comes back null.
        itemSizes = (ArrayList<CatalogItem>) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is ints, doubles, strings, booleans, size list, and must match the Parcel
        // constructor.
        dest.writeIntArray(new int[]{isEnableQtyModification, isEnableItemSelection, feeAccountId, schoolStoreId,
                itemDeliverySourceId, isKit, schoolStoreItemGroupId, taxType, categoryId, assignedItemQuantity, assignedLevel,
                isDuringAcademicYear, sizeTypeId, schoolStoreItemId, isKitPrice, quantity, cartItemId});
        dest.writeDoubleArray(new double[]{taxValue, assignedItemPrice, itemPrice, mrp, unitPrice, totalAmount, taxAmount});
        dest.writeStringArray(new String[]{imagePath, categoryName, itemName, size, brandName, vendorName, colour, itemDescription});
        dest.writeBooleanArray(new boolean[]{genderSpecific, language, selected});
        dest.writeSerializable(itemSizes);
    }

    // IsEnableQtyModification: the quantity buttons are shown when it is not 0
    public void setIsEnableQtyModification(int v) { isEnableQtyModification = v; }
    /**
     * getIsQuantityEditable and getQuantityType return the raw value. isQuantityEditable is true
     * for any non-zero value, e.g. 2.
     */
    public int getIsQuantityEditable() { return isEnableQtyModification; }
    public boolean isQuantityEditable() { return isEnableQtyModification != 0; }
    public int getQuantityType() { return isEnableQtyModification; }

    // IsEnableItemSelection: 0 = the item is always in the order, 1 = the parent ticks it
    public void setIsEnableItemSelection(int v) { isEnableItemSelection = v; }
    public int getIsEnableItemSelection() { return isEnableItemSelection; }
    /**
     * getIsOptional returns the same IsEnableItemSelection value.
     */
    public int getIsOptional() { return isEnableItemSelection; }

    public void setFeeAccountId(int v) { feeAccountId = v; }
    public int getFeeAccountId() { return feeAccountId; }

    // SchoolStoreID: the store item (all its sizes share it)
    public void setSchoolStoreId(int v) { schoolStoreId = v; }
    public int getSchoolStoreId() { return schoolStoreId; }
    /**
     * getItemId returns the SchoolStoreID, while setItemId writes the SchoolStoreItemID. Setting 7
     * through setItemId does not make getItemId return 7.
     */
    public int getItemId() { return schoolStoreId; }

    public void setItemDeliverySourceId(int v) { itemDeliverySourceId = v; }
    public void setIsKit(int v) { isKit = v; }
    public void setSchoolStoreItemGroupId(int v) { schoolStoreItemGroupId = v; }

    public void setImagePath(String v) { imagePath = v; }
    public String getImagePath() { return imagePath; }
    public String getImageUrl() { return imagePath; }

    public void setTaxValue(double v) { taxValue = v; }
    public double getTaxValue() { return taxValue; }
    /**
     * getGstPercentage returns the same taxValue.
     */
    public double getGstPercentage() { return taxValue; }
    // TaxType: 0 = no tax, 1 = included in the price, otherwise added on top
    public void setTaxType(int v) { taxType = v; }
    public int getTaxType() { return taxType; }
    public int getGstType() { return taxType; }

    // SchoolStoreItemCategoryName / ID
    public void setSchoolStoreItemCategoryName(String v) { categoryName = v; }
    public void setCategoryName(String v) { categoryName = v; }
    public String getSchoolStoreItemCategoryName() { return categoryName; }
    public String getSubCategoryName() { return categoryName; }
    public void setSchoolStoreItemCategoryId(int v) { categoryId = v; }
    public void setCategoryId(int v) { categoryId = v; }
    /**
     * getSubCategoryId and getImageNo both return the category id.
     */
    public int getSubCategoryId() { return categoryId; }
    // ItemClickListener sends getImageNo and getVendorId where SchoolStoreAdapter sends getSubCategoryId and getSizeChartType
    public int getImageNo() { return categoryId; }

    public void setItemName(String v) { itemName = v; }
    public String getItemName() { return itemName; }

    // AssignedItemPrice: the kit price of the item
    public void setAssignedItemPrice(double v) { assignedItemPrice = v; }
    public double getAssignedItemPrice() { return assignedItemPrice; }
    /**
     * setPrice and getPrice work on AssignedItemPrice, not on itemPrice, which setItemPrice and
     * setSizePrice write.
     */
    public void setPrice(double v) { assignedItemPrice = v; }
    public double getPrice() { return assignedItemPrice; }

    // AssignedItemQuantity: the quantity the student is assigned, the least that can be ordered
    public void setAssignedItemQuantity(int v) { assignedItemQuantity = v; }
    public int getAssignedItemQuantity() { return assignedItemQuantity; }
    /**
     * getMinQuantity and getDefaultValue both return AssignedItemQuantity.
     */
    public int getMinQuantity() { return assignedItemQuantity; }

    public void setGenderSpecific(boolean v) { genderSpecific = v; }
    public void setIsGenderSpecific(boolean v) { genderSpecific = v; }
    public void setAssignedLevel(int v) { assignedLevel = v; }

    // IsLanguage: a language subject's item, marked with # on the kit screens
    public void setLanguage(boolean v) { language = v; }
    public void setIsLanguage(boolean v) { language = v; }
    /**
     * getIsMandatory gives 1 when the language flag is set and 0 otherwise.
     */
    public int getIsMandatory() { return language ? 1 : 0; }

    public void setIsDuringAcademicYear(int v) { isDuringAcademicYear = v; }

    // SchoolStoreSizeTypeID: the size chart type (0 = the item has no sizes to choose)
    public void setSchoolStoreSizeTypeId(int v) { sizeTypeId = v; }
    public void setSizeTypeId(int v) { sizeTypeId = v; }
    public int getSizeChartType() { return sizeTypeId; }
    /**
     * getVendorId returns the size type id, not a vendor.
     */
    public int getVendorId() { return sizeTypeId; }
    /**
     * These five are true only for a positive type id. Zero and negative values mean no sizes.
     */
    public boolean isSizeSelectable() { return sizeTypeId > 0; }
    public boolean hasSizes() { return sizeTypeId > 0; }
    public boolean hasSizeOptions() { return sizeTypeId > 0; }
    public boolean isSizeRequired() { return sizeTypeId > 0; }
    public boolean isSizeApplicable() { return sizeTypeId > 0; }

    public void setItemSizes(ArrayList<CatalogItem> v) { itemSizes = v; }
    public ArrayList<CatalogItem> getSizeList() { return itemSizes; }
    public ArrayList<CatalogItem> getVariants() { return itemSizes; }

    // values of the chosen size
    public void setSize(String v) { size = v; }
    public String getSize() { return size; }
    public void setSelectedSize(String v) { size = v; }
    public String getSelectedSize() { return size; }
    /**
     * setTitle and setVariantTitle write size, because the size list carries Size as the
     * CatalogItem title.
     */
    public void setTitle(String v) { size = v; }
    public void setVariantTitle(String v) { size = v; }
    public String getSelectionText() { return size; }
    public String getSelectedOptionName() { return size; }

    public void setBrandName(String v) { brandName = v; }
    public void setItemBrandName(String v) { brandName = v; }
    public String getBrandName() { return brandName; }
    /**
     * setVariantSize writes brandName, because the size list carries ItemBrandName as size.
     */
    public void setVariantSize(String v) { brandName = v; }
    public String getInfoText() { return brandName; }
    public String getSecondaryInfo() { return brandName; }

    public void setVendorName(String v) { vendorName = v; }
    public String getVendorName() { return vendorName; }
    /**
     * setNote and setVariantNote write vendorName, because the size list carries VendorName as
     * note.
     */
    public void setNote(String v) { vendorName = v; }
    public void setVariantNote(String v) { vendorName = v; }
    public String getExtraInfoText() { return vendorName; }
    public String getExtraInfo() { return vendorName; }

    public void setColour(String v) { colour = v; }
    public void setColor(String v) { colour = v; }
    public void setVariantColor(String v) { colour = v; }
    public String getColour() { return colour; }

    public void setSchoolStoreItemId(int v) { schoolStoreItemId = v; }
    public void setSelectedItemId(int v) { schoolStoreItemId = v; }
    public void setVariantItemId(int v) { schoolStoreItemId = v; }
    /**
     * Every setter here writes the SchoolStoreItemID of the chosen size. setItemId does not feed
     * getItemId.
     */
    public void setItemId(int v) { schoolStoreItemId = v; }
    public int getSelectedItemId() { return schoolStoreItemId; }
    // 0 until a size is chosen: SchoolStoreProceedListener checks getSizeCount where BillSummaryListener checks getSelectedSizeId
    public int getSizeCount() { return schoolStoreItemId; }
    public int getSelectedSizeId() { return schoolStoreItemId; }

    // IsKitPrice: 1 = the kit price stands, 0 = the size's own price is charged when it has one
    public void setIsKitPrice(int v) { isKitPrice = v; }
    /**
     * setSizeQuantity and setVariantQuantity write IsKitPrice, because the size list carries it as
     * quantity.
     */
    public void setSizeQuantity(int v) { isKitPrice = v; }
    public void setVariantQuantity(int v) { isKitPrice = v; }
    public int getIsKitPrice() { return isKitPrice; }
    public int getPriceType() { return isKitPrice; }

    public void setItemPrice(double v) { itemPrice = v; }
    public void setSizePrice(double v) { itemPrice = v; }
    public void setVariantPrice(double v) { itemPrice = v; }
    public double getItemPrice() { return itemPrice; }
    public double getSizePrice() { return itemPrice; }

    public void setMrp(double v) { mrp = v; }
    /**
     * setDiscount and setVariantDiscount write mrp, because the size list carries MRP as discount.
     */
    public void setDiscount(double v) { mrp = v; }
    public void setVariantDiscount(double v) { mrp = v; }
    public double getMrp() { return mrp; }

    public void setItemDescription(String v) { itemDescription = v; }
    /**
     * setCategory and setVariantCategory write itemDescription, because the size list carries
     * ItemDescription as category.
     */
    public void setCategory(String v) { itemDescription = v; }
    public void setVariantCategory(String v) { itemDescription = v; }

    // the order state the kit screens keep
    public void setSelected(boolean v) { selected = v; }
    public boolean isSelected() { return selected; }
    public void setQuantity(int v) { quantity = v; }
    public int getQuantity() { return quantity; }
    public void setSelectedQuantity(int v) { quantity = v; }
    public int getSelectedQuantity() { return quantity; }
    /**
     * setDisplayValue writes quantity, while getDefaultValue reads AssignedItemQuantity, so the
     * two do not round-trip.
     */
    public void setDisplayValue(int v) { quantity = v; }
    public int getDefaultValue() { return assignedItemQuantity; }

    public void setUnitPrice(double v) { unitPrice = v; }
    public double getUnitPrice() { return unitPrice; }
    public void setTotalAmount(double v) { totalAmount = v; }
    /**
     * setSubTotal writes the same totalAmount field as setTotalAmount.
     */
    public void setSubTotal(double v) { totalAmount = v; }
    public double getTotalAmount() { return totalAmount; }
    public void setTaxAmount(double v) { taxAmount = v; }
    /**
     * setGstAmount writes the same taxAmount field as setTaxAmount.
     */
    public void setGstAmount(double v) { taxAmount = v; }
    public double getTaxAmount() { return taxAmount; }

    // CartItemID of a cart line
    public void setId(int v) { cartItemId = v; }
    /**
     * 0 when the item did not come from a cart line.
     */
    public int getId() { return cartItemId; }

    // the row's views
    public void setCheckView(ImageView v) { checkView = v; }
    public ImageView getCheckView() { return checkView; }
    public void setItemImageView(ImageView v) { itemImageView = v; }
    public ImageView getItemImageView() { return itemImageView; }
    public void setGstView(TextView v) { gstView = v; }
    public TextView getGstView() { return gstView; }
    public void setItemPriceView(TextView v) { itemPriceView = v; }
    public TextView getItemPriceView() { return itemPriceView; }
    public void setMrpView(TextView v) { mrpView = v; }
    public TextView getMrpView() { return mrpView; }
    public void setQuantityView(TextView v) { quantityView = v; }
    public TextView getQuantityView() { return quantityView; }
    public void setTotalView(TextView v) { totalView = v; }
    public TextView getTotalView() { return totalView; }
    public void setSizeView(TextView v) { sizeView = v; }
    public TextView getSizeView() { return sizeView; }
    /**
     * getSelectView and getSelectedOptionView return the size view.
     */
    public TextView getSelectView() { return sizeView; }
    public TextView getSelectedOptionView() { return sizeView; }
    public void setBrandView(TextView v) { brandView = v; }
    public TextView getBrandView() { return brandView; }
    public TextView getInfoView() { return brandView; }
    public TextView getSecondaryInfoView() { return brandView; }
    public void setVendorView(TextView v) { vendorView = v; }
    public TextView getVendorView() { return vendorView; }
    public TextView getExtraInfoView() { return vendorView; }
    /**
     * getSelectButton returns the check image, typed as a View.
     */
    public View getSelectButton() { return checkView; }
}
