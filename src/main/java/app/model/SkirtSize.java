/*
 * One row of a skirt size chart from JSON: size and brand-size labels with waist and skirt length
 * in inches. Missing numeric keys leave 0.0, and missing labels leave null.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SkirtSize {
    @Expose
    @SerializedName("BrandSize")
    public String brandSize;

    @Expose
    @SerializedName("Size")
    public String size;

    @Expose
    @SerializedName("SkirtLength_Inch")
    public double skirtLengthInch;

    @Expose
    @SerializedName("Waist_Inch")
    public double waistInch;

    public SkirtSize() {
    }

    public String getBrandSize() {
        return brandSize;
    }

    public String getSize() {
        return size;
    }

    public double getSkirtLengthInch() {
        return skirtLengthInch;
    }

    public double getWaistInch() {
        return waistInch;
    }
}
