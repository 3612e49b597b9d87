package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for an academic year offered for admission: its id and name.
 */
public class GradeItem {

    @SerializedName("AcademicYearID")
    @Expose
    public Integer academicYearId;

    @SerializedName("AcademicYearName")
    @Expose
    public String academicYearName;

    /**
     * This is a boxed Integer, null when AcademicYearID is absent, so check it before unboxing.
     */
    public Integer getAcademicYearId() {
        return academicYearId;
    }

    /**
     * Returns the name so spinners show it.
     */
    @Override
    public String toString() {
        return academicYearName;
    }
}
