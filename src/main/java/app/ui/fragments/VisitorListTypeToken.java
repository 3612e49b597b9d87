/*
 * A Gson TypeToken for ArrayList<Visitor> that lets Gson parse visitor JSON with its element type;
 * it stores a LoadGatePassTask.
 */
package app.ui.fragments;

import java.util.ArrayList;

import app.model.Visitor;

import com.google.gson.reflect.TypeToken;

public class VisitorListTypeToken extends TypeToken<ArrayList<Visitor>> {

    public final PresentGatePassFragment.LoadGatePassTask task;

    public VisitorListTypeToken(PresentGatePassFragment.LoadGatePassTask listener) {
        this.task = listener;
    }
}
