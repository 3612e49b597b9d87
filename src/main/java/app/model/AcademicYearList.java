package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper for the "AcademicYears" JSON array of the admission enquiry.
 */
public class AcademicYearList {

    /**
     * Holds GradeItem entries, not AcademicYear; stays null when the key is absent.
     */
    @SerializedName("AcademicYears")
    @Expose
    public List<GradeItem> academicYears = null;

    public List<GradeItem> getAcademicYears() {
        return academicYears;
    }
}
