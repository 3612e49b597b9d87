/*
 * Holds one list response as Gson reads it: the "data" array becomes records of ItemGroupSummary,
 * alongside the academic year id and name, class id, message and status. The ids and status are
 * primitive ints, so each falls back to 0 when its key is missing, while records stays null rather
 * than empty.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

// Wrapper model for a list response with summary fields.
public class AcademicResponse {
    @Expose
    @SerializedName("data")
    public ArrayList<ItemGroupSummary> records;
    @Expose
    @SerializedName("AcademicYearID")
    public int academicYearId;
    @Expose
    @SerializedName("AcademicYearName")
    public String academicYearName;
    @Expose
    @SerializedName("ClassID")
    public int classId;
    @Expose
    @SerializedName("Message")
    public String message;
    @Expose
    @SerializedName("Status")
    public int status;

    public String getAcademicYearName() {
        return academicYearName;
    }

    public int getAcademicYearId() {
        return academicYearId;
    }

    public int getClassId() {
        return classId;
    }

    public ArrayList<ItemGroupSummary> getRecords() {
        return records;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
