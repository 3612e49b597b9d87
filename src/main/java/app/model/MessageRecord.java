/*
 * Holds one message's text and its creation date as Gson reads them from the keys message and
 * CreatedDate; the date stays an unparsed string.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

// MessageRecord model.
public class MessageRecord {
    @Expose
    @SerializedName("CreatedDate")
    public String createdDate;
    @Expose
    @SerializedName("message")
    public String message;

    public String getCreatedDate() {
        return createdDate;
    }

    public String getMessage() {
        return message;
    }
}
