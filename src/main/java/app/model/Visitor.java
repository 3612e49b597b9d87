/*
 * Holds one visitor's full name, mobile number, entry token id, remarks and photo as strings read
 * by Gson, each returned unchanged by a getter.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Visitor {

    @SerializedName("FullName")
    @Expose
    public String fullName;
    @SerializedName("EntryTokenID")
    @Expose
    public String entryTokenId;
    @SerializedName("Remarks")
    @Expose
    public String remarks;
    /**
     * A string as received from VisitorPhoto; this class does not decode or load it.
     */
    @SerializedName("VisitorPhoto")
    @Expose
    public String visitorPhoto;

    public String getEntryTokenId() {
        return entryTokenId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getRemarks() {
        return remarks;
    }

    @SerializedName("MobileNo")
    @Expose
    public String mobileNo;

    public String getVisitorPhoto() {
        return visitorPhoto;
    }
}
