/*
 * Holds three strings, value, label and code, each with a plain getter and setter and all null
 * until set.
 */
package app.model;

/**
 * Has no toString override, so code that shows an OptionItem through toString gets the default
 * Object text, not the label.
 */
public class OptionItem {
    public String value, label, code;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
