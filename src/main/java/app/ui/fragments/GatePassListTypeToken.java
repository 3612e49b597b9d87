/*
 * A Gson TypeToken for ArrayList<GatePass> that lets Gson keep the element type when parsing; it
 * stores the LoadGatePassTask it was given.
 */
package app.ui.fragments;

import java.util.ArrayList;

import app.model.GatePass;

import com.google.gson.reflect.TypeToken;

public class GatePassListTypeToken extends TypeToken<ArrayList<GatePass>> {
    public final PresentGatePassFragment.LoadGatePassTask task;

    public GatePassListTypeToken(PresentGatePassFragment.LoadGatePassTask listener) {
        this.task = listener;
    }
}
