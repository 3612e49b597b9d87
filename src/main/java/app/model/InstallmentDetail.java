/*
 * Holds one installment's name, amount due, amount paid, balance, due date and fee type, read by
 * Gson from JSON. The three amounts are doubles and the due date stays an unparsed string.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InstallmentDetail {


    @SerializedName("InstallmentName")
    @Expose
    public String installmentName;
    @SerializedName("AmountToBePaid")
    @Expose
    public double amountToBePaid;
    @SerializedName("Paid")
    @Expose
    public double paid;
    @SerializedName("Balance")
    @Expose
    public double balance;
    /**
     * Kept as the raw string; its date format is whatever the server sends.
     */
    @SerializedName("DueDate")
    @Expose
    public String dueDate;

    public double getAmountToBePaid() {
        return amountToBePaid;
    }

    /**
     * Each setter changes only its own field: setPaid(500) on a row with 1000 due and balance 1000
     * leaves balance at 1000, since nothing here recomputes it.
     */
    public void setAmountToBePaid(double amountToBePaid) {
        this.amountToBePaid = amountToBePaid;
    }

    @SerializedName("FeeType")
    @Expose
    public String feeType;

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }



    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setPaid(double paid) {
        this.paid = paid;
    }


    public String getFeeType() {
        return feeType;
    }

    public String getInstallmentName() {
        return installmentName;
    }


    public double getPaid() {
        return paid;
    }

}
