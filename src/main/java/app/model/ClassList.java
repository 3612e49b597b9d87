/*
 * Wraps the list of classes that Gson reads from the Classes key. The list stays null when the key
 * is absent.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassList {

    @SerializedName("Classes")
    @Expose
    public List<SchoolClass> classes = null;

    public List<SchoolClass> getClasses() {
        return classes;
    }

}
