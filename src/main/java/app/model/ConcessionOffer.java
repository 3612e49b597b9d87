/*
 * Models one concession offer read by Gson, with its setting id, expiry date, name, description
 * and visibility flag, and lets callers overwrite these fields through setters. The expiry date
 * stays the raw JSON string, so any date parsing or comparison happens elsewhere.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

// ConcessionOffer model.
public class ConcessionOffer {
    /**
     * Boxed Integer, so a missing or null JSON value leaves it null rather than zero; callers that
     * unbox it must check first.
     */
    @Expose
    @SerializedName("FeeTotalPaidConcessionSettingID")
    public Integer concessionSettingId;
    @Expose
    @SerializedName("ExpiryDate")
    public String expiryDate;
    @Expose
    @SerializedName("OfferName")
    public String offerName;
    @Expose
    @SerializedName("Description")
    public String description;
    /**
     * Also boxed, so an absent flag is null and distinct from any number the server sends.
     */
    @Expose
    @SerializedName("OfferVisible")
    public Integer offerVisible;

    public void setOfferVisible(Integer offerVisible) {
        this.offerVisible = offerVisible;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public Integer getConcessionSettingId() {
        return concessionSettingId;
    }

    public void setConcessionSettingId(Integer concessionSettingId) {
        this.concessionSettingId = concessionSettingId;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
