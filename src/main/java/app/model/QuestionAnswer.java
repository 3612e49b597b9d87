/*
 * Holds a qNo and an answer string read by Gson from the lowercase keys qNo and answer, each
 * returned unchanged by its getter.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestionAnswer {
    @SerializedName("qNo")
    @Expose
    public String qNo;
    @SerializedName("answer")
    @Expose
    public String answer;

    public String getAnswer() {
        return answer;
    }

    public String getQNo() {
        return qNo;
    }
}
