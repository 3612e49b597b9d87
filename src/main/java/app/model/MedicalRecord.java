/*
 * Holds one entry of a student's medical history as read by Gson from JSON, with getters that
 * return each field unchanged and no setters.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MedicalRecord {
    @SerializedName("Description")
    @Expose
    public String description;
    /**
     * ObservedAt and CreatedDate are unparsed strings, so sorting them as text orders them
     * correctly only if the server's format does.
     */
    @SerializedName("ObservedAt")
    @Expose
    public String observedAt;
    @SerializedName("StudentMedicalHistoryType")
    @Expose
    public String studentMedicalHistoryType;
    @SerializedName("CreatedDate")
    @Expose
    public String createdDate;
    @SerializedName("DoctorName")
    @Expose
    public String doctorName;
    /**
     * WhatMedicine and MedicineGiven come from separate keys and are not checked against each
     * other.
     */
    @SerializedName("WhatMedicine")
    @Expose
    public String whatMedicine;
    @SerializedName("MedicineGiven")
    @Expose
    public String medicineGiven;
    /**
     * A path string as received; this class neither opens nor checks the file.
     */
    @SerializedName("FilePath")
    @Expose
    public String filePath;

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDescription() {
        return description;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getMedicineGiven() {
        return medicineGiven;
    }

    public String getObservedAt() {
        return observedAt;
    }

    public String getStudentMedicalHistoryType() {
        return studentMedicalHistoryType;
    }

    public String getWhatMedicine() {
        return whatMedicine;
    }
}
