package app.ui.fragments;

import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;

import b.b.a.AlertDialog;

import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.activity.ReportCardActivity;

/**
 * Opens a term's report card, or shows a notice when it is not ready yet.
 */
public class TermClickListener implements AdapterView.OnItemClickListener {

    public final ReportCardFragment owner;

    public TermClickListener(final ReportCardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only a status of exactly 1 opens the report card; any other value shows the dialog.
        if (owner.terms.get(position).getStatus() == 1) {
            Intent reportcardTerms = new Intent(ReportCardFragment.getContext(owner), ReportCardActivity.class);
            // The extra is named academicyearId but carries owner.sectionId; ReportCardActivity
            // reads it under that key.
            reportcardTerms.putExtra("academicyearId", owner.sectionId);
            reportcardTerms.putExtra("TermId", owner.terms.get(position).getTermId());
            reportcardTerms.putExtra("TermName", owner.terms.get(position).getTermName());
            owner.startActivity(reportcardTerms);
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(owner.activity, R.style.MyDialogTheme));
            alertDialogBuilder.setMessage("Report card not yet available.");
            alertDialogBuilder.setPositiveButton("OK", new DismissClickListener2(this));
            // The dialog cannot be cancelled, so it can only be closed with the OK button.
            alertDialogBuilder.setCancelable(false);
            AlertDialog alert = alertDialogBuilder.create();
            alert.show();
        }
    }
}
