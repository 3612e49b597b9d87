/*
 * Records which evaluation was picked in the spinner. It copies that item's id and name from the
 * owner's evaluations list into the owner's evaluationId and evaluationName fields.
 */
package app.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

public class CategorySelectionListener implements AdapterView.OnItemSelectedListener {

    public final EvaluationReportFragment owner;

    public CategorySelectionListener(EvaluationReportFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapter, View view, int position, long arg3) {
        // The spinner position indexes evaluations directly, so that list must keep the spinner's
        // item order.
        owner.evaluationId = owner.evaluations.get(position).getEvaluationId();
        owner.evaluationName = owner.evaluations.get(position).getEvaluationName();
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }
}
