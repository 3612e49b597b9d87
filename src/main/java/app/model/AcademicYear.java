package app.model;

/**
 * An academic year as get_AcademicYears / get_AcademicYears_HandBooks list it: its id and its
 * name (e.g. "2026-2027"), which is also what a spinner of years shows.
 */
public class AcademicYear {
    public String academicYearId;
    public String academicYear;

    public String getId() {
        return academicYearId;
    }

    public void setAcademicYearId(String academicYearId) {
        this.academicYearId = academicYearId;
    }

    public String getAcademicYear() {
        return academicYear;
    }

    public void setAcademicYear(String academicYear) {
        this.academicYear = academicYear;
    }

    /**
     * Writes the same field as setAcademicYear, so whichever runs last sets the name.
     */
    public void setAcademicYearName(String academicYearName) {
        this.academicYear = academicYearName;
    }

    @Override
    public String toString() {
        // An ArrayAdapter shows this text; it is null when no name was set.
        return academicYear;
    }
}
