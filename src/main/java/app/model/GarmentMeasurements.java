/*
 * Holds a student's garment measurements read from JSON, with each value kept as text in both
 * centimetres and inches, plus the date they were taken. resolveFlag turns whether any value is
 * filled into a View visibility constant, so a layout can show either the measurements or an
 * empty-state view. The plain-name getters and getHeaderValue supply the inch value and the date
 * for display, while the Cm and Inches getters give each unit directly.
 */
package app.model;

import android.view.View;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GarmentMeasurements {
    /**
     * Every measurement is stored as a String, so the text is kept as sent and a missing key stays
     * null. resolveFlag treats null and empty text alike.
     */
    @SerializedName("ChestinCM")
    @Expose
    public String chestCm;

    @SerializedName("ChestinINCHES")
    @Expose
    public String chestInches;

    @SerializedName("BackLengthinCM")
    @Expose
    public String backLengthCm;

    @SerializedName("BackLengthinINCHES")
    @Expose
    public String backLengthInches;

    @SerializedName("HalfSleeveinCM")
    @Expose
    public String halfSleeveCm;

    @SerializedName("HalfSleeveinINCHES")
    @Expose
    public String halfSleeveInches;

    @SerializedName("FullSleeveinCM")
    @Expose
    public String fullSleeveCm;

    @SerializedName("FullSleeveinINCHES")
    @Expose
    public String fullSleeveInches;

    @SerializedName("WaistinCM")
    @Expose
    public String waistCm;

    @SerializedName("WaistinINCHES")
    @Expose
    public String waistInches;

    @SerializedName("KneeLengthinCM")
    @Expose
    public String kneeLengthCm;

    @SerializedName("KneeLengthinINCHES")
    @Expose
    public String kneeLengthInches;

    @SerializedName("TrouserLengthinCM")
    @Expose
    public String trouserLengthCm;

    @SerializedName("TrouserLengthinINCHES")
    @Expose
    public String trouserLengthInches;

    @SerializedName("PinaforeLengthinCM")
    @Expose
    public String pinaforeLengthCm;

    @SerializedName("PinaforeLengthinINCHES")
    @Expose
    public String pinaforeLengthInches;

    @SerializedName("ActualBottomSizeinCM")
    @Expose
    public String actualBottomSizeCm;

    @SerializedName("ActualBottomSizeinINCHES")
    @Expose
    public String actualBottomSizeInches;

    @SerializedName("ActualTopSizeinCM")
    @Expose
    public String actualTopSizeCm;

    @SerializedName("ActualTopSizeinINCHES")
    @Expose
    public String actualTopSizeInches;

    @SerializedName("MuscleinCM")
    @Expose
    public String muscleCm;

    @SerializedName("MuscleinINCHES")
    @Expose
    public String muscleInches;

    /**
     * The skirt and kurthi keys start in lower case. The SerializedName values must match them
     * exactly, because Gson matches names case-sensitively.
     */
    @SerializedName("skirtinCM")
    @Expose
    public String skirtCm;

    @SerializedName("skirtinINCHES")
    @Expose
    public String skirtInches;

    @SerializedName("kurthiinCM")
    @Expose
    public String kurthiCm;

    @SerializedName("kurthiinINCHES")
    @Expose
    public String kurthiInches;

    /**
     * The cm key repeats the word inSize, and the inch key ends in Inches rather than INCHES like
     * the others. Both must stay exactly as written to match the JSON.
     */
    @SerializedName("TotalLengthinSizeinCM")
    @Expose
    public String totalLengthCm;
    @SerializedName("TotalLengthinSizeinInches")
    @Expose
    public String totalLengthInches;

    /**
     * Each getter returns its raw text, or null when the key was absent. resolveFlag reads every
     * measurement through these getters.
     */
    public String getBackLengthCm() {
        return backLengthCm;
    }

    public String getBackLengthInches() {
        return backLengthInches;
    }

    public String getChestCm() {
        return chestCm;
    }

    public String getChestInches() {
        return chestInches;
    }

    public String getFullSleeveCm() {
        return fullSleeveCm;
    }

    public String getFullSleeveInches() {
        return fullSleeveInches;
    }

    public String getHalfSleeveCm() {
        return halfSleeveCm;
    }

    public String getHalfSleeveInches() {
        return halfSleeveInches;
    }

    public String getKneeLengthCm() {
        return kneeLengthCm;
    }

    public String getKneeLengthInches() {
        return kneeLengthInches;
    }

    public String getKurthiCm() {
        return kurthiCm;
    }

    public String getKurthiInches() {
        return kurthiInches;
    }

    public String getMuscleCm() {
        return muscleCm;
    }

    public String getMuscleInches() {
        return muscleInches;
    }

    public String getPinaforeLengthCm() {
        return pinaforeLengthCm;
    }

    public String getPinaforeLengthInches() {
        return pinaforeLengthInches;
    }

    public String getSkirtCm() {
        return skirtCm;
    }

    public String getSkirtInches() {
        return skirtInches;
    }

    public String getWaistCm() {
        return waistCm;
    }

    public String getWaistInches() {
        return waistInches;
    }

    public String getTotalLengthCm() {
        return totalLengthCm;
    }

    public String getTotalLengthInches() {
        return totalLengthInches;
    }

    public String getTrouserLengthCm() {
        return trouserLengthCm;
    }

    public String getTrouserLengthInches() {
        return trouserLengthInches;
    }

    public String getActualBottomSizeCm() {
        return actualBottomSizeCm;
    }

    public String getActualBottomSizeInches() {
        return actualBottomSizeInches;
    }

    public String getActualTopSizeCm() {
        return actualTopSizeCm;
    }

    public String getActualTopSizeInches() {
        return actualTopSizeInches;
    }

    // For "data" the view is shown when any measurement is present; for other view types it is shown only when none is.
    public int resolveFlag(String viewType) {
        // True when at least one of the 28 measurement strings is non-null and non-empty. Because
        // && binds tighter than ||, each pair checks for null before calling length, and the chain
        // stops at the first filled value. Text made only of spaces counts as filled, since length
        // is checked without trimming. createdDate is not checked, so a record that holds only a
        // date counts as empty.
        boolean isVisible = (getChestCm() != null && getChestCm().length() > 0
                || getChestInches() != null && getChestInches().length() > 0
                || getBackLengthCm() != null && getBackLengthCm().length() > 0
                || getBackLengthInches() != null && getBackLengthInches().length() > 0
                || getHalfSleeveCm() != null && getHalfSleeveCm().length() > 0
                || getHalfSleeveInches() != null && getHalfSleeveInches().length() > 0
                || getFullSleeveCm() != null && getFullSleeveCm().length() > 0
                || getFullSleeveInches() != null && getFullSleeveInches().length() > 0
                || getWaistCm() != null && getWaistCm().length() > 0
                || getWaistInches() != null && getWaistInches().length() > 0
                || getKneeLengthCm() != null && getKneeLengthCm().length() > 0
                || getKneeLengthInches() != null && getKneeLengthInches().length() > 0
                || getTrouserLengthCm() != null && getTrouserLengthCm().length() > 0
                || getTrouserLengthInches() != null && getTrouserLengthInches().length() > 0
                || getPinaforeLengthCm() != null && getPinaforeLengthCm().length() > 0
                || getPinaforeLengthInches() != null && getPinaforeLengthInches().length() > 0
                || getActualBottomSizeCm() != null && getActualBottomSizeCm().length() > 0
                || getActualTopSizeCm() != null && getActualTopSizeCm().length() > 0
                || getActualBottomSizeInches() != null && getActualBottomSizeInches().length() > 0
                || getActualTopSizeInches() != null && getActualTopSizeInches().length() > 0
                || getMuscleCm() != null && getMuscleCm().length() > 0
                || getMuscleInches() != null && getMuscleInches().length() > 0
                || getKurthiCm() != null && getKurthiCm().length() > 0
                || getKurthiInches() != null && getKurthiInches().length() > 0
                || getSkirtCm() != null && getSkirtCm().length() > 0
                || getSkirtInches() != null && getSkirtInches().length() > 0
                || getTotalLengthCm() != null && getTotalLengthCm().length() > 0
                || getTotalLengthInches() != null && getTotalLengthInches().length() > 0
        );
        // Comparing the two booleans covers all four cases. With "data", a filled record gives
        // VISIBLE and an empty one gives GONE. Any other viewType reverses this, so an empty
        // record gives VISIBLE. Matching ignores case, so "DATA" behaves like "data". A null
        // viewType makes equalsIgnoreCase throw NullPointerException.
        return (viewType.equalsIgnoreCase("data") == isVisible) ? View.VISIBLE : View.GONE;
    }

    // The measurements screen shows each value in inches under the plain name, beside the cm one.
    public String getChest() {
        return chestInches;
    }

    /**
     * Each plain-name getter returns the same field as its Inches getter, so a change to one shows
     * in both. The cm values are read only through the Cm getters.
     */
    public String getBackLength() {
        return backLengthInches;
    }

    public String getHalfSleeve() {
        return halfSleeveInches;
    }

    public String getFullSleeve() {
        return fullSleeveInches;
    }

    public String getWaist() {
        return waistInches;
    }

    public String getKneeLength() {
        return kneeLengthInches;
    }

    public String getTrouserLength() {
        return trouserLengthInches;
    }

    public String getPinaforeLength() {
        return pinaforeLengthInches;
    }

    public String getActualBottomSize() {
        return actualBottomSizeInches;
    }

    public String getActualTopSize() {
        return actualTopSizeInches;
    }

    public String getMuscle() {
        return muscleInches;
    }

    public String getSkirt() {
        return skirtInches;
    }

    public String getKurthi() {
        return kurthiInches;
    }

    public String getTotalLength() {
        return totalLengthInches;
    }

    // the date the measurements were taken, shown at the top of the screen
    @SerializedName("CreatedDate")
    @Expose
    public String createdDate;

    /**
     * Returns the CreatedDate text exactly as sent, without parsing or formatting, or null if the
     * key was absent.
     */
    public String getHeaderValue() {
        return createdDate;
    }
}
