/*
 * One file, video or link attached to a topic. From JSON it gets its id, view count, path, display
 * name and type name. The selected flag and the bound ProgressBar and ImageView are set by the
 * screen. With these views stored here, code holding only the TopicFile can reach its row's
 * widgets.
 */
package app.model;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopicFile {
    @Expose
    @SerializedName("Viewcount")
    public int viewCount;

    @Expose
    @SerializedName("TopicFilePath")
    public String topicFilePath;

    @Expose
    @SerializedName("TopicFileName")
    public String topicFileName;

    @Expose
    @SerializedName("TypeName")
    public String typeName;

    @Expose
    @SerializedName("FileID")
    public int fileId;

    /**
     * Not mapped to JSON. It is false until setSelected is called.
     */
    public boolean selected;
    public ProgressBar progressBar;
    public ImageView imageView;

    public ImageView getImageView() {
        return imageView;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setTopicFileName(String topicFileName) {
        this.topicFileName = topicFileName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getFileId() {
        return fileId;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setTopicFilePath(String topicFilePath) {
        this.topicFilePath = topicFilePath;
    }

    public String getTopicFileName() {
        return topicFileName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTopicFilePath() {
        return topicFilePath;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getViewCount() {
        return viewCount;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

}
