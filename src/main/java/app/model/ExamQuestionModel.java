/*
 * Holds one online exam question as Gson reads it, plus the student's answer state: a selected
 * option, a set of checked options and typed text. The marks values for right and wrong answers
 * are doubles. The checked set stays null until setSelChbk creates it on first use or
 * setSelChbkList replaces it.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashSet;

public class ExamQuestionModel {

    @SerializedName("OnlineExaminationID")
    @Expose
    public int examId;
    @SerializedName("SubjectName")
    @Expose
    public String subjectName;
    /**
     * Primitive boolean, so a missing key reads as false.
     */
    @SerializedName("IsAttemptAllQuestions")
    @Expose
    public boolean isAttemptAllQuestions;
    @SerializedName("OnlineExaminationSegementID")
    @Expose
    public int segmentId;
    @SerializedName("OnlineExaminationQuestionID")
    @Expose
    public int questionId;
    @SerializedName("QuestionBankQuestionID")
    @Expose
    public int questionBankQuestionId;
    /**
     * correctAnsCarries and wrongAnsCarries are doubles, so fractional values such as 0.25 survive
     * parsing.
     */
    @SerializedName("CorrectAnsCarries")
    @Expose
    public double correctAnsCarries;
    @SerializedName("QuestionType")
    @Expose
    public int questionType;
    @SerializedName("WrongAnsCarries")
    @Expose
    public double wrongAnsCarries;
    @SerializedName("DifficultyLevel")
    @Expose
    public int difficultyLevel;
    @SerializedName("AnswerNo")
    @Expose
    public String answerNo;
    @SerializedName("QuestionText")
    @Expose
    public String questionText;
    @SerializedName("QuestionImage")
    @Expose
    public String questionImage;
    @SerializedName("NoOfOptions")
    @Expose
    public int noOfOptions;

    public String getAnswerNo() {
        return answerNo;
    }

    public void setSelChbkList(HashSet<Integer> selChbkList) {
        this.selChbkList = selChbkList;
    }

    /** Adds the option to the checked options of a multiple-choice question, or removes it. */
    public void setSelChbk(boolean checked, int option) {
        if (selChbkList == null) {
            selChbkList = new HashSet<Integer>();
        }
        // Because the collection is a HashSet, adding an already checked option or removing an
        // unchecked one changes nothing; checking option 2 twice leaves {2}.
        if (checked) {
            selChbkList.add(option);
        } else {
            selChbkList.remove(option);
        }
    }

    public void setInputOtpText(String inputOtpText) {
        this.inputOtpText = inputOtpText;
    }

    public void setSelectedOption(int selectedOption) {
        this.selectedOption = selectedOption;
    }

    public double getCorrectAnsCarries() {
        return correctAnsCarries;
    }

    public int getDifficultyLevel() {
        return difficultyLevel;
    }

    public String getInputOtpText() {
        return inputOtpText;
    }

    public int getNoOfOptions() {
        return noOfOptions;
    }

    public int getExamId() {
        return examId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getSegmentId() {
        return segmentId;
    }

    public int getQuestionBankQuestionId() {
        return questionBankQuestionId;
    }

    public String getQuestionImage() {
        return questionImage;
    }

    public String getQuestionText() {
        return questionText;
    }

    public int getQuestionType() {
        return questionType;
    }

    public int getSelectedOption() {
        return selectedOption;
    }

    public HashSet<Integer> getSelChbkList() {
        return selChbkList;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public double getWrongAnsCarries() {
        return wrongAnsCarries;
    }

    public boolean isAttemptAllQuestions() {
        return isAttemptAllQuestions;
    }

    public int selectedOption;
    @SerializedName("SelChbkList")
    @Expose
    public HashSet<Integer> selChbkList;
    @SerializedName("InputOtpText")
    @Expose
    public String inputOtpText;

}
