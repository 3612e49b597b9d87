/*
 * A server reply carrying two integer codes, Status and Result. An absent key reads as 0.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultStatus {
    @Expose
    @SerializedName("Status")
    public int status;

    @Expose
    @SerializedName("Result")
    public int result;

    public int getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }
}
