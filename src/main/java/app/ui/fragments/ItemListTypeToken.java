/*
 * Gson type token capturing ArrayList<ExamSchedule>, so getType() keeps the element type; it also
 * holds its ExamsLoadTask.
 */
package app.ui.fragments;

import java.util.ArrayList;

import app.model.ExamSchedule;

import com.google.gson.reflect.TypeToken;

public class ItemListTypeToken extends TypeToken< ArrayList<ExamSchedule> > {
    public final OnlineExamsFragment.ExamsLoadTask listener;

    public ItemListTypeToken(OnlineExamsFragment.ExamsLoadTask listener) {
        this.listener = listener;
    }
}
