package app.model;

/**
 * An image of the device gallery, or an album given by its newest image: the album's name and id,
 * the image path (also the album's thumbnail) and whether the user has selected it.
 */
public class GalleryItem {

    public String bucketName;
    /**
     * The album id is kept as a string.
     */
    public String bucketId;
    public String path;
    /**
     * The date taken is stored as text and has no getter here.
     */
    public String dateTaken;
    /**
     * A new item starts unselected.
     */
    public boolean selected;

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getBucketId() {
        return bucketId;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDateTaken(String dateTaken) {
        this.dateTaken = dateTaken;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The album's name, shown under its tile. */
    public String getName() {
        return bucketName;
    }

    /** The album's tile shows its newest image. */
    public String getThumbnailPath() {
        return path;
    }
}
