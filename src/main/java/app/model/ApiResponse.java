package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson envelope of the course-pack replies: a status (1 = success) and the list of items.
 */
public class ApiResponse<T> {
    @Expose
    @SerializedName("Status")
    public int status;

    /**
     * Parse with a TypeToken naming T; with the raw class Gson leaves each item as a map.
     */
    @Expose
    @SerializedName("Data")
    public ArrayList<T> data;

    public int getStatus() {
        return status;
    }

    public ArrayList<T> getData() {
        return data;
    }
}
