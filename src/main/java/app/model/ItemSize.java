/*
 * Holds a pair of size strings read by Gson from the BrandSize and Size keys. Either is null when
 * its key is absent.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemSize {
    @SerializedName("BrandSize")
    @Expose
    public String brandSize;
    @SerializedName("Size")
    @Expose
    public String size;

    public String getBrandSize() {
        return brandSize;
    }

    public String getSize() {
        return size;
    }
}
