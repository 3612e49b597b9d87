/*
 * One row of a shoe size chart from JSON: a UK size label and the matching foot length in inches,
 * which is 0.0 when absent.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShoeSize {
    @Expose
    @SerializedName("FootLengthInch")
    public double footLengthInch;

    @Expose
    @SerializedName("UKSize")
    public String ukSize;

    public ShoeSize() {
    }

    public double getFootLengthInch() {
        return footLengthInch;
    }

    public String getUkSize() {
        return ukSize;
    }
}
