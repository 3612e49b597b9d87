/*
 * Relation spinner handler for the gate pass request. The chosen option sets the relation and
 * clears any stored photo data. Father or Mother takes the name from shared preferences and hides
 * the free-text relation layout. Any other option blanks both fields for manual entry.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.dalbenia.srigayatri.activity.RequestNewGatePassActivity;

public class GatePassItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final RequestNewGatePassActivity activity;

    public GatePassItemSelectedListener(RequestNewGatePassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes relationOptions directly, so the spinner's items must be in the same
        // order as that array.
        activity.relation = activity.relationOptions[position];
        activity.photoBase64 = "";
        if (activity.relation.equalsIgnoreCase("Father")) {
            activity.relationLayout.setVisibility(View.GONE);
            activity.name = activity.prefs.getString("Father_name", "");
            activity.relationType = 1;
        } else if (activity.relation.equalsIgnoreCase("Mother")) {
            activity.relationLayout.setVisibility(View.GONE);
            activity.name = activity.prefs.getString("MotherNameKey", "");
            activity.relationType = 2;
        } else {
            activity.name = "";
            activity.relation = "";
            // The relation type is 1 for father, 2 for mother and 3 for any other choice.
            activity.relationType = 3;
            activity.relationEdit.requestFocus();
            activity.relationLayout.setVisibility(View.VISIBLE);
        }

        // Both edits are filled last, so for other choices they end up empty.
        activity.relationEdit.setText(activity.relation);
        activity.nameEdit.setText(activity.name);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
