package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one incident of a code-of-conduct entry (GET_DiscipilineDetails): what happened,
 * when, and the action taken.
 */
public class DisciplineDetail {

    /**
     * The field names follow the row, not the keys: Incident is title and ActionTaken is
     * description.
     */
    @SerializedName("Incident")
    @Expose
    public String title;

    @SerializedName("DateOfIncident")
    @Expose
    public String date;

    @SerializedName("ActionTaken")
    @Expose
    public String description;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }
}
