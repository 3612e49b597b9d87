/*
 * Builds one string from the choice in each language spinner of the store's dialog. It then closes
 * the dialog if it is open and hands the string to the activity's updateLanguages.
 */
package app.listeners;

import android.view.View;
import android.widget.Spinner;

import app.model.ExamReport;
import app.model.SpinnerItem;
import com.dalbenia.srigayatri.activity.SchoolStoreHomeActivity;

public class SchoolStoreSubmitClickListener implements android.view.View.OnClickListener{

    public final SchoolStoreHomeActivity activity;

    public SchoolStoreSubmitClickListener(SchoolStoreHomeActivity _activity) {
        this.activity = _activity;
    }
    @Override
    public void onClick(View v) {
        String selectedItems = "";
        for (SpinnerItem si : SchoolStoreHomeActivity.getLanguageSelections(activity)) {
            Spinner spn = si.getSpinner();
            ExamReport er = (ExamReport) spn.getSelectedItem();
            // Each entry is "index,rank": the SpinnerItem's selected index and the rank of the
            // ExamReport picked in its spinner, so the spinner must hold ExamReport items or the
            // cast fails.
            String item = "" + si.getSelectedIndex() + "," + er.getRank();
            // Entries are joined with "/", so two spinners give, for example, "0,3/1,5"; with no
            // spinners the string stays empty.
            selectedItems = (selectedItems.length() == 0) ? item : selectedItems + "/" + item;
        }
        // The dialog may be null or already hidden, so the dismiss is guarded, and updateLanguages
        // runs in either case.
        if(SchoolStoreHomeActivity.getLanguageDialog(activity)!= null && SchoolStoreHomeActivity.getLanguageDialog(activity).isShowing()) {
            SchoolStoreHomeActivity.getLanguageDialog(activity).dismiss();
        }
        SchoolStoreHomeActivity.updateLanguages(activity, selectedItems);
    }
}
