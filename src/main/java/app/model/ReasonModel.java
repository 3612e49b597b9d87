/*
 * Holds one reason string from JSON. toString returns it, so widgets that render items by toString
 * display the reason text.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReasonModel {

    @SerializedName("Reason")
    @Expose
    public String reason;

    public String getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return reason;
    }

}
