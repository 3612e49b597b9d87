/*
 * Holds one concern type category, an id and a name, read by Gson from the keys
 * ConcernTypeCategoriesID and ConcernTypeCategory1 and returned unchanged by getters.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConcernTypeCategory {
    @SerializedName("ConcernTypeCategoriesID")
    @Expose
    public int concernTypeCategoryId;

    @SerializedName("ConcernTypeCategory1")
    @Expose
    public String concernTypeCategory;

    public String getConcernTypeCategory() {
        return concernTypeCategory;
    }

    public int getConcernTypeCategoryId() {
        return concernTypeCategoryId;
    }
}
