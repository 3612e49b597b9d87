package app.model;

import android.widget.ImageView;

// Generic list item model.
public class ListItem {

    /**
     * A catch-all row model for lists; every field is an optional public String with no
     * validation, and which fields are used depends on the screen that fills it.
     */
    public String title;
    public String subtitle;
    public String body;
    public String footer;
    public String weight;
    public String value;
    public String location;
    public String region;
    public String zone;
    public String department;
    public String fullName;
    public String nickname;
    public String jobTitle;
    public String owner;
    public String code;
    public String mark;
    public String grade;
    public String group;
    public String tag;
    public String quantity;
    /**
     * The order field is a String, so sorting on it is lexical: "10" sorts before "9".
     */
    public String order;
    public String note;
    public String version;
    public String banner;
    public String extra;
    public String json;
    public String path;
    public String uri;
    public String timeSlot;
    public String startDate;
    public String endDate;
    public String phone;
    public String website;
    public String kind;
    public String author;
    public String message;
    public String quote;
    public String reference;
    public String summary;
    public String iconUrl;
    public String type;

    public void setAuthor(String author) { this.author = author; }
    public void setMessage(String message) { this.message = message; }
    public void setFullName(String fullName) { this.fullName = fullName; }
    public void setKind(String kind) { this.kind = kind; }
    /**
     * Some setters, such as setHint and setLabel, write fields declared further down; in Java
     * field order does not affect access.
     */
    public void setHint(String hint) { this.hint = hint; }
    public void setLabel(String label) { this.label = label; }
    public void setOwner(String owner) { this.owner = owner; }
    public void setLocation(String location) { this.location = location; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public void setDueDate(String dueDate) { this.dueDate = dueDate; }
    public void setUri(String uri) {this.uri= uri;}
    public void setDepartment(String department) { this.department = department; }
    public void setType(String type) { this.type = type; }
    public void setJobTitle(String jobTitle) { this.jobTitle = jobTitle; }
    public void setMark(String mark) { this.mark = mark;}
    public void setGrade(String grade) { this.grade = grade; }
    public void setZone(String zone) { this.zone = zone; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    /**
     * The visible and selected flags default to false until set.
     */
    public void setVisible(boolean visible) { this.visible = visible; }
    public void setPhone(String phone) { this.phone = phone; }
    public void setWebsite(String website) {this.website = website;}
    public void setQuantity(String quantity) { this.quantity = quantity; }
    public void setNote(String note) { this.note = note; }

    public void setVersion(String version) { this.version = version; }
    public void setJson(String json) { this.json = json; }
    public void setTag(String tag) { this.tag = tag; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public void setPath(String path) { this.path = path; }
    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
    public void setBody(String body) { this.body = body; }
    public void setOrder(String order) { this.order = order; }

    public void setTitle(String title) { this.title = title; }
    public void setFooter(String footer) { this.footer = footer; }
    public void setWeight(String weight) { this.weight = weight; }
    public void setValue(String value) { this.value = value; }
    public void setExtra(String extra) { this.extra = extra; }
    public void setBanner(String banner) { this.banner = banner; }
    /**
     * setIcon stores a plain string; the image view is held separately in thumbnail.
     */
    public void setIcon(String icon) { this.icon = icon; }
    public void setTimeSlot(String timeSlot) { this.timeSlot = timeSlot; }
    public void setStartDate(String startDate) { this.startDate = startDate; }
    public void setEndDate(String endDate) { this.endDate = endDate; }
    public void setGroup(String group) { this.group = group; }
    public void setCategory(String category) { this.category = category; }
    public void setCode(String code) { this.code = code; }
    public void setRegion(String region) { this.region = region; }
    public void setQuote(String quote) { this.quote = quote; }
    public void setReference(String reference) { this.reference = reference; }
    public void setSummary(String summary) { this.summary = summary; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public void setUrl(String url) { this.url = url; }
    /**
     * This keeps a reference to a live ImageView inside the model, which ties the item to that
     * view's lifetime; such an item cannot be serialized or handed across screens without carrying
     * the view along.
     */
    public void setThumbnail(ImageView thumbnail) { this.thumbnail = thumbnail; }

    public String category;
    public String icon;
    public String fileName;
    public String hint;
    public String label;
    public String url;
    public String endTime;
    public String dueDate;
    /**
     * thumbnail is the only non-String, non-boolean field.
     */
    public ImageView thumbnail;
    public boolean visible;
    public boolean selected;


    /**
     * Getters cover only part of the fields; for the rest, such as subtitle, body or dueDate, read
     * the public field.
     */
    public String getTitle() { return title; }
    public String getFooter() { return footer; }
    public String getWeight() { return weight; }
    public String getValue() { return value; }
    public String getExtra() { return extra; }
    public String getBanner() { return banner; }
    public String getUri() { return uri; }
    public String getDepartment() { return department; }
    public String getJobTitle() { return jobTitle; }
    public String getLocation() { return location; }
    public String getZone() { return zone; }
    public String getAuthor() {return author; }
    public String getOwner() { return owner; }
    public String getGrade() { return grade; }
    public String getCategory() { return category; }
    public String getKind() { return kind; }
    public String getIconUrl() { return iconUrl; }
    public String getMark() { return mark; }
    public ImageView getThumbnail() { return thumbnail; }
    public boolean isVisible() { return visible; }
    public String getType() { return type; }
    public String getCode() { return code; }

}
