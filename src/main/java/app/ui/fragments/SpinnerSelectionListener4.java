package app.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerSelectionListener4 implements AdapterView.OnItemSelectedListener {

	public final EvaluationReportFragment fragment;

	public SpinnerSelectionListener4(EvaluationReportFragment evaluationReportFragment) {
		this.fragment = evaluationReportFragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		
		// Checking the size of academic years list.
		if(EvaluationReportFragment.getAcademicYears(fragment).size()>0){
			
			fragment.academicYearId = EvaluationReportFragment.getAcademicYears(fragment).get(position).getAcademicYearId();
		}
		
		// Clearing the terms list and related entities and updating the spinner.
		fragment.terms.clear();
		// The selected term is reset so that no stale term from another year stays in use.
		fragment.termId = 0;
		fragment.termName = "";
		fragment.evaluations.clear();
		// The evaluation spinner is emptied until the new terms arrive.
		EvaluationReportFragment.getEvaluationSpinner(fragment).setAdapter(null);
		// Checking the network connection and reloading the terms.
		EvaluationReportFragment.reloadTerms(fragment);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

}
