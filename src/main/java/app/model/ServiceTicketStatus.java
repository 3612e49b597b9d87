/*
 * Holds one ticket status, an int id and a text, filled by Gson from ServiceTicketStatusID and
 * Status or set through setters.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceTicketStatus {
    @SerializedName("Status")
    @Expose
    public String status;

    public String getStatus() {
        return status;
    }

    public void setServiceTicketStatusId(int serviceTicketStatusId) {
        this.serviceTicketStatusId = serviceTicketStatusId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Declared after the methods that use it; field order does not matter to Gson, which maps by
     * the annotation key, and an absent key leaves 0.
     */
    @SerializedName("ServiceTicketStatusID")
    @Expose
    public int serviceTicketStatusId;

    public int getServiceTicketStatusId() {
        return serviceTicketStatusId;
    }
}
