/*
 * Holds a student's profile as returned in a JSON response: identity, class and branch placement,
 * parent contacts, social links, and a status and message pair. Almost every field is a String,
 * including the IDs and the user type, so numeric IDs arrive as text and compare as text. The
 * exceptions are status (int), locationId (Integer) and isFeeDue (Boolean). The two boxed fields
 * are null when their keys are missing, while status falls to 0. Each field has a getter that
 * returns it unchanged, and nothing here derives or validates a value.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentProfile {
    /**
     * The JSON keys mix naming styles, and the SerializedName values must match the response
     * exactly because Gson matches names case-sensitively. The key for tumblrUrl starts in lower
     * case, unlike the keys around it.
     */
    @SerializedName("StudentReferencesCode")
    @Expose
    public String studentReferencesCode;
    @SerializedName("YouTubeURL")
    @Expose
    public String youtubeUrl;
    @SerializedName("TwitterURL")
    @Expose
    public String twitterUrl;
    @SerializedName("tumblrUrl")
    @Expose
    public String tumblrUrl;
    @SerializedName("BranchWebsiteURL")
    @Expose
    public String branchWebsiteUrl;
    /**
     * The field and getter keep the key's spelling, LikedInURL, and the SerializedName value must
     * stay exactly as written.
     */
    @SerializedName("LikedInURL")
    @Expose
    public String likedInUrl;
    @SerializedName("InstagramURL")
    @Expose
    public String instagramUrl;
    @SerializedName("FacebookURL")
    @Expose
    public String facebookUrl;
    @SerializedName("BranchGUID")
    @Expose
    public String branchGuid;
    @SerializedName("StudentGUID")
    @Expose
    public String studentGuid;
    /**
     * This is a Boolean, so it is null when the key is absent. Unboxing it directly, as in if
     * (getIsFeeDue()), then throws NullPointerException.
     */
    @SerializedName("IsFeeDue")
    @Expose
    public Boolean isFeeDue;
    /**
     * The user type ID arrives as a String, so comparing it with a number requires parsing it
     * first or comparing text.
     */
    @SerializedName("UserTypeID")
    @Expose
    public String userTypeId;
    @SerializedName("PhotoUpload")
    @Expose
    public String photoUpload;
    @SerializedName("ClassGroupName")
    @Expose
    public String classGroupName;
    @SerializedName("BloodGroup")
    @Expose
    public String bloodGroup;
    @SerializedName("Address")
    @Expose
    public String address;
    @SerializedName("FatherEmailID")
    @Expose
    public String fatherEmailId;
    @SerializedName("MotherEmailID")
    @Expose
    public String motherEmailId;
    @SerializedName("FatherPhone")
    @Expose
    public String fatherPhone;
    @SerializedName("MotherPhone")
    @Expose
    public String motherPhone;
    @SerializedName("AadhaarNumber")
    @Expose
    public String aadhaarNumber;
    @SerializedName("UserID")
    @Expose
    public String userId;
    @SerializedName("AcademicYear")
    @Expose
    public String academicYear;
    /**
     * academicYearId is a String here, while StoreSale holds an int under the same AcademicYearID
     * key. Values from the two classes compare only after conversion.
     */
    @SerializedName("AcademicYearID")
    @Expose
    public String academicYearId;
    /**
     * status is a primitive int, so an absent Status key reads as 0 and cannot be told apart from
     * a 0 that was sent.
     */
    @SerializedName("Status")
    @Expose
    public int status;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("StudentEnrollmentCode")
    @Expose
    public String studentEnrollmentCode;
    @SerializedName("StudentEnrollmentId")
    @Expose
    public String studentEnrollmentId;
    @SerializedName("OrgGUID")
    @Expose
    public String orgGuid;
    /**
     * locationId is the only Integer field. It is null when the key is missing, so callers must
     * check it before unboxing it into an int.
     */
    @SerializedName("LocationID")
    @Expose
    public Integer locationId;
    @SerializedName("ClassID")
    @Expose
    public String classId;
    @SerializedName("ClassName")
    @Expose
    public String className;
    @SerializedName("BranchID")
    @Expose
    public String branchId;
    @SerializedName("BranchName")
    @Expose
    public String branchName;
    @SerializedName("BranchAddress")
    @Expose
    public String branchAddress;
    @SerializedName("BranchSectionID")
    @Expose
    public String branchSectionId;
    @SerializedName("Section")
    @Expose
    public String section;
    @SerializedName("OrganisationID")
    @Expose
    public String organisationId;
    @SerializedName("OrganisationName")
    @Expose
    public String organisationName;
    @SerializedName("LocationName")
    @Expose
    public String locationName;
    @SerializedName("MobileNumber")
    @Expose
    public String mobileNumber;
    @SerializedName("Email")
    @Expose
    public String email;
    @SerializedName("MotherName")
    @Expose
    public String motherName;
    @SerializedName("FatherName")
    @Expose
    public String fatherName;
    /**
     * dateOfBirth is kept as text in whatever format the response uses, and nothing here parses
     * it.
     */
    @SerializedName("DateOfBirth")
    @Expose
    public String dateOfBirth;
    @SerializedName("Gender")
    @Expose
    public String gender;
    @SerializedName("FullName")
    @Expose
    public String fullName;

    /**
     * Each getter returns its field as is, including null for keys that were absent.
     */
    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public String getUserTypeId() {
        return userTypeId;
    }

    public String getTwitterUrl() {
        return twitterUrl;
    }

    public String getTumblrUrl() {
        return tumblrUrl;
    }

    public String getBranchWebsiteUrl() {
        return branchWebsiteUrl;
    }

    public String getLikedInUrl() {
        return likedInUrl;
    }

    public String getInstagramUrl() {
        return instagramUrl;
    }

    public String getFacebookUrl() {
        return facebookUrl;
    }

    public String getBranchGuid() {
        return branchGuid;
    }

    public String getUserId() {
        return userId;
    }

    public String getStudentGuid() {
        return studentGuid;
    }

    public Boolean getIsFeeDue() {
        return isFeeDue;
    }

    public String getStudentReferencesCode() {
        return studentReferencesCode;
    }

    public String getSection() {
        return section;
    }

    public String getPhotoUpload() {
        return photoUpload;
    }

    public String getStudentEnrollmentCode() {
        return studentEnrollmentCode;
    }

    public String getStudentEnrollmentId() {
        return studentEnrollmentId;
    }

    public String getOrganisationId() {
        return organisationId;
    }

    public String getOrgGuid() {
        return orgGuid;
    }

    public String getClassGroupName() {
        return classGroupName;
    }

    public String getLocationName() {
        return locationName;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getOrganisationName() {
        return organisationName;
    }

    public String getMotherName() {
        return motherName;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getMotherEmailId() {
        return motherEmailId;
    }

    public String getMotherPhone() {
        return motherPhone;
    }

    public String getEmail() {
        return email;
    }

    public String getAadhaarNumber() {
        return aadhaarNumber;
    }

    public String getAcademicYear() {
        return academicYear;
    }

    public String getAcademicYearId() {
        return academicYearId;
    }

    public String getAddress() {
        return address;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getBranchAddress() {
        return branchAddress;
    }

    public String getBranchSectionId() {
        return branchSectionId;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getFatherEmailId() {
        return fatherEmailId;
    }

    public String getFatherPhone() {
        return fatherPhone;
    }

    public String getFullName() {
        return fullName;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public Integer getLocationId() {
        return locationId;
    }
}
