/*
 * Reacts to a term being picked in EvaluationReportFragment's term spinner. It copies that term's
 * id, name and evaluation list into the fragment and fills the evaluation spinner with those
 * evaluations.
 */
package app.ui.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.model.CcEvaluation;

import com.dalbenia.srigayatri.activity.R;

public class SpinnerItemListener2 implements AdapterView.OnItemSelectedListener {

	public final EvaluationReportFragment fragment;

	public SpinnerItemListener2(EvaluationReportFragment evaluationReportFragment) {
		this.fragment = evaluationReportFragment;
	}

	/**
	 * Does nothing when the terms list is null or empty, and position is used as a direct index
	 * into it.
	 */
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		
		// Initialize the variables.
		if(fragment.terms != null && fragment.terms.size() >0){
			
			// Updating the term id and term name variables with the selected term's id and name.
			fragment.termId = fragment.terms.get(position).getTermId();
			fragment.termName = fragment.terms.get(position).getBindValues();
			
			// The fragment's evaluations list becomes the selected term's own list.
			fragment.evaluations = fragment.terms.get(position).getEvalData();
			
			// If the term has no evaluations, the evaluation spinner keeps whatever adapter it had
			// before.
			if(fragment.evaluations != null && fragment.evaluations.size()>0){
				
				// Loading the evaluations list.
				ArrayAdapter<CcEvaluation> adapter = new ArrayAdapter<CcEvaluation>(
						EvaluationReportFragment.getHostContext(fragment), R.layout.custom_textview, 
						fragment.evaluations);
				// The spinner shows each CcEvaluation through custom_textview, using the object's
				// text form.
				EvaluationReportFragment.getEvaluationSpinner(fragment).setAdapter(adapter);
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

}
