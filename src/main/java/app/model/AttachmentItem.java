package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one file attached to a conversation topic (the "docs" items): its path on the
 * server and the name it was uploaded under.
 */
public class AttachmentItem {

    @SerializedName("FilePath")
    @Expose
    public String filePath;

    @SerializedName("FileName")
    @Expose
    public String fileName;

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * The name the file is shown under, which is its uploaded file name.
     */
    public String getMediaUrl() {
        // Returns the file name, not filePath; the server location comes from getFilePath.
        return fileName;
    }
}
