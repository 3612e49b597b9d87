/*
 * Holds a service's id and name, filled by Gson or through its setters; toString returns the name,
 * null when unset.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceRequest {

    @SerializedName("ServiceName")
    @Expose
    public String serviceName;

    public String getServiceName() {
        return serviceName;
    }

    /**
     * An int: 0 when neither JSON nor setServiceRequestId supplies a value.
     */
    @SerializedName("ServiceRequestID")
    @Expose
    public int serviceRequestId;

    public void setServiceRequestId(int serviceRequestId) {
        this.serviceRequestId = serviceRequestId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public int getServiceRequestId() {
        return serviceRequestId;
    }

    @Override
    public String toString() {
        return serviceName;
    }
}
