/*
 * Holds the details shown for one fee receipt: student and parent names, class and section,
 * receipt number, payment date and mode, amounts, due date, discount and contact data. Every
 * value, amounts included, is kept as a string exactly as the caller sets it, so no arithmetic or
 * formatting happens here and sums must be parsed by whoever needs them. Fields are public and
 * filled one by one through setters or directly, so an instance can be partly filled, and any
 * field never set stays null.
 */
package app.model;

// FeeReceipt model used for fee receipts and related details.
public class FeeReceipt {
    public String studentName;
    public String fatherName;
    public String motherName;
    public String receiptNo;
    public String className;
    /**
     * Dates are plain strings in whatever format the caller supplies; no parsing or ordering is
     * done here.
     */
    public String paidDate;
    public String paymentMode;
    /**
     * Paid amount, amount due and discount are strings, so a value such as "1,500.00" must be
     * parsed before comparing or adding, and nothing checks that they add up to any total.
     */
    public String paidAmount;
    public String amountDue;
    public String address;
    public String sectionName;
    public String rollNo;
    public String admissionNo;
    public String feeHead;
    public String financialYear;
    public String mobileNumber;
    public String email;
    public String remarks;
    public String status;
    /**
     * Nothing links bankName and chequeNo to paymentMode, so a receipt can carry either without
     * the other.
     */
    public String bankName;
    public String chequeNo;
    public String dueDate;
    public String discount;
    /**
     * The getters and setters only read and write the public fields, so direct field access and
     * accessor calls see the same value.
     */
    public String getPaymentMode() {
        return paymentMode;
    }

    public void setReceiptNo(String receiptNo) {
        this.receiptNo = receiptNo;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getFeeHead() {
        return feeHead;
    }

    public void setPaidDate(String paidDate) {
        this.paidDate = paidDate;
    }

    public String getFinancialYear() {
        return financialYear;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getClassName() {
        return className;
    }

    public void setFeeHead(String feeHead) {
        this.feeHead = feeHead;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setFinancialYear(String financialYear) {
        this.financialYear = financialYear;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getAmountDue() {
        return amountDue;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getDiscount() {
        return discount;
    }

    public void setRollNo(String rollNo) {
        this.rollNo = rollNo;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setAdmissionNo(String admissionNo) {
        this.admissionNo = admissionNo;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setChequeNo(String chequeNo) {
        this.chequeNo = chequeNo;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public void setAmountDue(String amountDue) {
        this.amountDue = amountDue;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
