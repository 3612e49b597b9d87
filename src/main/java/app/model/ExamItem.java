package app.model;

/**
 * An objective exam (id, name, date) or an academic month of exams (month, month name, year), as
 * the exam lists and their month spinners use it.
 */
public class ExamItem {
    /**
     * An item fills either the exam fields or the month fields, and the fields left unset stay 0
     * or null.
     */
    public int examinationId;
    public String examName;
    public String date;
    public int month;
    public String monthName;
    /**
     * The year is text, while month is an int.
     */
    public String year;

    public int getExaminationId() {
        return examinationId;
    }

    public void setExaminationId(int examinationId) {
        this.examinationId = examinationId;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getName() {
        return examName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * setExamDate and setDate write the same field.
     */
    public void setExamDate(String examDate) {
        this.date = examDate;
    }

    public int getMonth() {
        return month;
    }

    /**
     * This is an alias of getMonth.
     */
    public int getMonthNumber() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
