/*
 * Wraps the single FilePath string from a JSON object and returns it unchanged.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FilePathItem {
    @SerializedName("FilePath")
    @Expose
    public String filePath;

    public String getFilePath() {
        return filePath;
    }

}
