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
}
