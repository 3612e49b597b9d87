/*
 * Groups shoe sizes under a type label. The sizes come from the JSON array keyed "data" and stay
 * null when that key is absent.
 */
package app.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShoeSizeGroup {
    @Expose
    @SerializedName("Type")
    public String type;

    @Expose
    @SerializedName("data")
    public ArrayList<ShoeSize> sizes;

    public ArrayList<ShoeSize> getSizes() {
        return sizes;
    }

    public String getType() {
        return type;
    }
}
