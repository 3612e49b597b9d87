/*
 * Holds one exercise row: its topic and exercise ids, sequence, title, score against a maximum,
 * question count, and a list of RowGroup sections for nested display. The same object also carries
 * payment ids and an amount, so one row type can stand for an invoice as well. All fields are
 * public and mutable, and each setter stores its argument as given.
 */
package app.model;

import java.util.ArrayList;

public class ExerciseDetail {
    public int topicId;
    public int exerciseId;
    public int sequence;
    public String title;
    /**
     * Score is a double while maxScore is an int, so a fractional score such as 7.5 out of 10 is
     * kept exactly.
     */
    public double score;
    public int maxScore;
    public int questionCount;

    public int getQuestionCount() {
        return questionCount;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getSections.
     */
    public void setSections(ArrayList<RowGroup> sections) {
        this.sections = sections;
    }

    public ArrayList<RowGroup> getSections() {
        return sections;
    }

    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(int exerciseId) {
        this.exerciseId = exerciseId;
    }

    public double getScore() {
        return score;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    /**
     * Starts null until setSections is called, so getSections can return null.
     */
    public ArrayList<RowGroup> sections;

    public String getTitle() {
        return title;
    }

    /**
     * Payment details of the row when it stands for an invoice to pay (FeePayClickListener).
     */
    public int feeAccountId;
    /**
     * PaidAmount is the only fractional payment value. The three ids default to zero when never
     * set.
     */
    public double paidAmount;
    public int assignFeeTypeId;
    public int feeInstallmentId;

    public int getFeeAccountId() {
        return feeAccountId;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public int getAssignFeeTypeId() {
        return assignFeeTypeId;
    }

    public int getFeeInstallmentId() {
        return feeInstallmentId;
    }
}
