/*
 * Holds one fee due read from JSON: the amount to pay, the amount paid, the balance, and a due
 * date kept as an unparsed string. It has only getters, so values arrive through deserialization
 * or direct field writes.
 */
package app.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeeDue {
    @Expose
    @SerializedName("Balance")
    public double balance;

    @Expose
    @SerializedName("AmountToBePaid")
    public double amountToBePaid;

    @Expose
    @SerializedName("DueDate")
    public String dueDate;

    @Expose
    @SerializedName("Paid")
    public double paid;

    /**
     * Filled from the JSON key "data". It stays null when that key is absent.
     */
    @Expose
    @SerializedName("data")
    public ArrayList<InstallmentDetail> entries;

    public double getAmountToBePaid() {
        return amountToBePaid;
    }

    public double getBalance() {
        return balance;
    }

    public String getDueDate() {
        return dueDate;
    }

    public ArrayList<InstallmentDetail> getEntries() {
        return entries;
    }

    public double getPaid() {
        return paid;
    }
}
