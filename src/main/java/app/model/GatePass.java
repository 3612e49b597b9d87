/*
 * Holds one gate pass record read from JSON: whom it is for, the reason, the date and time, who
 * gave permission, the relationship and contact number, and its approval state. isApproved and
 * goingWithParent are boxed, so each is null when its key is missing or null and must be checked
 * before unboxing. The date, time and createdDate values are kept as text exactly as sent, and
 * nothing here parses them.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GatePass {
    @SerializedName("GatePassID")
    @Expose
    public String gatePassId;
    @SerializedName("Name")
    @Expose
    public String name;
    @SerializedName("FullName")
    @Expose
    public String fullName;
    @SerializedName("CreatedDate")
    @Expose
    public String createdDate;
    /**
     * isApproved is an Integer rather than a boolean, and nothing in this class gives particular
     * values a meaning.
     */
    @SerializedName("IsApproved")
    @Expose
    public Integer isApproved;
    @SerializedName("GoingWithParent")
    @Expose
    public Boolean goingWithParent;
    @SerializedName("StudentPhoto")
    @Expose
    public String studentPhoto;
    @SerializedName("ApprovedByUser")
    @Expose
    public String approvedByUser;
    @SerializedName("Reason")
    @Expose
    public String reason;
    @SerializedName("PermissionGivenBy")
    @Expose
    public String permissionGivenBy;
    @SerializedName("Relationship")
    @Expose
    public String relationship;
    @SerializedName("Date")
    @Expose
    public String date;
    @SerializedName("Time")
    @Expose
    public String time;
    /**
     * Because it is a String, the contact number keeps any leading zeros or plus sign it was sent
     * with.
     */
    @SerializedName("PointOfContactNum")
    @Expose
    public String pointOfContactNum;

    public String getGatePassId() {
        return gatePassId;
    }

    public String getName() {
        return name;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public Integer getIsApproved() {
        return isApproved;
    }

    public String getApprovedByUser() {
        return approvedByUser;
    }

    public String getFullName() {
        return fullName;
    }

    public Boolean getGoingWithParent() {
        return goingWithParent;
    }

    public String getPermissionGivenBy() {
        return permissionGivenBy;
    }

    public String getReason() {
        return reason;
    }

    public String getStudentPhoto() {
        return studentPhoto;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getPointOfContactNum() {
        return pointOfContactNum;
    }
}
