/*
 * A delivery option filled by Gson from the reply, or built directly with the four-argument
 * constructor. Its toString supplies the spinner label.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One way an order can be delivered (GET_SchoolStore_SourceWiseDeliveryCharges) and its charge.
 */
public class DeliveryCharge {
    @SerializedName("DeliverySourceID")
    @Expose
    public int sourceId;
    @SerializedName("DeliverySourceName")
    @Expose
    public String sourceName;
    /**
     * The charge as a double. DeliveryCharges_DisplayName is a separate text label for it.
     */
    @SerializedName("DeliveryCharges")
    @Expose
    public double deliveryCharges;
    @SerializedName("DeliveryCharges_DisplayName")
    @Expose
    public String deliveryChargesName;

    /**
     * Needed for Gson, which calls a no-argument constructor when one exists.
     */
    public DeliveryCharge() {
    }

    public DeliveryCharge(int sourceId, String sourceName, double deliveryCharges, String deliveryChargesName) {
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.deliveryCharges = deliveryCharges;
        this.deliveryChargesName = deliveryChargesName;
    }

    public int getSourceId() {
        return sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public double getDeliveryCharges() {
        return deliveryCharges;
    }

    public String getDeliveryChargesName() {
        return deliveryChargesName;
    }

    // the spinner of delivery places shows the name
    @Override
    public String toString() {
        // Returns the source name only, so the charge has to be read separately through
        // getDeliveryCharges.
        return sourceName;
    }
}
