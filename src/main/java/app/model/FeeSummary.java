/*
 * Holds one fee type's total balance and its installments, as Gson reads them from the keys
 * FeeType, TotalBalance and Installmentdata.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FeeSummary {

@SerializedName("FeeType")
@Expose
public String feeType;
@SerializedName("TotalBalance")
@Expose
public double totalBalance;
    /**
     * The key is Installmentdata with a lowercase d; if it is absent the list stays null.
     */
    @SerializedName("Installmentdata")
    @Expose
    public ArrayList<Installment> installmentData;

    public ArrayList<Installment> getInstallmentData() {
        return installmentData;
    }

    public String getFeeType() {
        return feeType;
    }

    public double getTotalBalance() {
        return totalBalance;
    }


}
