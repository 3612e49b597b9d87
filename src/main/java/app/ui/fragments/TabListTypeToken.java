/*
 * Gson type token for ArrayList<EvaluationModel>, letting TermsTask parse evaluation JSON into a
 * typed list; it holds a reference to that task.
 */
package app.ui.fragments;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.model.EvaluationModel;

public class TabListTypeToken extends TypeToken<ArrayList<EvaluationModel>> {
    public final  EvaluationReportFragment.TermsTask termsTask;

    public TabListTypeToken(EvaluationReportFragment.TermsTask termsTask) {
        this.termsTask = termsTask;
    }
}
