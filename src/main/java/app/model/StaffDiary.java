/*
 * Holds one staff diary entry. From JSON it reads a title, subject, created date, date1,
 * description, the class-work, home-work, assignment and project-work texts, and a file status. It
 * also keeps six attachment lists that are not mapped to JSON. The aliases at the end store
 * attachments by source under other names, and each alias writes into one of the six work-named
 * lists. The same list is therefore reachable under two names, and writing through either name
 * replaces what the other returns.
 */
package app.model;

import com.dalbenia.srigayatri.model.FilePathModelClass;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StaffDiary {

    @Expose
    @SerializedName("Assignment")
    public String assignment;

    /**
     * A primitive int, so it is 0 when FileStatus is absent.
     */
    @Expose
    @SerializedName("FileStatus")
    public int fileStatus;

    /**
     * This is a boxed Integer, so a missing key leaves null rather than 0, and unboxing it then
     * throws a NullPointerException. The key string must match the server exactly as written.
     */
    @Expose
    @SerializedName("StaffDairyID")
    public Integer staffDiaryId;

    @Expose
    @SerializedName("ClassWork")
    public String classWork;

    @Expose
    @SerializedName("CreatedDate")
    public String createdDate;

    @Expose
    @SerializedName("date1")
    public String date1;

    @Expose
    @SerializedName("Description")
    public String description;

    @Expose
    @SerializedName("HomeWork")
    public String homeWork;

    @Expose
    @SerializedName("ProjectWork")
    public String projectWork;

    /**
     * Also boxed, so it is null when SubjectID is absent.
     */
    @Expose
    @SerializedName("SubjectID")
    public Integer subjectId;

    @Expose
    @SerializedName("SubjectName")
    public String subjectName;

    @Expose
    @SerializedName("Title")
    public String title;

    /**
     * None of these six lists has a JSON annotation, and each starts null. They are filled by the
     * setters below or by their aliases.
     */
    public ArrayList<FilePathModelClass> classWorkFiles;
    public ArrayList<FilePathModelClass> homeWorkFiles;
    public ArrayList<FilePathModelClass> assignmentFiles;
    public ArrayList<FilePathModelClass> projectWorkFiles;
    public ArrayList<FilePathModelClass> dateOneFiles;
    public ArrayList<FilePathModelClass> descriptionFiles;

    public StaffDiary() {
    }

    public String getAssignment() {
        return assignment;
    }

    public void setFileStatus(int fileStatus) {
        this.fileStatus = fileStatus;
    }

    public void setStaffDiaryId(Integer staffDiaryId) {
        this.staffDiaryId = staffDiaryId;
    }

    public void setAssignment(String assignment) {
        this.assignment = assignment;
    }

    public void setClassWorkFiles(ArrayList<FilePathModelClass> classWorkFiles) {
        this.classWorkFiles = classWorkFiles;
    }

    public String getClassWork() {
        return classWork;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    public void setClassWork(String classWork) {
        this.classWork = classWork;
    }

    public void setHomeWorkFiles(ArrayList<FilePathModelClass> homeWorkFiles) {
        this.homeWorkFiles = homeWorkFiles;
    }

    public ArrayList<FilePathModelClass> getClassWorkFiles() {
        return classWorkFiles;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDateOneFiles(ArrayList<FilePathModelClass> dateOneFiles) {
        this.dateOneFiles = dateOneFiles;
    }

    public ArrayList<FilePathModelClass> getHomeWorkFiles() {
        return homeWorkFiles;
    }

    public void setDate1(String date1) {
        this.date1 = date1;
    }

    public void setAssignmentFiles(ArrayList<FilePathModelClass> assignmentFiles) {
        this.assignmentFiles = assignmentFiles;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setProjectWorkFiles(ArrayList<FilePathModelClass> projectWorkFiles) {
        this.projectWorkFiles = projectWorkFiles;
    }

    public ArrayList<FilePathModelClass> getDateOneFiles() {
        return dateOneFiles;
    }

    public void setHomeWork(String homeWork) {
        this.homeWork = homeWork;
    }

    public void setDescriptionFiles(ArrayList<FilePathModelClass> descriptionFiles) {
        this.descriptionFiles = descriptionFiles;
    }

    public int getFileStatus() {
        return fileStatus;
    }

    public void setProjectWork(String projectWork) {
        this.projectWork = projectWork;
    }

    public String getHomeWork() {
        return homeWork;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public ArrayList<FilePathModelClass> getAssignmentFiles() {
        return assignmentFiles;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<FilePathModelClass> getProjectWorkFiles() {
        return projectWorkFiles;
    }

    public String getProjectWork() {
        return projectWork;
    }

    public Integer getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public ArrayList<FilePathModelClass> getDescriptionFiles() {
        return descriptionFiles;
    }

    // The diary screen files attachments by where they come from: internal (class-work lists),
    // external (home-work lists) and other (description lists); each as files and media.
    public void setDiaryDate(String diaryDate) {
        // Stores the diary date in date1. No getter exists for it, so read it through the field.
        setDate1(diaryDate);
    }

    public void setInternalFiles(ArrayList<FilePathModelClass> files) {
        // Internal files are stored in classWorkFiles and read back with getClassWorkFiles.
        setClassWorkFiles(files);
    }

    public void setInternalMedia(ArrayList<FilePathModelClass> media) {
        // Internal media share homeWorkFiles. For example, calling setInternalMedia(a) and then
        // setHomeWorkFiles(b) makes getInternalMedia return b.
        setHomeWorkFiles(media);
    }

    public ArrayList<FilePathModelClass> getInternalMedia() {
        return homeWorkFiles;
    }

    public void setExternalFiles(ArrayList<FilePathModelClass> files) {
        // External files are stored in assignmentFiles and read back with getAssignmentFiles.
        setAssignmentFiles(files);
    }

    public void setExternalMedia(ArrayList<FilePathModelClass> media) {
        // External media are stored in projectWorkFiles, which getProjectWorkFiles also returns.
        setProjectWorkFiles(media);
    }

    public ArrayList<FilePathModelClass> getExternalMedia() {
        return projectWorkFiles;
    }

    public void setOtherFiles(ArrayList<FilePathModelClass> files) {
        // Other files are stored in dateOneFiles and read back with getDateOneFiles.
        setDateOneFiles(files);
    }

    public void setOtherMedia(ArrayList<FilePathModelClass> media) {
        // Other media are stored in descriptionFiles, the same list that getOtherMedia and
        // getDescriptionFiles return.
        setDescriptionFiles(media);
    }

    public ArrayList<FilePathModelClass> getOtherMedia() {
        return descriptionFiles;
    }
}
