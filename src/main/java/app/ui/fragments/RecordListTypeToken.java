/*
 * Gson type token capturing ArrayList<Discipline>, so getType() keeps the element type; it also
 * holds its CodeOfConductTask.
 */
package app.ui.fragments;

import java.util.ArrayList;

import app.model.Discipline;

import com.google.gson.reflect.TypeToken;

public class RecordListTypeToken extends TypeToken< ArrayList<Discipline> > {
    public final DisciplineFragment.CodeOfConductTask listener;

    public RecordListTypeToken(DisciplineFragment.CodeOfConductTask listener) {
        this.listener = listener;
    }
}
