/*
 * Bundles the school store's size charts read from one JSON object: belts, pants, pinafores,
 * shirts, shoes and skirts. Shoe sizes arrive grouped by type, and each group holds its own list.
 * Any chart whose key is missing stays null.
 */
package app.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SchoolStoreSizes {
    @Expose
    @SerializedName("SchoolStoreBeltSizes")
    public ArrayList<ItemSize> beltSizes;

    @Expose
    @SerializedName("SchoolStorePantsSizes")
    public ArrayList<PantsSize> pantsSizes;

    @Expose
    @SerializedName("SchoolStorePinosSizes")
    public ArrayList<PinaforeSize> pinoSizes;

    @Expose
    @SerializedName("SchoolStoreShirtsSizes")
    public ArrayList<ShirtSize> shirtSizes;

    @Expose
    @SerializedName("SchoolStoreShoeSizes")
    public ArrayList<ShoeSizeGroup> shoeSizes;

    @Expose
    @SerializedName("SchoolStoreSkirtsSizes")
    public ArrayList<SkirtSize> skirtSizes;


    public ArrayList<ItemSize> getBeltSizes() {
        return beltSizes;
    }

    public ArrayList<PantsSize> getPantsSizes() {
        return pantsSizes;
    }

    public ArrayList<PinaforeSize> getPinoSizes() {
        return pinoSizes;
    }

    public ArrayList<ShirtSize> getShirtSizes() {
        return shirtSizes;
    }

    public ArrayList<ShoeSizeGroup> getShoeSizes() {
        return shoeSizes;
    }

    public ArrayList<SkirtSize> getSkirtSizes() {
        return skirtSizes;
    }
}
