/*
 * Holds the texts, views and counters for one row of a list: eleven text fields, two ImageViews, a
 * ProgressBar, and position, selected, total and count. Every accessor just reads or writes its
 * field, so whatever ties these together lives in the code that fills the holder. Text fields and
 * views start null, numbers 0 and selected false.
 */
package app.model;

import android.widget.ImageView;
import android.widget.ProgressBar;

public class ListRowHolder {
    public String headerText;
    public String detailText;
    public String dateText;
    public String noteText;
    public String amountText;
    public String statusText;
    public String primaryText;
    public String secondaryText;
    public String tertiaryText;

    public String footerText;
    public String actionText;
    /**
     * iconView and thumbnailView are separate references; setting one never changes the other,
     * both may be null until set, and each keeps its Context reachable as long as the holder is.
     */
    public ImageView iconView;
    public ImageView thumbnailView;
    /**
     * Only stored; nothing here shows, hides or advances it, so progress must be driven by whoever
     * holds the bar.
     */
    public ProgressBar progressBar;
    /**
     * Set by setPosition and read by getPosition; no range is checked, so -1 is stored like any
     * other value.
     */
    public int position;
    public boolean selected;
    /**
     * total and count are independent: setCount(12) with total 10 is accepted as is, so any bound
     * such as count not exceeding total must be kept by the caller.
     */
    public int total;
    public int count;

    public String getHeaderText() {
        return headerText;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setIconView(ImageView iconView) {
        this.iconView = iconView;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setThumbnailView(ImageView thumbnailView) {
        this.thumbnailView = thumbnailView;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public String getActionText() {
        return actionText;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }

    public String getNoteText() {
        return noteText;
    }

    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public int getPosition() {
        return position;
    }

    public void setTertiaryText(String tertiaryText) {
        this.tertiaryText = tertiaryText;
    }

    public ImageView getThumbnailView() {
        return thumbnailView;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public String getTertiaryText() {
        return tertiaryText;
    }

    public void setAmountText(String amountText) {
        this.amountText = amountText;
    }

    public String getDateText() {
        return dateText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public int getCount() {
        return count;
    }

    public void setDetailText(String detailText) {
        this.detailText = detailText;
    }

    public String getFooterText() {
        return footerText;
    }

    public String getAmountText() {
        return amountText;
    }

    public int getTotal() {
        return total;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getDetailText() {
        return detailText;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }
}
