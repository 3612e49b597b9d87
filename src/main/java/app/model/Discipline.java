package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one code-of-conduct entry of the student (GET_StudentCodeOfConduct): the code
 * broken, when, and what happened; CocMainID, DateOfIncident and TransactionID identify it for the
 * details.
 */
public class Discipline {

    @SerializedName("CocMainID")
    @Expose
    public int cocMainId;

    /**
     * TransactionID is kept as text, unlike the int CocMainID.
     */
    @SerializedName("TransactionID")
    @Expose
    public String transactionId;

    @SerializedName("DateOfIncident")
    @Expose
    public String dateOfIncident;

    /**
     * CodeOfConductName is read through both getTitle and getMainCategoryName.
     */
    @SerializedName("CodeOfConductName")
    @Expose
    public String title;

    @SerializedName("Description")
    @Expose
    public String description;

    public int getCocMainId() {
        return cocMainId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    /**
     * getDateOfIncidence and getDate both return the same DateOfIncident text, unparsed.
     */
    public String getDateOfIncidence() {
        return dateOfIncident;
    }

    public String getDate() {
        return dateOfIncident;
    }

    public String getTitle() {
        return title;
    }

    public String getMainCategoryName() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
