/*
 * Holds one deposit as Gson reads it: the date and receipt as text, the amount as a number, and
 * the category and fee account it was booked under.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one deposit into the student's impress (deposit) account.
 */
public class Account {
    /**
     * Kept as the service's text; nothing here parses it as a date.
     */
    @Expose
    @SerializedName("Date")
    public String date;
    /**
     * Read as a double, so a missing Amount key leaves it at 0.
     */
    @Expose
    @SerializedName("Amount")
    public double amount;
    @Expose
    @SerializedName("ReceiptNo")
    public String receipt;
    @Expose
    @SerializedName("CategoryName")
    public String categoryName;
    @Expose
    @SerializedName("FeeAccountName")
    public String feeAccountName;

    public String getDate() {
        return date;
    }

    public double getAmount() {
        return amount;
    }

    public String getReceipt() {
        return receipt;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getFeeAccountName() {
        return feeAccountName;
    }
}
