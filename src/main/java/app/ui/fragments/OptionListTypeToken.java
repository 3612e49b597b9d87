/*
 * Gson type token for ArrayList<MonthlyExams>, so LoadExamsTask can parse exam JSON into a typed
 * list; it keeps a reference to that task.
 */
package app.ui.fragments;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.model.MonthlyExams;

public class OptionListTypeToken extends TypeToken<ArrayList<MonthlyExams>> {
    public final   ObjectiveExamsFragment2.LoadExamsTask loadExamsTask;

    public OptionListTypeToken(ObjectiveExamsFragment2.LoadExamsTask loadExamsTask) {

        this.loadExamsTask = loadExamsTask;
    }
}
