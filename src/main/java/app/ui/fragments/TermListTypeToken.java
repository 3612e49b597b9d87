/*
 * Gson type token capturing ArrayList<AcademicTermModel>, so getType() keeps the element type; it
 * also holds its TermsTask.
 */
package app.ui.fragments;

import java.util.ArrayList;

import app.model.AcademicTermModel;

import com.google.gson.reflect.TypeToken;

public class TermListTypeToken extends TypeToken< ArrayList<AcademicTermModel> > {
    public final ReportCardFragment.TermsTask listener;

    public TermListTypeToken(ReportCardFragment.TermsTask listener) {
        this.listener = listener;
    }
}
