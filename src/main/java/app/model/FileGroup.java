/*
 * Groups a titled set of files for display: two lists of file-path objects (files and attachments)
 * with a title, subtitle, description and index. The setters store the caller's lists themselves,
 * so later changes to those lists show through the getters. Both lists stay null until set.
 */
package app.model;

import com.dalbenia.srigayatri.model.FilePathModelClass;

import java.util.ArrayList;

public class FileGroup {
    public ArrayList<FilePathModelClass> files;
    public ArrayList<FilePathModelClass> attachments;
    public String title;
    public String subtitle;
    public String description;
    /**
     * A plain int with only a setter; readers use the public field, and nothing limits its range.
     */
    public int index;

    public ArrayList<FilePathModelClass> getFiles() {
        return files;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFiles(ArrayList<FilePathModelClass> files) {
        this.files = files;
    }

    public String getDescription() {
        return description;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setAttachments(ArrayList<FilePathModelClass> attachments) {
        this.attachments = attachments;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<FilePathModelClass> getAttachments() {
        return attachments;
    }
}
