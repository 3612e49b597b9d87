package app.ui.fragments;

import java.util.ArrayList;

import app.model.ExamListModel;
import com.google.gson.reflect.TypeToken;

// Type token for a list of ExamListModel, holding a reference to the task that created it.
public class ListResultCallbackHolder
    extends TypeToken<ArrayList<ExamListModel>> {

    /**
     * Kept only as an outer reference; Gson uses the token's generic list type.
     */
    public final MonthExamAnalysisFragment.ExamMarksTask callback;

    /**
     * Subclassing is what captures the generic list type, so instances must be created as this
     * subclass.
     */
    public ListResultCallbackHolder(MonthExamAnalysisFragment.ExamMarksTask callback) {
        super();
        this.callback = callback;
    }
}
