/*
 * Holds one fee installment as Gson reads it from JSON: its name, the amount due, the amount paid,
 * the balance, and the detail entries under the data key.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Installment2 {
    @SerializedName("InstallmentName")
    @Expose
    public String installmentName;
    @SerializedName("AmountToBePaid")
    @Expose
    public double amountToBePaid;
    @SerializedName("Paid")
    @Expose
    public double paid;
    /**
     * The balance is taken as sent and is not computed here from amountToBePaid minus paid. For
     * example, due 1000 and paid 400 give 600 only if the JSON says so.
     */
    @SerializedName("Balance")
    @Expose
    public double balance;
    @SerializedName("data")
    @Expose
    public ArrayList<InstallmentDetail> entries;

    public double getAmountToBePaid() {
        return amountToBePaid;
    }

    public double getBalance() {
        return balance;
    }

    public ArrayList<InstallmentDetail> getEntries() {
        return entries;
    }

    public String getInstallmentName() {
        return installmentName;
    }

    public double getPaid() {
        return paid;
    }
}
