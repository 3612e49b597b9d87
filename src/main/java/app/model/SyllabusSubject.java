/*
 * Top of the syllabus tree that Gson builds: a subject name holding SyllabusChapter items, each of
 * which holds SyllabusTopic items. Missing lists stay null.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SyllabusSubject {

    @SerializedName("onlineSyllabusChapters")
    @Expose
    public ArrayList<SyllabusChapter> chapters;
    @SerializedName("SubjectName")
    @Expose
    public String subjectName;

    public ArrayList<SyllabusChapter> getChapters() {
        return chapters;
    }

    public String getSubjectName() {
        return subjectName;
    }
}
