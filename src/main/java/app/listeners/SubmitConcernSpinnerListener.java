package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.dalbenia.srigayatri.activity.SubmitParentConcernFormActivity;

/**
 * Keeps the id of the concern type chosen in the spinner; the "-Select-" entry has id 0.
 */
public class SubmitConcernSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final SubmitParentConcernFormActivity activity;

    public SubmitConcernSpinnerListener(SubmitParentConcernFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes concernTypes, so that list must match the spinner adapter's order,
        // "-Select-" included.
        activity.selectedCategoryId = activity.concernTypes.get(position).getServiceRequestId();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // 0 is also the "-Select-" id, so no selection and no real choice look the same.
        activity.selectedCategoryId = 0;
    }
}
