/*
 * A plain bean with no JSON annotations, so it is filled through its setters. Readers use getters
 * under other names: getAnecdoteName reads anecdotesName, getCreatedBy reads userName and
 * getCreatedAt reads date.
 */
package app.model;

/**
 * One anecdote about the student or the whole class (Get_StudentAnecdotes): what it is, the
 * remarks, who wrote it and when, and an optional picture.
 */
public class Anecdote {
    public int id;
    public int studentEnrollmentId;
    public String anecdotesName;
    public String remarks;
    public String userName;
    /**
     * id, studentEnrollmentId and fullName have setters but no getters here, so they can be read
     * only through these public fields.
     */
    public String fullName;
    public String date;
    /**
     * Stays null unless setImageUrl is called; callers must handle an anecdote with no picture.
     */
    public String imageUrl;

    public void setId(int id) {
        this.id = id;
    }

    public void setStudentEnrollmentId(int studentEnrollmentId) {
        this.studentEnrollmentId = studentEnrollmentId;
    }

    public void setAnecdotesName(String anecdotesName) {
        this.anecdotesName = anecdotesName;
    }

    public String getAnecdoteName() {
        return anecdotesName;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreatedBy() {
        return userName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCreatedAt() {
        return date;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
