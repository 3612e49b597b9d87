/*
 * One row of a pinafore size chart from JSON: size and brand-size labels with bust, waist and hip
 * measurements in inches.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PinaforeSize {
    @Expose
    @SerializedName("BrandSize")
    public String brandSize;

    @Expose
    @SerializedName("Bust_Inch")
    public double bustInch;

    @Expose
    @SerializedName("Hip_Inch")
    public double hipInch;

    @Expose
    @SerializedName("Size")
    public String size;

    @Expose
    @SerializedName("Waist_Inch")
    public double waistInch;

    /**
     * An explicit no-argument constructor that Gson calls when it builds each row. Any measurement
     * key that is absent stays 0.0.
     */
    public PinaforeSize() {
    }

    public String getBrandSize() {
        return brandSize;
    }

    public double getBustInch() {
        return bustInch;
    }

    public double getHipInch() {
        return hipInch;
    }

    public String getSize() {
        return size;
    }

    public double getWaistInch() {
        return waistInch;
    }
}
