package app.model;

// Lookup item model; its text form is the label followed by the code.
public class LookupItem2 {
    /**
     * The ids are boxed Integers, so they can be null, and unboxing a null throws.
     */
    public Integer id;
    public Integer parentId;
    public Integer rank;
    public String label;
    public String remark;
    public String code;

    public String getCode() {
        return code;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getId() {
        return id;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Integer getRank() {
        return rank;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getParentId() {
        return parentId;
    }

    /**
     * Drop-downs show this text; a null label or code prints as "null", for example "null (A1)".
     */
    @Override
    public String toString() {
        return label + " (" + code + ")";
    }

    // Academic-year items: the class name is the label, the section the remark, the year name the
    // code, the year id the id and the class id the parent id.
    public void setClassName(String className) {
        setLabel(className);
    }

    public void setSection(String section) {
        setRemark(section);
    }

    public void setAcademicYearName(String academicYearName) {
        setCode(academicYearName);
    }

    public void setAcademicYearId(int academicYearId) {
        setId(academicYearId);
    }

    public Integer getAcademicYearId() {
        return id;
    }

    public void setClassId(int classId) {
        setParentId(classId);
    }
}
