/*
 * Holds one installment's name and remaining balance as Gson reads them from InstallmentName and
 * InstallBalance; the balance is a double that falls back to 0 when the key is missing.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

// Installment model.
public class Installment {
    @Expose
    @SerializedName("InstallmentName")
    public String installmentName;

    @Expose
    @SerializedName("InstallBalance")
    public double installBalance;

    public String getInstallmentName() {
        return installmentName;
    }

    public double getInstallBalance() {
        return installBalance;
    }
}
