/*
 * Represents one online exam and its subject schedule as read by Gson. It also carries screen
 * state with no JSON annotations: a selection flag, an ImageView and an ExpandedListViewCustom.
 * Setters let screen code overwrite the JSON values and attach those views, so one instance ties
 * the data to the widgets that show it.
 */
package app.model;

import android.widget.ImageView;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalbenia.srigayatri.utils.ExpandedListViewCustom;

import java.util.ArrayList;

public class OnlineExamModel {

    @SerializedName("OnlineExaminationID")
    @Expose
    public int examId;
    @SerializedName("ExamName")
    @Expose
    public String examName;

    public ImageView imageView;

    @SerializedName("ExamDate")
    @Expose
    public String examDate;
    @SerializedName("PublishedDate")
    @Expose
    public String publishedDate;
    /**
     * isExamDone and isValidExamDate are ints, not booleans, and read 0 when the key is missing.
     */
    @SerializedName("IsExamDone")
    @Expose
    public int isExamDone;
    @SerializedName("IsValidExamDate")
    @Expose
    public int isValidExamDate;
    /**
     * Stays null when "onlineExamSubjects" is absent. setSubjects replaces the list reference
     * rather than copying its contents.
     */
    @SerializedName("onlineExamSubjects")
    @Expose
    public ArrayList<ExamSchedule> subjects;

    public ExpandedListViewCustom listView;

    public ImageView getImageView() {
        return imageView;
    }

    public void setSubjects(ArrayList<ExamSchedule> subjects) {
        this.subjects = subjects;
    }

    public void setListView(ExpandedListViewCustom listView) {
        this.listView = listView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setExamDate(String examDate) {
        this.examDate = examDate;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setIsExamDone(int isExamDone) {
        this.isExamDone = isExamDone;
    }

    public String getExamDate() {
        return examDate;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public void setIsValidExamDate(int isValidExamDate) {
        this.isValidExamDate = isValidExamDate;
    }

    public String getExamName() {
        return examName;
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public int getIsValidExamDate() {
        return isValidExamDate;
    }

    public ArrayList<ExamSchedule> getSubjects() {
        return subjects;
    }

    public int getExamId() {
        return examId;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public ExpandedListViewCustom getListView() {
        return listView;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Has no annotations and defaults to false until setSelected changes it.
     */
    public boolean selected;

}
