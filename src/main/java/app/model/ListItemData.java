/*
 * A loose holder for one list item: many optional strings plus count, price, position, index, a
 * selection flag and an ImageView. Nothing is computed or checked; each setter stores its
 * argument, and several fields (label, location, note, category, date, message, status, remarks,
 * extra, position) have setters but are read only through the public fields. With no constructor,
 * strings start null, numbers 0 and selected false.
 */
package app.model;

import android.widget.ImageView;

public class ListItemData {
    public String type;
    public String tag;
    public String name;
    public String label;
    public String location;
    public String note;
    public String category;
    public String code;
    public String url;
    public String text;
    public String summary;
    public String time;
    public String date;
    public String title;
    public String subtitle;
    public String message;
    public String status;
    public String remarks;
    public String extra;
    /**
     * count starts at 0 and takes any int, negative included.
     */
    public int count;
    /**
     * A double, so a value such as 19.99 is held only approximately; round or format it before
     * showing or comparing.
     */
    public double price;
    /**
     * position and index are separate ints with no rule linking them; setting one leaves the other
     * unchanged.
     */
    public int position;
    public int index;
    /**
     * A plain boolean not tied to any view; flipping it does not update imageView or anything
     * else.
     */
    public boolean selected;
    /**
     * Keeps a live view, and through it its Context, reachable for as long as this item is, so an
     * item that outlives its screen also holds that screen's views.
     */
    public ImageView imageView;

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

}
