/*
 * Handles taps on the report card fragment's term list. A term whose status is 1 opens
 * ReportCardActivity with the academic year, term id and term name as extras. Any other status
 * shows a dialog saying the report card is not yet available.
 */
package app.ui.fragments;

import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.activity.ReportCardActivity;

public class TermClickListener implements AdapterView.OnItemClickListener {

    public final ReportCardFragment owner;

    public TermClickListener(final ReportCardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes owner.termsModelList, so that list must stay in step with the rows of
        // the clicked adapter view.
        if (owner.termsModelList.get(position).getTermStatus() == 1) {
            Intent reportcardTerms = new Intent(ReportCardFragment.getAppContext(owner), ReportCardActivity.class);
            // ReportCardActivity reads the selected academic year under this key.
            reportcardTerms.putExtra("academicyearId", owner.academicYearId);
            reportcardTerms.putExtra("TermId", owner.termsModelList.get(position).getTermId());
            reportcardTerms.putExtra("TermName", owner.termsModelList.get(position).getTermName());
            owner.startActivity(reportcardTerms);
        } else {
            // The dialog is themed by wrapping the fragment's activity with MyDialogTheme, and
            // setCancelable(false) blocks dismissal by the back key or an outside touch, leaving
            // the OK button as the way out.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(owner.activity, R.style.MyDialogTheme));
            alertDialogBuilder.setMessage("Report card not yet available.");
            alertDialogBuilder.setPositiveButton("OK", new DismissClickListener2(this));
            alertDialogBuilder.setCancelable(false);
            AlertDialog alert = alertDialogBuilder.create();
            alert.show();
        }
    }
}
