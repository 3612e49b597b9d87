package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A delivery address of the student (GET_SchoolStoreStudentAddress), filled by Gson; the keys are
 * those SAVE_SchoolStoreStudentAddress_New takes. The address list, its edit menu and the bill
 * summary name the same values differently; each getter says which one it reads.
 */
public class AddressItem {
    /**
     * Numeric keys missing from the JSON read as 0.
     */
    @SerializedName("SchoolStoreStudentAddressDetailsID")
    @Expose
    public int addressId;
    @SerializedName("AddressTitle")
    @Expose
    public String title;
    @SerializedName("FirstName")
    @Expose
    public String firstName;
    @SerializedName("MiddleName")
    @Expose
    public String middleName;
    @SerializedName("LastName")
    @Expose
    public String lastName;
    @SerializedName("Mobile")
    @Expose
    public String mobile;
    @SerializedName("Address1")
    @Expose
    public String address1;
    @SerializedName("Address2")
    @Expose
    public String address2;
    @SerializedName("Locality")
    @Expose
    public String locality;
    @SerializedName("CityID")
    @Expose
    public int cityId;
    @SerializedName("CityName")
    @Expose
    public String city;
    @SerializedName("StateId")
    @Expose
    public int stateId;
    @SerializedName("StateName")
    @Expose
    public String state;
    @SerializedName("Pincode")
    @Expose
    public String pincode;
    @SerializedName("IsDefault")
    @Expose
    public int isDefault;
    @SerializedName("Latitude")
    @Expose
    public String latitude;
    /**
     * The key is spelled "Langitude" to match the service; changing it stops the longitude from
     * being read.
     */
    @SerializedName("Langitude")
    @Expose
    public String longitude;
    @SerializedName("selectedLocation")
    @Expose
    public String selectedLocation;

    public int getAddressId() {
        return addressId;
    }

    // AddressTitle (Home, Work or the parent's own name for it)
    public String getTitle() {
        return title;
    }

    /**
     * Returns AddressTitle, not a person's name; the first, middle and last names have their own
     * getters.
     */
    public String getPersonName() {
        return title;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Same value as getMobile, under another name.
     */
    public String getMobileNo() {
        return mobile;
    }

    public String getAddress1() {
        return address1;
    }

    /**
     * Same value as getAddress1; getAddressLine2 likewise returns address2.
     */
    public String getAddressLine1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getAddressLine2() {
        return address2;
    }

    public String getLocality() {
        return locality;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCity() {
        return city;
    }

    public int getStateId() {
        return stateId;
    }

    public String getPincode() {
        return pincode;
    }

    /**
     * Same as getPincode; kept as text so leading zeros survive.
     */
    public String getPinCode() {
        return pincode;
    }

    public int getIsDefault() {
        return isDefault;
    }

    // the place picked on the map or from the suggestions, shown as the nearest locality
    public String getSelectedLocation() {
        return selectedLocation;
    }

    /**
     * Same value as getSelectedLocation.
     */
    public String getNearestLocality() {
        return selectedLocation;
    }

    // Latitude and Langitude come as text; an empty or unreadable value counts as 0
    public double getLatitude() {
        return toDouble(latitude);
    }

    public double getLongitude() {
        return toDouble(longitude);
    }

    /**
     * Catching RuntimeException covers null (NullPointerException) and bad text
     * (NumberFormatException); both give 0, which looks the same as a real 0 coordinate.
     */
    private static double toDouble(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
