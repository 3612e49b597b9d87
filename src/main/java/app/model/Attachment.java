/*
 * Describes one uploaded file by an id, name, type code and path, filled by Gson from JSON or
 * built in code through its setters.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Attachment {
    /**
     * Filled from the key CoCurricularActivityUploadedImageID; an absent key leaves 0.
     */
    @SerializedName("CoCurricularActivityUploadedImageID")
    @Expose
    public int attachmentId;

    public void setAttachmentId(int attachmentId) {
        this.attachmentId = attachmentId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setAttachmentType(int attachmentType) {
        this.attachmentType = attachmentType;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    @SerializedName("FileName")
    @Expose
    public String fileName;
    /**
     * An int code kept as received; no method here maps it to a kind of file.
     */
    @SerializedName("AttachmentType")
    @Expose
    public int attachmentType;
    @SerializedName("FilePath")
    @Expose
    public String filePath;

    public int getAttachmentType() {
        return attachmentType;
    }
}
