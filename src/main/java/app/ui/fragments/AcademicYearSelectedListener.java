/*
 * Keeps the discipline screen's academic year in step with its spinner. Each selection stores the
 * chosen year's id on the fragment and in preferences, then reloads the code of conduct.
 */
package app.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

public class AcademicYearSelectedListener implements AdapterView.OnItemSelectedListener {

    public final DisciplineFragment owner;

    public AcademicYearSelectedListener(final DisciplineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
        owner.academicYearId = DisciplineFragment.getAcademicYears(owner).get(pos).getId();
        // parseInt needs the id to be a decimal integer string; otherwise NumberFormatException
        // escapes before the commit and the refresh.
        owner.editor.putInt("Sel_Acedmic_Year_Id", Integer.parseInt(owner.academicYearId));
        owner.editor.commit();
        DisciplineFragment.refreshCodeOfConduct(owner);
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
