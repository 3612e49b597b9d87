/*
 * Holds one assessment question as Gson reads it from JSON, plus the learner's answer, which has
 * no JSON key and is set in code. Two sets of getters read the same fields. The first mirrors the
 * field names. The second uses names that differ from the fields they return. For example,
 * getMarks returns difficultyLevel, so a question sent with DifficultyLevel 2 reports 2 from
 * getMarks.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestionItem {
    @SerializedName("TopicExerciseID")
    @Expose
    public int topicExerciseId;
    @SerializedName("ExerciseNo")
    @Expose
    public int exerciseNo;
    @SerializedName("QuestionBankQuestionID")
    @Expose
    public int questionBankId;
    @SerializedName("DifficultyLevel")
    @Expose
    public int difficultyLevel;
    @SerializedName("NoOfOptions")
    @Expose
    public int optionCount;
    @SerializedName("QuestionText")
    @Expose
    public String questionText;
    /**
     * The answer number arrives as a string, not an int, so comparisons with a user's answer are
     * string comparisons.
     */
    @SerializedName("AnswerNo")
    @Expose
    public String answerNo;
    @SerializedName("QuestionImage")
    @Expose
    public String questionImage;
    /**
     * Stays null until setUserAnswer is called, so getUserAnswer and getSelectedAnswer both return
     * null for an unanswered question.
     */
    public String userAnswer;

    public String getAnswerNo() {
        return answerNo;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public int getDifficultyLevel() {
        return difficultyLevel;
    }

    public int getTopicExerciseId() {
        return topicExerciseId;
    }

    public int getExerciseNo() {
        return exerciseNo;
    }

    public int getOptionCount() {
        return optionCount;
    }

    public int getQuestionBankId() {
        return questionBankId;
    }

    public String getQuestionImage() {
        return questionImage;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    // Read by LearningAssessmentQuestionsActivity, which shows the question and sends each answer
    // with these values in the order of the Save_TopicExerciseAnswers parameters.
    public String getSelectedAnswer() {
        return userAnswer;
    }

    public String getImageUrl() {
        return questionImage;
    }

    /**
     * Returns the question text unchanged; nothing here checks that it contains HTML.
     */
    public String getQuestionHtml() {
        return questionText;
    }

    public int getNumberOfOptions() {
        return optionCount;
    }

    /**
     * Returns the same answerNo string as getAnswerNo.
     */
    public String getCorrectAnswer() {
        return answerNo;
    }

    /** Sent as ExerciseNo. */
    public int getExerciseId() {
        return exerciseNo;
    }

    /** Sent as TopicExerciseID. */
    public int getQuestionId() {
        return topicExerciseId;
    }

    /** Sent as QuestionBankQuestionID. */
    public int getQuestionType() {
        return questionBankId;
    }

    /** Sent as DifficultyLevel. */
    public int getMarks() {
        return difficultyLevel;
    }
}
