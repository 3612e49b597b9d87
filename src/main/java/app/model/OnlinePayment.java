/*
 * Summarises one online payment as Gson reads it: amount, creation date, transaction id and status
 * text.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

// Online payment summary model.
public class OnlinePayment {
    /**
     * The amount is a boxed Double, so it is null when the key is missing, and unboxing it without
     * a check throws NullPointerException.
     */
    @Expose
    @SerializedName("Amount")
    public Double amount;
    @Expose
    @SerializedName("CreatedDate")
    public String createdDate;
    @Expose
    @SerializedName("OPTransactionID")
    public String opTransactionId;
    @Expose
    @SerializedName("TransactionStatus")
    public String transactionStatus;

    public Double getAmount() {
        return amount;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getOpTransactionId() {
        return opTransactionId;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }
}
