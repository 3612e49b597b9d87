/*
 * One row of a shirt size chart from JSON: a size label with across-shoulder, chest and
 * front-length measurements in inches. Missing measurement keys read as 0.0.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShirtSize {
    @Expose
    @SerializedName("AcrossShoulder_Inch")
    public double acrossShoulderInch;

    @Expose
    @SerializedName("Chest_Inch")
    public double chestInch;

    @Expose
    @SerializedName("FrontLength_Inch")
    public double frontLengthInch;

    @Expose
    @SerializedName("Size")
    public String size;

    /**
     * A no-argument constructor that Gson can call when it creates rows.
     */
    public ShirtSize() {
    }

    public double getAcrossShoulderInch() {
        return acrossShoulderInch;
    }

    public double getChestInch() {
        return chestInch;
    }

    public double getFrontLengthInch() {
        return frontLengthInch;
    }

    public String getSize() {
        return size;
    }
}
