/*
 * One row of a pants size chart from JSON: a size label with waist and inseam lengths in inches.
 * Missing measurement keys leave 0.0.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PantsSize {
    @Expose
    @SerializedName("InseamLength_Inch")
    public double inseamLengthInch;

    @Expose
    @SerializedName("Size")
    public String size;

    @Expose
    @SerializedName("Waist_Inch")
    public double waistInch;

    /**
     * A no-argument constructor that Gson can call when it creates rows.
     */
    public PantsSize() {
    }

    public double getInseamLengthInch() {
        return inseamLengthInch;
    }

    public String getSize() {
        return size;
    }

    public double getWaistInch() {
        return waistInch;
    }
}
