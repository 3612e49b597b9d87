/*
 * Describes one fee account as Gson reads it: a name, an id, three balances held as doubles and a
 * list of FeeSummary rows. toString returns the account name, so a widget that renders items by
 * toString shows that name.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FeeAccountModel {


    @SerializedName("FeeAccountName")
    @Expose
    public String feeAccountName;
    @SerializedName("FeeAccountBalance")
    @Expose
    public double balance;
    @SerializedName("FeeAccountID")
    @Expose
    public int feeAccountId;
    @SerializedName("data")
    @Expose
    public ArrayList<FeeSummary> data;
    @SerializedName("ImmediateBalance")
    @Expose
    public double immediateBalance;
    @SerializedName("overallbalance")
    @Expose
    public double overallBalance;

    public String getFeeAccountName() {
        return feeAccountName;
    }

    /**
     * Reads the field mapped from "FeeAccountBalance", which is separate from the immediate and
     * overall balances.
     */
    public double getFeeAccountBalance() {
        return balance;
    }

    public int getFeeAccountId() {
        return feeAccountId;
    }

    public ArrayList<FeeSummary> getData() {
        return data;
    }

    public double getImmediateBalance() {
        return immediateBalance;
    }

    public double getOverallBalance() {
        return overallBalance;
    }

    @Override
    public String toString() {
        return feeAccountName;
    }
}
