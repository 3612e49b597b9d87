/*
 * Holds one picklist entry, a value and a name from JSON, plus a selected flag set in code; it
 * prints as its name.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PickListValue {
    public void setPickListValue(int pickListValue) {
        this.pickListValue = pickListValue;
    }

    public void setPickListName(String pickListName) {
        this.pickListName = pickListName;
    }

    public void setDefaultValue(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @SerializedName("PickListValue")
    @Expose
    public int pickListValue;

    @SerializedName("PickListName")
    @Expose
    public String pickListName;

    public boolean selected;

    @SerializedName("IsDefaultValue")
    @Expose
    public boolean defaultValue;

    public String getPickListName() {
        return pickListName;
    }

    @Override
    public String toString() {
       // Returns pickListName as is, so an entry with no name returns null here.
       return this.pickListName;
    }
}
