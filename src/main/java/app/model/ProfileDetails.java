/*
 * Holds seven strings: title, url, description, thumbnail, author, publisher and category. It has
 * no JSON annotations, so values arrive through setters or direct field writes, and every field is
 * null until set.
 */
package app.model;

public class ProfileDetails {

    public String title;
    public String url;
    public String description;
    public String thumbnail;
    public String author;
    public String publisher;
    public String category;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * description has a setter but no getter, so it can only be read through the public field.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbnail() {
        return thumbnail;
    }


    public void setUrl(String url) {
        this.url = url;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

}
