/*
 * Summarizes one store item group, or kit, as Gson reads it from JSON: its id and name, the
 * assigned level, a purchase flag, item counts, an extra kit amount and the payment mode id.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemGroupSummary {
    /**
     * The annotation value must match the server key exactly as written, AssignedLeval. The Java
     * field name is separate and can differ.
     */
    @SerializedName("AssignedLeval")
    @Expose
    public int assignedLevel;
    /**
     * Held as an int, so Gson expects a JSON number for IsPurchased. Callers compare against
     * numbers rather than a boolean.
     */
    @SerializedName("IsPurchased")
    @Expose
    public int isPurchased;
    @SerializedName("kitwiseItemQuantity")
    @Expose
    public int kitwiseItemQuantity;
    @SerializedName("otherKitAmount")
    @Expose
    public double otherKitAmount;
    @SerializedName("ItemGroupName")
    @Expose
    public String itemGroupName;
    @SerializedName("SchoolStoreItemGroupID")
    @Expose
    public int itemGroupId;
    @SerializedName("totalItems")
    @Expose
    public int totalItems;
    @SerializedName("PaymentModeID")
    @Expose
    public int paymentModeId;

    public int getAssignedLevel() {
        return assignedLevel;
    }

    public int getIsPurchased() {
        return isPurchased;
    }

    public int getKitwiseItemQuantity() {
        return kitwiseItemQuantity;
    }

    public double getOtherKitAmount() {
        return otherKitAmount;
    }

    public int getItemGroupId() {
        return itemGroupId;
    }

    public String getItemGroupName() {
        return itemGroupName;
    }

    public int getPaymentModeId() {
        return paymentModeId;
    }

    public int getTotalItems() {
        return totalItems;
    }
}
