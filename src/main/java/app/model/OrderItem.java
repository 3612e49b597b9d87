package app.model;

/**
 * One academic year of the student (Get_Student_AcademicYears) with its class; the spinner of
 * years shows its name.
 */
public class OrderItem {
    /**
     * The ids are primitives, so unset ones read as 0.
     */
    public int academicYearId;
    public String academicYearName;
    /**
     * The year name and class id have only setters here. The name is read back through toString.
     */
    public int classId;

    public int getAcademicYearId() {
        return academicYearId;
    }

    public void setAcademicYearId(int academicYearId) {
        this.academicYearId = academicYearId;
    }

    public void setAcademicYearName(String academicYearName) {
        this.academicYearName = academicYearName;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    @Override
    public String toString() {
        return academicYearName;
    }
}
