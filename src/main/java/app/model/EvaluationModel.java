/*
 * Groups the evaluation rows of one term as Gson reads them from JSON. toString returns
 * bindValues, so a widget that renders items by toString shows that string.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EvaluationModel {

    @SerializedName("AcademicPlaningTermID")
    @Expose
    public int termId;
    @SerializedName("BindValues")
    @Expose
    public String bindValues;
    @SerializedName("evaldata")
    @Expose
    public ArrayList<CcEvaluation> evalData;

    public ArrayList<CcEvaluation> getEvalData() {
        return evalData;
    }

    public int getTermId() {
        return termId;
    }

    public String getBindValues() {
        return bindValues;
    }

    @Override
    public String toString(){
        return bindValues;
    }

}
