/*
 * Serves as a catch-all row model: dozens of public string fields, two flags and an ImageView
 * reference, each written by a one-line setter and some read back by getters, with no validation,
 * copying or defaults beyond null and false. A second set of accessors reuses these fields for a
 * stored account: setName, setClassName, setProfilePicPath, setStateName and setEndDate write into
 * title, jobTitle, extra, location and endDate, so the account getters and the general getters
 * read the same storage. A write through either set therefore changes what the other returns, for
 * example setTitle after setName replaces the account name.
 */
package app.model;

import android.widget.ImageView;

// Generic list item model.
public class ListItem {

    /**
     * title doubles as the account name: setTitle and setName both write it, and getTitle and
     * getName both read it.
     */
    public String title;
    public String subtitle;
    public String body;
    public String footer;
    public String weight;
    public String value;
    /**
     * location also holds an account's enrollment code, written by setStateName and read by
     * getEnrollmentCode as well as getLocation.
     */
    public String location;
    public String region;
    public String zone;
    public String department;
    public String fullName;
    public String nickname;
    /**
     * jobTitle also holds an account's class name through setClassName and getClassName.
     */
    public String jobTitle;
    public String owner;
    public String code;
    public String mark;
    public String grade;
    public String group;
    public String tag;
    /**
     * quantity, order, weight, value and mark are strings too, so numeric sorting or sums need the
     * caller to parse them.
     */
    public String quantity;
    public String order;
    public String note;
    public String version;
    public String banner;
    /**
     * extra also holds an account's profile picture path through setProfilePicPath and
     * getProfilePicPath.
     */
    public String extra;
    public String json;
    public String path;
    public String uri;
    public String timeSlot;
    public String startDate;
    /**
     * endDate also carries an account's location id, which getLocationId reads, so setting an end
     * date on an account item replaces its location id.
     */
    public String endDate;
    public String phone;
    public String website;
    public String kind;
    public String author;
    public String message;
    public String quote;
    public String reference;
    public String summary;
    /**
     * iconUrl and icon are separate fields, so setIcon never changes what getIconUrl returns.
     */
    public String iconUrl;
    public String type;

    /**
     * Every setter stores its argument as given, including null, and returns nothing, so calls
     * cannot be chained.
     */
    public void setAuthor(String author) { this.author = author; }
    public void setMessage(String message) { this.message = message; }
    public void setFullName(String fullName) { this.fullName = fullName; }
    public void setKind(String kind) { this.kind = kind; }
    /**
     * hint, label, endTime and dueDate are declared further down, and these setters are their only
     * accessors.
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
    public void setIcon(String icon) { this.icon = icon; }
    public void setTimeSlot(String timeSlot) { this.timeSlot = timeSlot; }
    /**
     * Dates and times are strings in whatever format the caller passes; nothing here parses or
     * orders them.
     */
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
     * Stores the ImageView itself, not an image or path, so the item holds a reference to that
     * view for as long as the item is reachable.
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
    public ImageView thumbnail;
    /**
     * Both flags start false, so isVisible returns false until setVisible(true) is called;
     * selected has a setter but no getter.
     */
    public boolean visible;
    public boolean selected;


    /**
     * Getters return the stored reference or value unchanged; an unset field gives null, or false
     * for isVisible.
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
    /**
     * Returns the stored view, or null when setThumbnail was never called.
     */
    public ImageView getThumbnail() { return thumbnail; }
    public boolean isVisible() { return visible; }
    public String getType() { return type; }
    public String getCode() { return code; }

    /*
     * A stored account of the legacy drawer. DrawerAdapter.populateAccounts names its setters after
     * its own labels of the accounts table's columns, which do not follow the table's column order
     * (DatabaseHelper.insertStudent); each setter keeps the column it is handed, and
     * StudentSelectListener / AccountClickListener read them back by what they hold. The name,
     * class, code and photo share the fields AccountAdapter shows (title, jobTitle, location, extra).
     */
    public String branchName, academicYear, userId, studentEnrollmentId, classId, branchSectionId,
            academicYearId, organizationId, branchId, sectionName, organizationName, classTeacherName, username;

    public void setName(String name) { this.title = name; }
    public void setClassName(String className) { this.jobTitle = className; }
    /** Column 3, the branch name. */
    public void setEnrollmentId(String branchName) { this.branchName = branchName; }
    public void setProfilePicPath(String profilePicPath) { this.extra = profilePicPath; }
    /** Column 7, the academic year. */
    public void setEnrollmentCode(String academicYear) { this.academicYear = academicYear; }
    /** Column 22, the parent's user id. */
    public void setClassGrades(String userId) { this.userId = userId; }
    /** Column 23, the student enrollment id. */
    public void setBranchNameAddress(String studentEnrollmentId) { this.studentEnrollmentId = studentEnrollmentId; }
    /** Column 25, the class id. */
    public void setDateOfBirth(String classId) { this.classId = classId; }
    /** Column 26, the branch section id. */
    public void setFirstDoorNo(String branchSectionId) { this.branchSectionId = branchSectionId; }
    /** Column 24, the academic year id. */
    public void setGender(String academicYearId) { this.academicYearId = academicYearId; }
    /** Column 8, the enrollment code. */
    public void setStateName(String enrollmentCode) { this.location = enrollmentCode; }
    /** Column 29, the organisation id (column 30, the location id, goes through setEndDate). */
    public void setDivisionId(String organizationId) { this.organizationId = organizationId; }
    /**
     * Unlike its neighbours, setBranchId writes the field of the same name, which getBranchId
     * reads back.
     */
    public void setBranchId(String branchId) { this.branchId = branchId; }
    /** Column 5, the section. */
    public void setClassId(String sectionName) { this.sectionName = sectionName; }
    /** Column 2, the organisation name. */
    public void setEmailId(String organizationName) { this.organizationName = organizationName; }
    /** Column 34, the class teacher. */
    public void setPhoneNumber(String classTeacherName) { this.classTeacherName = classTeacherName; }
    /** Column 27, the parent's login. */
    public void setGuardianName(String username) { this.username = username; }

    /**
     * These getters read the fields the account setters wrote, so each returns null until its
     * matching setter has run; getName, getClassName, getProfilePicPath, getEnrollmentCode and
     * getLocationId read shared fields and also reflect the general setters.
     */
    public String getName() { return title; }
    public String getClassName() { return jobTitle; }
    public String getProfilePicPath() { return extra; }
    public String getAcademicYear() { return academicYear; }
    public String getUserId() { return userId; }
    public String getStudentEnrollmentId() { return studentEnrollmentId; }
    /**
     * Returns the value stored by setDateOfBirth; setClassId writes sectionName instead, so after
     * setClassId("5") getClassId is unchanged and getSectionName returns "5".
     */
    public String getClassId() { return classId; }
    public String getBranchSectionId() { return branchSectionId; }
    public String getAcademicYearId() { return academicYearId; }
    public String getEnrollmentCode() { return location; }
    public String getOrganizationId() { return organizationId; }
    public String getLocationId() { return endDate; }
    public String getBranchId() { return branchId; }
    public String getSectionName() { return sectionName; }
    public String getOrganizationName() { return organizationName; }
    public String getClassTeacherName() { return classTeacherName; }
    /**
     * getUsername and getParentUserName both read username, the value given to setGuardianName, so
     * the two always agree.
     */
    public String getUsername() { return username; }
    public String getParentUserName() { return username; }
    /** The accounts table keeps no parent contact columns for the drawer; these stay unset. */
    public String getParentEmailId() { return null; }
    public String getParentMobile() { return null; }
    public String getParentName() { return null; }
    /** DatabaseHelper.deleteAccount takes the student enrollment id. */
    public String getAccountId() { return studentEnrollmentId; }

}
