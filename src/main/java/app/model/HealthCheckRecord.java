/*
 * Holds one term's health check for a student as Gson reads it from JSON: height, weight, vision
 * for each eye, dental hygiene, chest measurement and BMI. Each value maps from the key in its
 * SerializedName.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HealthCheckRecord {
    @SerializedName("TermName")
    @Expose
    public String termName;
    /**
     * Every measurement, including height, weight and BMI, is held as the JSON string. Callers
     * must parse the value before any arithmetic and handle null for an absent key.
     */
    @SerializedName("Height")
    @Expose
    public String height;
    @SerializedName("Weight")
    @Expose
    public String weight;
    @SerializedName("VisionL")
    @Expose
    public String visionLeft;
    @SerializedName("VisionR")
    @Expose
    public String visionRight;
    @SerializedName("DentalHygiene")
    @Expose
    public String dentalHygiene;
    @SerializedName("ChestMeasurement")
    @Expose
    public String chestMeasurement;
    @SerializedName("BMI")
    @Expose
    public String bmi;

    public String getBmi() {
        return bmi;
    }

    public String getChestMeasurement() {
        return chestMeasurement;
    }

    public String getDentalHygiene() {
        return dentalHygiene;
    }

    public String getHeight() {
        return height;
    }

    public String getTermName() {
        return termName;
    }

    public String getVisionLeft() {
        return visionLeft;
    }

    public String getVisionRight() {
        return visionRight;
    }

    public String getWeight() {
        return weight;
    }
}
