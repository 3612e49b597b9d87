package app.ui.fragments;

import java.util.ArrayList;

import app.model.Discipline;

import c.j.c.c.TypeToken;

/**
 * Gson type token for a list of Discipline. It holds its callback only as a reference.
 */
public class RecordListTypeToken extends TypeToken< ArrayList<Discipline> > {
    public final DataCallback listener;

    public RecordListTypeToken(DataCallback listener) {
        this.listener = listener;
    }
}
