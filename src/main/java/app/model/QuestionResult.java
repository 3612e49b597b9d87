/*
 * Holds one answered question: its answer number, the given answer and a correctness flag.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

// QuestionResult model.
public class QuestionResult {
    @Expose
    @SerializedName("AnswerNo")
    public String answerNo;
    @Expose
    @SerializedName("GivenAnswer")
    public String givenAnswer;
    /**
     * Gson reads this from the key spelled IsCurrecrAnswer; the flag is an int, not a boolean, and
     * stays 0 when the key is absent.
     */
    @Expose
    @SerializedName("IsCurrecrAnswer")
    public int isCorrectAnswer;

    public String getAnswerNo() {
        return answerNo;
    }

    public String getGivenAnswer() {
        return givenAnswer;
    }

    public int getIsCorrectAnswer(){
        return isCorrectAnswer;
    }
}
