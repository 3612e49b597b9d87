/*
 * Holds one school store sale or order read from JSON: its totals and payment details, order
 * status, delivery address and shipping reference. Amounts are doubles and IDs are ints, so
 * missing numeric keys read as 0 and missing booleans as false, while missing text fields stay
 * null. The isKit and isCashOnDelivery getters use the boolean is-prefix form. getTransactionId
 * and getMcbTransactionId both return the same field.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreSale {
    @SerializedName("SchoolStoreSaleID")
    @Expose
    public int schoolStoreSaleId;
    @SerializedName("SaleDate")
    @Expose
    public String saleDate;
    /**
     * SaleTotal and DeliveryCharges are kept as separate fields, and no method here combines them.
     */
    @SerializedName("SaleTotal")
    @Expose
    public double saleTotal;
    @SerializedName("PaymentModeID")
    @Expose
    public int paymentModeId;
    @SerializedName("PaymentMode")
    @Expose
    public String paymentMode;
    @SerializedName("ReceiptNo")
    @Expose
    public String receiptNo;
    @SerializedName("KitName")
    @Expose
    public String kitName;
    /**
     * Two status IDs are kept. One is SchoolStoreOrderStatusID, with its text in
     * schoolStoreOrderStatus. The other comes from the MCBSchoolStoreOrderStatusID key and is
     * stored in platformOrderStatusId. They are separate fields and can hold different values.
     */
    @SerializedName("SchoolStoreOrderStatusID")
    @Expose
    public int schoolStoreOrderStatusId;
    @SerializedName("IsKit")
    @Expose
    public boolean isKit;
    @SerializedName("SchoolStoreOrderStatus")
    @Expose
    public String schoolStoreOrderStatus;
    @SerializedName("DeliveryCharges")
    @Expose
    public double deliveryCharges;
    @SerializedName("DeliveryCharges_DisplayName")
    @Expose
    public String deliveryChargesDisplayName;
    @SerializedName("AddressTitle")
    @Expose
    public String addressTitle;
    @SerializedName("FirstName")
    @Expose
    public String firstName;
    @SerializedName("LastName")
    @Expose
    public String lastName;
    @SerializedName("Address1")
    @Expose
    public String address1;
    @SerializedName("Address2")
    @Expose
    public String address2;
    @SerializedName("Mobile")
    @Expose
    public String mobile;
    @SerializedName("AcademicYearID")
    @Expose
    public int academicYearId;
    @SerializedName("MCBSchoolStoreOrderStatusID")
    @Expose
    public int platformOrderStatusId;
    /**
     * The waybill key is lower case in the JSON and must stay that way to match.
     */
    @SerializedName("waybill")
    @Expose
    public String waybill;
    /**
     * This is a primitive boolean, so an absent key reads as false and cannot be told apart from
     * an explicit false.
     */
    @SerializedName("IsCashOnDelivery")
    @Expose
    public boolean isCashOnDelivery;
    @SerializedName("MCBTransactionID")
    @Expose
    public String transactionId;
    /**
     * paidDate and selectedLocation are text fields that stay null when their keys are absent.
     */
    @SerializedName("PaidDate")
    @Expose
    public String paidDate;
    @SerializedName("SelectedLocation")
    @Expose
    public String selectedLocation;

    public int getAcademicYearId() {
        return academicYearId;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getAddressTitle() {
        return addressTitle;
    }

    public String getSaleDate() {
        return saleDate;
    }

    public double getDeliveryCharges() {
        return deliveryCharges;
    }

    public String getDeliveryChargesDisplayName() {
        return deliveryChargesDisplayName;
    }

    public String getFirstName() {
        return firstName;
    }

    public boolean isCashOnDelivery() {
        return isCashOnDelivery;
    }

    public String getKitName() {
        return kitName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSchoolStoreOrderStatus() {
        return schoolStoreOrderStatus;
    }

    public int getSchoolStoreOrderStatusId() {
        return schoolStoreOrderStatusId;
    }

    public int getPlatformOrderStatusId() {
        return platformOrderStatusId;
    }

    public String getPaidDate() {
        return paidDate;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public int getPaymentModeId() {
        return paymentModeId;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public double getSaleTotal() {
        return saleTotal;
    }

    public int getSchoolStoreSaleId() {
        return schoolStoreSaleId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getSelectedLocation() {
        return selectedLocation;
    }

    public String getWaybill() {
        return waybill;
    }

    public boolean isKit() {
        return isKit;
    }

    // the orders list and its listeners name MCBTransactionID so
    public String getMcbTransactionId() {
        return transactionId;
    }
}
