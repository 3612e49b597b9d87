/*
 * Mutable holder for one fee line. The screen fills all sixteen text fields through the one-letter
 * setters a to p, and callers read the type name and four amounts back through the named getters.
 * No value is parsed or checked here, so an amount may be any text, including empty or null.
 */
package app.model;

/**
 * One fee type line of the student's fee details (GetStudentFeeDetails_App). Values are kept as
 * the text the service sent. The one-letter setters are the names the fee details screen fills
 * them by, in the order of the service's keys.
 */
public class FeeDetailItem {
    public String assignFeeTypeId;
    public String balance;
    public String concession;
    public String concessionSettingId;
    public String concessionType;
    public String feePlanFeeTypeId;
    public String feePlanName;
    public String feeTypeName;
    public String feeTypeAmount;
    public String feeTypeId;
    public String installmentName;
    public String isConcessionApplicable;
    public String occurrenceId;
    public String paidAmount;
    public String planAmount;
    public String doa;

    /**
     * Each one-letter setter writes only its own field, so the order of calls doesn't change the
     * result. For example, a writes assignFeeTypeId and p writes doa.
     */
    public void a(String assignFeeTypeId) {
        this.assignFeeTypeId = assignFeeTypeId;
    }

    public void b(String balance) {
        this.balance = balance;
    }

    public void c(String concession) {
        this.concession = concession;
    }

    public void d(String concessionSettingId) {
        this.concessionSettingId = concessionSettingId;
    }

    public void e(String concessionType) {
        this.concessionType = concessionType;
    }

    public void f(String feePlanFeeTypeId) {
        this.feePlanFeeTypeId = feePlanFeeTypeId;
    }

    public void g(String feePlanName) {
        this.feePlanName = feePlanName;
    }

    public void h(String feeTypeName) {
        this.feeTypeName = feeTypeName;
    }

    public void i(String feeTypeAmount) {
        this.feeTypeAmount = feeTypeAmount;
    }

    public void j(String feeTypeId) {
        this.feeTypeId = feeTypeId;
    }

    public void k(String installmentName) {
        this.installmentName = installmentName;
    }

    public void l(String isConcessionApplicable) {
        this.isConcessionApplicable = isConcessionApplicable;
    }

    public void m(String occurrenceId) {
        this.occurrenceId = occurrenceId;
    }

    public void n(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void o(String planAmount) {
        this.planAmount = planAmount;
    }

    public void p(String doa) {
        this.doa = doa;
    }

    public String getFeeTypeName() {
        return feeTypeName;
    }

    /**
     * The fee type's amount before concession.
     */
    public String getTotalAmount() {
        return feeTypeAmount;
    }

    /**
     * The discount is the concession text as sent; it is not computed from the plan and paid
     * amounts.
     */
    public String getDiscount() {
        return concession;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    /**
     * The balance is also kept as sent. Nothing here checks it against the fee type amount less
     * the concession and the paid amount.
     */
    public String getBalance() {
        return balance;
    }
}
