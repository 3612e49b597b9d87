/*
 * Holds the review of one answered question as Gson reads it from JSON. Each annotated field is
 * filled from the key named in its SerializedName. Marks is a primitive double, so a missing key
 * leaves it at 0.0.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnswerReview {
    @SerializedName("QuestionText")
    @Expose
    public String questionText;
    @SerializedName("CorrectAnswer")
    @Expose
    public String correctAnswer;
    @SerializedName("SubmittedAnswer")
    @Expose
    public String submittedAnswer;
    @SerializedName("AnswerExplanation")
    @Expose
    public String answerExplanation;
    @SerializedName("QuestionImage")
    @Expose
    public String questionImage;
    @SerializedName("Marks")
    @Expose
    public double marks;
    /**
     * Carries no Gson annotations. Code sets it through setCorrect and reads it back through
     * isCorrect, and it stays false until then.
     */
    public boolean correct;

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    public String getAnswerExplanation() {
        return answerExplanation;
    }

    public String getSubmittedAnswer() {
        return submittedAnswer;
    }

    public double getMarks() {
        return marks;
    }

    public String getQuestionImage() {
        return questionImage;
    }

    public String getQuestionText() {
        return questionText;
    }

    public boolean isCorrect() {
        return correct;
    }
}
