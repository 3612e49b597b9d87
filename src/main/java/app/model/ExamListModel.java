/*
 * Wraps the JSON "Exams" array as a list of ExamMarkItem, which stays null if the key is absent.
 */
package app.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExamListModel {

    @SerializedName("Exams")
    @Expose
    public ArrayList<ExamMarkItem> exams;

    public ArrayList<ExamMarkItem> getExams() {
        return exams;
    }
}
