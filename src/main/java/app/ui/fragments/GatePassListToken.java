/*
 * Captures the generic type ArrayList of GatePass so Gson can parse the gate pass response through
 * getType.
 */
package app.ui.fragments;

import com.google.gson.reflect.TypeToken;

import app.model.GatePass;

import java.util.ArrayList;

public class GatePassListToken extends TypeToken<ArrayList<GatePass>>{
    public final GatePassListFragment.LoadGatePassesTask task;

    public GatePassListToken(GatePassListFragment.LoadGatePassesTask task) {
        this.task = task;
    }
}
