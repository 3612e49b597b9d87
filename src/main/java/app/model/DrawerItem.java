package app.model;

/**
 * A fixed row of the legacy drawer: its title and icon resource.
 */
public class DrawerItem {
    public String title;
    /**
     * This is an Android resource id, and 0 is never a valid one.
     */
    public int iconResId;

    public DrawerItem(String title, int iconResId) {
        this.title = title;
        this.iconResId = iconResId;
    }

    public String getTitle() {
        return title;
    }

    public int getIconResId() {
        return iconResId;
    }
}
