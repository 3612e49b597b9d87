/*
 * Holds one academic term that Gson fills from the JSON keys named in the annotations. Each getter
 * returns its field unchanged.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AcademicTermModel {


    @SerializedName("TermStatus")
    @Expose
    public int termStatus;
    @SerializedName("TermName")
    @Expose
    public String termName;
    @SerializedName("AcademicPlaningTermID")
    @Expose
    public int termId;


    public int getTermId() {
        return termId;
    }

    public String getTermName() {
        return termName;
    }

    public int getTermStatus() {
        return termStatus;
    }

}
