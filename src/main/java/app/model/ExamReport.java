/*
 * Carries one row of an exam summary: a rank, a label, counts of total, passed, failed and absent
 * students, and a percentage and average. toString gives the label, so list and spinner adapters
 * display it. The subject setters write into these same fields, so a subject stored this way is
 * read back through getRank, toString and the public fields.
 */
package app.model;

public class ExamReport {
    public int rank;
    public String label;
    public int total;
    public int passed;
    public int failed;
    public int absent;
    public double percentage;

    public double average;

    public int getRank() {
        return this.rank;
    }

    @Override
    public String toString() {
        // Returns null when no label or subject name was set.
        return this.label;
    }

    public void setAbsent(int absent) {
        this.absent = absent;
    }

    public void setAverage(double average) {
        this.average = average;
    }

    public void setFailed(int failed) {
        this.failed = failed;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPassed(int passed) {
        this.passed = passed;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    // The store's language dialogs keep a subject in an ExamReport: SubjectID in rank, the name
    // in label, Selected in passed and LanguageTypeID in failed.
    public void setSubjectId(int subjectId) {
        this.rank = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.label = subjectName;
    }

    public void setSelected(int selected) {
        this.passed = selected;
    }

    public void setLanguageTypeId(int languageTypeId) {
        this.failed = languageTypeId;
    }
}
