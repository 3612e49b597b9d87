package app.ui.fragments;

import java.util.ArrayList;

import app.model.ExamSchedule;

import c.j.c.c.TypeToken;

/**
 * Gson type token for a list of ExamSchedule. It holds its callback only as a reference.
 */
public class ItemListTypeToken extends TypeToken< ArrayList<ExamSchedule> > {
    public final ItemCallback listener;

    public ItemListTypeToken(ItemCallback listener) {
        this.listener = listener;
    }
}
