package app.model;

/**
 * A month of the academic year as get_AcademicMonths lists it: its number (1-12), name and year.
 */
public class AcademicMonth {

    /**
     * Counts from 1, not 0.
     */
    public int month;
    public String monthName;
    /**
     * Kept as text, as listed.
     */
    public String year;

    public int getMonth() {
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
