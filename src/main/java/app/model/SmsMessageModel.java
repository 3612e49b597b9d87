/*
 * Carries one SMS log entry as Gson reads it: creation date, mobile number, type and message body,
 * all kept as strings exactly as the JSON sent them.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SmsMessageModel {

    @SerializedName("CreatedDate")
    @Expose
    public String createdDate;
    @SerializedName("Mobile")
    @Expose
    public String mobile;
    @SerializedName("Type")
    @Expose
    public String type;
    @SerializedName("Message")
    @Expose
    public String message;

    public String getCreatedDate() {
        return createdDate;
    }

    public String getMessage() {
        return message;
    }

    public String getMobile() {
        return mobile;
    }

    public String getType() {
        return type;
    }

}
