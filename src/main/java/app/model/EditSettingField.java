/*
 * Holds one editable profile field and the control the screen builds for it. The service's
 * metadata (column, table, data type, maximum length, display text and entry group) is set through
 * the setters first. setInputView then attaches the view, and each typed getter hands that view
 * back only when it is of the matching kind, so the caller can read the user's entry.
 */
package app.model;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

/**
 * One editable profile field from Get_StudentEditSettings, and the input view built for it.
 */
public class EditSettingField {
    public String actualData;
    public String columnName;
    public String dataType;
    public String maxLength;
    public String tableName;
    public String displayText;
    public String entryGroupType;
    public View inputView;

    public String getActualData() {
        return actualData;
    }

    public void setActualData(String actualData) {
        this.actualData = actualData;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(String maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * Writes the same field as setMaxLength, so whichever is called last wins. The length stays
     * the text given and is never parsed into a number here.
     */
    public void setCharacterMaximumLength(String characterMaximumLength) {
        this.maxLength = characterMaximumLength;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    /**
     * Writes the same field as setDisplayText.
     */
    public void setColumnDisplayText(String columnDisplayText) {
        this.displayText = columnDisplayText;
    }

    public void setEntryGroupType(String entryGroupType) {
        this.entryGroupType = entryGroupType;
    }

    public void setInputView(View inputView) {
        this.inputView = inputView;
    }

    /** The input view when it is a text box, else null. */
    public EditText getTextField() {
        return inputView instanceof EditText ? (EditText) inputView : null;
    }

    /**
     * Like getTextField, this returns null unless the input view is a Spinner. A caller can try
     * each typed getter in turn to learn which kind of control was built.
     */
    public Spinner getSpinnerField() {
        return inputView instanceof Spinner ? (Spinner) inputView : null;
    }

    public RadioGroup getRadioGroup() {
        return inputView instanceof RadioGroup ? (RadioGroup) inputView : null;
    }
}
