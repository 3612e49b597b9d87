/*
 * A Gson TypeToken for ArrayList<ExamMarkEntry>, which keeps the element type when Gson parses
 * exam-mark JSON; it also stores the LoadExamMarksTask passed to its constructor.
 */
package app.ui.fragments;

import java.util.ArrayList;

import app.model.ExamMarkEntry;

import com.google.gson.reflect.TypeToken;

public class ExamMarkListTypeToken
        extends TypeToken<ArrayList<ExamMarkEntry>> {
    public final MonthWiseExamFragment.LoadExamMarksTask listener;

    public ExamMarkListTypeToken(MonthWiseExamFragment.LoadExamMarksTask listener) {
        this.listener = listener;
    }
}
