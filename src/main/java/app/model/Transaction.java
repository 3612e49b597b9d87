/*
 * Holds one money transaction as Gson reads it: id, amount, date, description and category name.
 * The amount is a primitive double, so a missing key gives 0.0, and the date stays an unparsed
 * string.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

// Transaction model.
public class Transaction {
    @Expose
    @SerializedName("TransactionID")
    public String transactionId;
    @Expose
    @SerializedName("Amount")
    public double amount;
    @Expose
    @SerializedName("Date")
    public String date;
    @Expose
    @SerializedName("Description")
    public String description;
    @Expose
    @SerializedName("CategoryName")
    public String categoryName;

    public String getTransactionId() {
        return transactionId;
    }

    public double getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
