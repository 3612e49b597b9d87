/*
 * Groups one day's answers: the date string, the maximum marks and the list Gson reads from the
 * "resdata" key.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

// DailyResult model.
public class DailyResult {
    @Expose
    @SerializedName("Date")
    public String date;
    @Expose
    @SerializedName("MaxMarks")
    public Double maxMarks;
    /**
     * Stays null when "resdata" is missing, so getResults can return null instead of an empty
     * list; maxMarks is likewise a boxed Double that can be null.
     */
    @Expose
    @SerializedName("resdata")
    public List<QuestionAnswer> results = null;


    public String getDate() {
        return date;
    }

    public Double getMaxMarks() {
        return maxMarks;
    }

    public List<QuestionAnswer> getResults() {
        return results;
    }
}
