/*
 * Describes one column of a server-defined form and also holds the input state built for that
 * column on screen. Gson fills the annotated fields from the JSON keys in @SerializedName: the
 * column's name, display text, default value and mandatory flag, plus any pick-list or
 * radio-button choices. The screen side keeps the value entered so far, a hint, and whichever
 * EditText, Spinner, RadioGroup or ImageView was bound to the column. All fields are public, so
 * the getters and setters pass values straight through, and callers can also write the fields
 * directly.
 */
package app.model;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DynamicFormColumn {

    @Expose
    @SerializedName("ColumnDetails")
    public String columnDetails;

    @Expose
    @SerializedName("ColumnDisplayText")
    public String columnDisplayText;

    @Expose
    @SerializedName("ColumnName")
    public String columnName;

    @Expose
    @SerializedName("DefaultValue")
    public String defaultValue;

    /**
     * Identifies this column, while dynamicFormId links the column to its parent form. Both are
     * primitive ints, so each reads 0 when its key is absent.
     */
    @Expose
    @SerializedName("DynamicFormColumnID")
    public int dynamicFormColumnId;

    @Expose
    @SerializedName("DynamicFormID")
    public int dynamicFormId;

    /**
     * This is a primitive boolean, so a missing IsMandatory key leaves it false.
     */
    @Expose
    @SerializedName("IsMandatory")
    public boolean mandatory;

    /**
     * Both choice lists stay null when their keys are missing, so null-check them before
     * iterating.
     */
    @Expose
    @SerializedName("PickListData")
    public ArrayList<PickListValue> pickListData;

    @Expose
    @SerializedName("RadioButtonListData")
    public ArrayList<RadioButtonOption> radioButtonListData;
    public String currentValue;

    public String hintText;

    /**
     * These are the widgets bound to this column by the screen. Each stays null until its setter
     * is called.
     */
    public EditText editText;
    public Spinner spinner;
    public RadioGroup radioGroup;

    public ImageView imageView;

    public String getColumnDetails() {
        return columnDetails;
    }

    public void setDynamicFormColumnId(int dynamicFormColumnId) {
        this.dynamicFormColumnId = dynamicFormColumnId;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setRadioGroup(RadioGroup radioGroup) {
        this.radioGroup = radioGroup;
    }

    public void setSpinner(Spinner spinner) {
        this.spinner = spinner;
    }

    public void setColumnDetails(String columnDetails) {
        this.columnDetails = columnDetails;
    }

    public void setPickListData(ArrayList<PickListValue> pickListData) {
        this.pickListData = pickListData;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setDynamicFormId(int dynamicFormId) {
        this.dynamicFormId = dynamicFormId;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setRadioButtonListData(ArrayList<RadioButtonOption> radioButtonListData) {
        this.radioButtonListData = radioButtonListData;
    }

    public String getColumnDisplayText() {
        return columnDisplayText;
    }

    public void setColumnDisplayText(String columnDisplayText) {
        this.columnDisplayText = columnDisplayText;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public int getDynamicFormColumnId() {
        return dynamicFormColumnId;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public int getDynamicFormId() {
        return dynamicFormId;
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    public EditText getEditText() {
        return editText;
    }

    public String getCurrentValue() {
        return currentValue;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public ArrayList<PickListValue> getPickListData() {
        return pickListData;
    }

    public ArrayList<RadioButtonOption> getRadioButtonListData() {
        return radioButtonListData;
    }

    public RadioGroup getRadioGroup() {
        return radioGroup;
    }

    public Spinner getSpinner() {
        return spinner;
    }

    public boolean isMandatory() {
        return mandatory;
    }

}
