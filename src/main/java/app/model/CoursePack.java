/*
 * A flat Gson model with both catalogue fields (names, grade, subjects, price, license length) and
 * purchase fields (subscription status and dates, transaction id, amount paid). One object carries
 * whichever fields the reply sends. The rest keep Java defaults: 0 for numbers and null for
 * strings.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a course pack, as listed for sale and as bought (payment history). The pay
 * screens name the same values twice: getPayId/getPackId and getFeeTypeId/getCourseId are the two
 * ids sent with a payment, getBaseAmount/getAmount and getAdditionalAmount/getExtraAmount the two
 * parts of its price.
 */
public class CoursePack {
    @Expose
    @SerializedName("CoursePackID")
    public int coursePackId;
    @Expose
    @SerializedName("CoursePackName")
    public String coursePackName;
    @Expose
    @SerializedName("PackID")
    public int packId;
    @Expose
    @SerializedName("CourseID")
    public int courseId;
    /**
     * MasterClassID and DesignmateLicenseID are ids passed through as received; nothing here
     * checks them.
     */
    @Expose
    @SerializedName("MasterClassID")
    public int masterClassId;
    @Expose
    @SerializedName("DesignmateLicenseID")
    public int designmateLicenseId;
    @Expose
    @SerializedName("Grade")
    public String grade;
    @Expose
    @SerializedName("Subjects")
    public String subjects;
    /**
     * Prices are doubles, so sums carry binary rounding. For example, 0.1 + 0.2 gives
     * 0.30000000000000004, and a price plus its extra amount can print with such a tail.
     */
    @Expose
    @SerializedName("Amount")
    public double amount;
    @Expose
    @SerializedName("ExtraAmount")
    public double extraAmount;
    /**
     * A count of days; no end date is computed from it here, since ValidTill arrives as text.
     */
    @Expose
    @SerializedName("LicenseDays")
    public int licenseDays;
    /**
     * An int code whose values are not interpreted anywhere in this class.
     */
    @Expose
    @SerializedName("SubscriptionStatus")
    public int subscriptionStatus;
    /**
     * Subscription, validity and payment dates stay as the service's strings.
     */
    @Expose
    @SerializedName("SubscriptionDate")
    public String subscriptionDate;
    @Expose
    @SerializedName("ValidTill")
    public String validTill;
    @Expose
    @SerializedName("TransactionID")
    public String transactionId;
    /**
     * Kept apart from Amount and ExtraAmount; nothing here checks that the paid amount matches
     * their sum.
     */
    @Expose
    @SerializedName("PaidAmount")
    public double paidAmount;
    @Expose
    @SerializedName("PaidDate")
    public String paidDate;

    public int getCoursePackId() {
        return coursePackId;
    }

    public String getCoursePackName() {
        return coursePackName;
    }

    public int getPackId() {
        return packId;
    }

    public int getPayId() {
        return packId;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getFeeTypeId() {
        return courseId;
    }

    public int getMasterClassId() {
        return masterClassId;
    }

    public int getDesignmateLicenseId() {
        return designmateLicenseId;
    }

    public String getGrade() {
        return grade;
    }

    public String getSubjects() {
        return subjects;
    }

    public double getAmount() {
        return amount;
    }

    public double getBaseAmount() {
        return amount;
    }

    public double getExtraAmount() {
        return extraAmount;
    }

    public double getAdditionalAmount() {
        return extraAmount;
    }

    public int getLicenseDays() {
        return licenseDays;
    }

    public int getSubscriptionStatus() {
        return subscriptionStatus;
    }

    public String getSubscriptionDate() {
        return subscriptionDate;
    }

    public String getValidTill() {
        return validTill;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public String getPaidDate() {
        return paidDate;
    }
}
