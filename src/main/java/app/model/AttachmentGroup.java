/*
 * Groups a list of Attachment objects under a type, code, name and description; it has no Gson
 * annotations, so it is filled through its setters.
 */
package app.model;

import java.util.ArrayList;

public class AttachmentGroup {
    public String type;
    public String code;
    public String name;
    public String description;
    /**
     * Null until setAttachments runs; the getter hands back this same list, so changes made
     * through it show up in the group.
     */
    public ArrayList<Attachment> attachments;

    public ArrayList<Attachment> getAttachments() {
        return attachments;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAttachments(ArrayList<Attachment> attachments) {
        this.attachments = attachments;
    }

    public String getDescription() {
        return description;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
