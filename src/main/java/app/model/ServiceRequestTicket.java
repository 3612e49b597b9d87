/*
 * Holds one service request ticket as Gson reads it from JSON: id, ticket number, service, concern
 * category, status, message, remarks, file name, created date and two flags. It has getters but no
 * setters, so values change only through the public fields.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceRequestTicket {

    @SerializedName("ServiceRequestTicketID")
    @Expose
    public int serviceRequestTicketId;
    @SerializedName("ServiceName")
    @Expose
    public String serviceName;
    @SerializedName("ConcernTypeCategory")
    @Expose
    public String concernTypeCategory;
    @SerializedName("FileName")
    @Expose
    public String fileName;
    /**
     * The Java field is isZonal, but Gson binds it by the annotation key IsZonal; an absent key
     * leaves false, as with isSatisfied.
     */
    @SerializedName("IsZonal")
    @Expose
    public boolean isZonal;
    /**
     * Kept as the server's string; this class does not parse it.
     */
    @SerializedName("CreatedDate")
    @Expose
    public String createdDate;
    @SerializedName("IsSatisfied")
    @Expose
    public boolean isSatisfied;
    /**
     * ticketNumber is a String apart from the int serviceRequestTicketId; nothing here links the
     * two.
     */
    @SerializedName("TicketNumber")
    @Expose
    public String ticketNumber;
    @SerializedName("Status")
    @Expose
    public String status;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("Remarks")
    @Expose
    public String remarks;

    public String getConcernTypeCategory() {
        return concernTypeCategory;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getFileName() {
        return fileName;
    }

    public boolean isSatisfied() {
        return isSatisfied;
    }

    public String getMessage() {
        return message;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getServiceName() {
        return serviceName;
    }

    public int getServiceRequestTicketId() {
        return serviceRequestTicketId;
    }

    public String getStatus() {
        return status;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public boolean isZonal() {
        return isZonal;
    }
}
