/*
 * Records one paid fee entry: receipt number, date, amount, mode, financial year and class, the
 * bank, cheque, draft and online reference data that go with the payment, and a list of
 * ChequeModel entries. Values are stored exactly as set, amounts and dates as strings, and no
 * method validates or converts them. toString joins every field except note into one line of
 * name=value pairs; the values are not escaped, so a quote inside one makes the text ambiguous to
 * read back.
 */
package app.model;

import java.util.ArrayList;

// Fee transaction model for a single paid entry.
public class FeeTransactionDetails {
    public String aCode;
    public String bankName;
    /**
     * feeAccountId, isTransportFee, className, financialYear and isOnlineReceipt have no getters
     * or setters and are reached through the public fields; the primitives default to 0 or false.
     */
    public int feeAccountId;
    public boolean isTransportFee;
    public String ddNo;
    public String mid;
    public String netDate;
    public String netRemarks;
    public String note;
    public String receiptNo;
    public String paidDate;
    public String className;
    public String transactionId;
    /**
     * The amount is a string, so adding several entries needs each parsed first, and a value the
     * caller never set stays null.
     */
    public String paidAmount;
    public String financialYear;
    public String chequeDate;
    public String mcbTransactionId;
    public String swBankName;
    public String paymentMode;
    public String swDate;
    public int pType;
    /**
     * The setter stores the list it is given and the getter returns that same list, so later
     * changes a caller makes to it show up here.
     */
    public ArrayList<ChequeModel> chequeModelClasses;
    /**
     * isOnlineReceipt is an int, not a boolean, so any non-zero value a caller treats as true is
     * its own convention.
     */
    public int isOnlineReceipt;
    /**
     * paymentModeId and paymentMode are separate fields that no method keeps in step, so setting
     * one leaves the other unchanged.
     */
    public int paymentModeId;

    public String getBankName() {
        return bankName;
    }

    public void setPaymentModeId(int paymentModeId) {
        this.paymentModeId = paymentModeId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setChequeModelClasses(ArrayList<ChequeModel> chequeModelClasses) {
        this.chequeModelClasses = chequeModelClasses;
    }

    public String getNote() {
        return note;
    }

    /**
     * pType is a plain int that stays 0 until this setter or a direct write changes it.
     */
    public void setPType(int pType) {
        this.pType = pType;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getChequeDate() {
        return chequeDate;
    }

    public void setChequeDate(String chequeDate) {
        this.chequeDate = chequeDate;
    }

    public ArrayList<ChequeModel> getChequeModelClasses() {
        return chequeModelClasses;
    }

    public void setDdNo(String ddNo) {
        this.ddNo = ddNo;
    }

    public String getDdNo() {
        return ddNo;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMid() {
        return mid;
    }

    public void setMcbTransactionId(String mcbTransactionId) {
        this.mcbTransactionId = mcbTransactionId;
    }

    public String getMcbTransactionId() {
        return mcbTransactionId;
    }

    public void setNetDate(String netDate) {
        this.netDate = netDate;
    }

    public String getNetDate() {
        return netDate;
    }

    public void setNetRemarks(String netRemarks) {
        this.netRemarks = netRemarks;
    }

    public String getNetRemarks() {
        return netRemarks;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidDate(String paidDate) {
        this.paidDate = paidDate;
    }

    public String getPaidDate() {
        return paidDate;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setReceiptNo(String receiptNo) {
        this.receiptNo = receiptNo;
    }

    public int getPaymentModeId() {
        return paymentModeId;
    }

    public void setSwBankName(String swBankName) {
        this.swBankName = swBankName;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public void setSwDate(String swDate) {
        this.swDate = swDate;
    }

    public String getSwBankName() {
        return swBankName;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getSwDate() {
        return swDate;
    }

    public void setACode(String aCode) {
        this.aCode = aCode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getACode() {
        return aCode;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation in a fixed order, wrapping string values in single
        // quotes and printing numbers and booleans bare; a null string appears as 'null' inside
        // the quotes and a null cheque list as null, while a set list prints through its own
        // toString, so each ChequeModel decides its part. For example, paymentMode "Cash" and
        // pType 2 yield ", paymentMode='Cash'" and ", pType=2".
        return "FeeTransactionDetailsModelClass{" +
                "mcbTransactionID='" + mcbTransactionId + '\'' +
                ", paymentMode='" + paymentMode + '\'' +
                ", paidDate='" + paidDate + '\'' +
                ", paidAmount='" + paidAmount + '\'' +
                ", receiptNo='" + receiptNo + '\'' +
                ", financialYear='" + financialYear + '\'' +
                ", className='" + className + '\'' +
                ", pType=" + pType +
                ", feeAccountID=" + feeAccountId +
                ", paymentModeID=" + paymentModeId +
                ", isOnlineReceipt=" + isOnlineReceipt +
                ", isTransportFee=" + isTransportFee +
                ", BankName='" + bankName + '\'' +
                ", ddNo='" + ddNo + '\'' +
                ", chequeDate='" + chequeDate + '\'' +
                ", SWBankName='" + swBankName + '\'' +
                ", MID='" + mid + '\'' +
                ", aCode='" + aCode + '\'' +
                ", SWDate='" + swDate + '\'' +
                ", NetDate='" + netDate + '\'' +
                ", NetRemarks='" + netRemarks + '\'' +
                ", TransactionID='" + transactionId + '\'' +
                ", chequeModelClasses=" + chequeModelClasses +
                '}';
    }
}
