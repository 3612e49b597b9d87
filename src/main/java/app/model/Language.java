/*
 * Holds one selectable language, with a numeric id and display text read by Gson from JSON.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Language {
    @SerializedName("LanguageID")
    @Expose
    public int languageId;
    @SerializedName("DisplayText")
    @Expose
    public String displayText;

    public String getDisplayText() {
        return displayText;
    }

    public int getLanguageId() {
        return languageId;
    }

    /**
     * Returns displayText, so an adapter that renders items through toString shows that text.
     */
    @Override
    public String toString() {
        return displayText;
    }
}
