package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one dynamic form offered to the student (Get_StudentDynamicForms): its id and name,
 * when it was published, its disclaimer, and whether and when the parent filled it (FormFilled 1).
 */
public class DynamicForm {

    @SerializedName("DynamicFormID")
    @Expose
    public int formId;

    @SerializedName("FormName")
    @Expose
    public String formName;

    /**
     * CreatedDate is stored as date and read through getDate, while EntryDate is a separate field.
     */
    @SerializedName("CreatedDate")
    @Expose
    public String date;

    /**
     * This stays null when EntryDate is absent from the response.
     */
    @SerializedName("EntryDate")
    @Expose
    public String entryDate;

    /**
     * Primitive int: an absent FormFilled reads as 0, not 1.
     */
    @SerializedName("FormFilled")
    @Expose
    public int formFilled;

    @SerializedName("Disclaimer")
    @Expose
    public String disclaimer;

    public int getFormId() {
        return formId;
    }

    public String getFormName() {
        return formName;
    }

    public String getDate() {
        return date;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public int getFormFilled() {
        return formFilled;
    }

    public String getDisclaimer() {
        return disclaimer;
    }
}
