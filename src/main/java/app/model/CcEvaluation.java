/*
 * Holds an evaluation ID and name that Gson fills from the CCEvaluationID and CCEvaluationName
 * keys. toString returns the name, so an adapter that prints the object shows that name.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CcEvaluation {

    @SerializedName("CCEvaluationID")
    @Expose
    public String evaluationId;
    @SerializedName("CCEvaluationName")
    @Expose
    public String evaluationName;

    public String getEvaluationId() { return evaluationId; }
    public String getEvaluationName() { return evaluationName; }

    @Override
    public String toString() { return evaluationName; }
}
