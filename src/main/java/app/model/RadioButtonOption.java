/*
 * Holds one radio button choice, an int value, a name and a default flag, filled by Gson or
 * through its setters.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RadioButtonOption {

    public void setRadioButtonValue(int radioButtonValue) {
        this.radioButtonValue = radioButtonValue;
    }

    public void setRadioButtonName(String radioButtonName) {
        this.radioButtonName = radioButtonName;
    }

    public void setDefaultValue(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }

    @SerializedName("RadioButtonValue")
    @Expose
    public int radioButtonValue;
    @SerializedName("RadioButtonName")
    @Expose
    public String radioButtonName;
    /**
     * False when the key IsDefaultValue is absent; no code here makes sure only one option in a
     * set is the default.
     */
    @SerializedName("IsDefaultValue")
    @Expose
    public boolean defaultValue;

    public String getRadioButtonName() {
        return radioButtonName;
    }

    public boolean isDefaultValue() {
        return defaultValue;
    }


}
