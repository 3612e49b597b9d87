/*
 * When an exam is chosen in the spinner, stores the matching id in the owning
 * QuestionResultFragment and rebuilds its table.
 */
package app.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerItemListener implements AdapterView.OnItemSelectedListener {
    public final QuestionResultFragment.FetchMarksTask task;

    public SpinnerItemListener(QuestionResultFragment.FetchMarksTask task) {
        this.task = task;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int id,
                               long activeview) {
        // The third argument is the selected position and indexes subjectId_arraylist, so that
        // list must follow the spinner's order.
        this.task.fragment.selectedExamId = this.task.fragment.subjectId_arraylist.get(id);
        QuestionResultFragment.buildTableOf(this.task.fragment);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
