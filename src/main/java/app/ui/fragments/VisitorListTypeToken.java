package app.ui.fragments;

import java.util.ArrayList;

import app.model.Visitor;

import c.j.c.c.TypeToken;

/**
 * Carries the generic type ArrayList of Visitor for Gson; the task field is only kept.
 */
public class VisitorListTypeToken extends TypeToken<ArrayList<Visitor>> {

    public final PresentGatePassFragment.LoadGatePassTask task;

    public VisitorListTypeToken(PresentGatePassFragment.LoadGatePassTask listener) {
        this.task = listener;
    }
}
