package app.ui.fragments;

import java.util.ArrayList;

import app.model.GatePass;

import c.j.c.c.TypeToken;

/**
 * Carries the generic type ArrayList of GatePass for Gson; the task field is only kept.
 */
public class GatePassListTypeToken extends TypeToken<ArrayList<GatePass>> {
    public final PresentGatePassFragment.LoadGatePassTask task;

    public GatePassListTypeToken(PresentGatePassFragment.LoadGatePassTask listener) {
        this.task = listener;
    }
}
