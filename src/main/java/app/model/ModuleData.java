/*
 * Groups one module's name with its list of MenuItem2 entries, read from the data key, and a
 * visitor-management flag held as an int. The flag reads 0 when its key is missing, and the list
 * is null when data is absent.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class ModuleData {
    @SerializedName("ModuleName")
    @Expose
    public String moduleName;
    @SerializedName("data")
    @Expose
    public ArrayList<MenuItem2> items;
    @SerializedName("isvisitormngt_enable")
    @Expose
    public int visitorMgmtEnabled;

    public String getModuleName() {
        return moduleName;
    }

    public ArrayList<MenuItem2> getItems() {
        return items;
    }

    public int getVisitorMgmtEnabled() {
        return visitorMgmtEnabled;
    }
}
