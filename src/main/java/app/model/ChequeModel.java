package app.model;

/**
 * One line of a fee transaction (TransactionDetailsData): the period and fee type paid and the
 * amount paid for it.
 */
public class ChequeModel {
    public String feePeriod;
    public String feeType;
    public String installmentAmount;

    public void setFeePeriod(String feePeriod) {
        this.feePeriod = feePeriod;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public void setInstallmentAmount(String installmentAmount) {
        this.installmentAmount = installmentAmount;
    }

    /**
     * The label the transaction list shows before the amount: the fee period and fee type.
     */
    public String getChequeNo() {
        // This is plain concatenation, so a part that was never set prints as "null". For example,
        // setting only the fee type "Tuition" gives "null Tuition".
        return feePeriod + " " + feeType;
    }

    /**
     * This returns the amount exactly as it was set, as unparsed text.
     */
    public String getAmount() {
        return installmentAmount;
    }
}
