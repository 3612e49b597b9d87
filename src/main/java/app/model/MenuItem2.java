/*
 * One menu entry read from JSON: its name, title, redirect and web-view URLs, and its normal and
 * favourite icon URLs. It also carries a local enabled flag. MenuClickListener hands an instance
 * of this class back when an entry is clicked.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuItem2 {
    @Expose
    @SerializedName("MenuName")
    public String menuName;

    @Expose
    @SerializedName("MenuTitle")
    public String menuTitle;

    @Expose
    @SerializedName("RedirectURL")
    public String redirectUrl;

    @Expose
    @SerializedName("WebViewURL")
    public String webViewUrl;

    @Expose
    @SerializedName("IconURL")
    public String iconUrl;

    @Expose
    @SerializedName("FavouriteIconURL")
    public String favouriteIconUrl;

    /**
     * This flag is tied to no JSON key. It is false after construction and changes only through
     * setEnabled or a direct write.
     */
    public boolean enabled;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setFavouriteIconUrl(String favouriteIconUrl) {
        this.favouriteIconUrl = favouriteIconUrl;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }

    public String getWebViewUrl() {
        return webViewUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setWebViewUrl(String webViewUrl) {
        this.webViewUrl = webViewUrl;
    }
}
