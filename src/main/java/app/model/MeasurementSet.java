/*
 * Groups shoe and uniform measurement lists read from one JSON object. Each list stays null when
 * its key is missing, so null-check before iterating.
 */
package app.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MeasurementSet {
    @Expose
    @SerializedName("ShoeMeasurement")
    public ArrayList<ShoeSizeRecord> shoeMeasurements;

    @Expose
    @SerializedName("UniformMeasurement")
    public ArrayList<GarmentMeasurements> uniformMeasurements;

    public ArrayList<ShoeSizeRecord> getShoeMeasurements() {
        return shoeMeasurements;
    }

    public ArrayList<GarmentMeasurements> getUniformMeasurements() {
        return uniformMeasurements;
    }
}
