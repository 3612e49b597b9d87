package app.model;

import android.widget.ImageView;

import java.util.ArrayList;

/**
 * One installment of fee dues: its name and due date and the fee lines due in it, with the
 * check state the user gives it on screen. The fee due screens reach the same values under
 * several names (items, installments, fees, fee details; checked and selected; check image and
 * check view; installment name and fee type; freeze bit and status).
 */
public class DatedItem {
    public String dueDate;
    public String installmentName;
    /**
     * The freeze bit is read back only through getStatus, and its values are not interpreted here.
     */
    public int freezeBit;
    /**
     * One flag backs both isChecked and isSelected.
     */
    public boolean checked;
    /**
     * This holds the check image view set through setCheckView or setCheckImage. Both setters
     * write this one field.
     */
    public ImageView checkImage;
    /**
     * The list starts empty rather than null, unless setItems or setInstallments is given null.
     * All four getters return this same list, so a change made through one shows through the
     * others.
     */
    public ArrayList<StudentProfile2> items = new ArrayList<>();

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    /**
     * This returns the due date under the name the date text uses.
     */
    public String getDateText() {
        return dueDate;
    }

    public String getInstallmentName() {
        return installmentName;
    }

    public void setInstallmentName(String installmentName) {
        this.installmentName = installmentName;
    }

    /**
     * The installment name doubles as the fee type label.
     */
    public String getFeeType() {
        return installmentName;
    }

    public void setFreezeBit(int freezeBit) {
        this.freezeBit = freezeBit;
    }

    public int getStatus() {
        return freezeBit;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isSelected() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public ImageView getCheckView() {
        return checkImage;
    }

    public void setCheckView(ImageView checkImage) {
        this.checkImage = checkImage;
    }

    public void setCheckImage(ImageView checkImage) {
        this.checkImage = checkImage;
    }

    public ArrayList<StudentProfile2> getItems() {
        return items;
    }

    public void setItems(ArrayList<StudentProfile2> items) {
        this.items = items;
    }

    public ArrayList<StudentProfile2> getInstallments() {
        return items;
    }

    public void setInstallments(ArrayList<StudentProfile2> items) {
        this.items = items;
    }

    public ArrayList<StudentProfile2> getFees() {
        return items;
    }

    public ArrayList<StudentProfile2> getFeeDetails() {
        return items;
    }
}
