package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one shoe size record; sizes arrive as strings in both centimetres and inches.
 */
public class ShoeSizeRecord {
    @Expose
    @SerializedName("CreatedDate")
    public String createdDate;
    @Expose
    @SerializedName("ShoeSizeinCM")
    public String shoeSizeCm;
    @Expose
    @SerializedName("ShoeSizeinINCHES")
    public String shoeSizeInches;

    public String getCreatedDate() { return createdDate; }
    public String getShoeSizeInches() { return shoeSizeInches; }
    public String getShoeSizeCm() { return shoeSizeCm; }

    // the measurements screen shows the shoe size in inches, with the size in cm as its detail
    public String getShoeSize() { return shoeSizeInches; }
    public String getShoeDetails() { return shoeSizeCm; }
}
