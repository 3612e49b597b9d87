/*
 * Describes one row of a generic list: a view type, an index, text fields, a url, a rating, a
 * selection flag and a thumbnail ImageView. Every field is public and mutable with plain
 * accessors, and RowGroup collects these rows into named sections.
 */
package app.model;

import android.widget.ImageView;

public class ListRowHolder2 {
    /**
     * A plain int that the caller sets; nothing here limits its range.
     */
    public int viewType;
    public int index;
    public String title;
    public String subtitle;
    public String note;
    public String url;
    public String time;
    /**
     * Date and status are declared together. Status has a setter but no getter, so readers use the
     * public field.
     */
    public String date, status;
    public double rating;
    public boolean selected;
    /**
     * Holds a reference to a live ImageView rather than an image url, so the row is tied to that
     * view object.
     */
    public ImageView thumbnail;

    public String getUrl() {
        return url;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setThumbnail(ImageView thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public int getIndex() {
        return index;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public double getRating() {
        return rating;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getViewType() {
        return viewType;
    }

    public String getDate() {
        return date;
    }

    public ImageView getThumbnail() {
        return thumbnail;
    }

    public boolean isSelected() {
        return selected;
    }
}
