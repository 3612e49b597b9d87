/*
 * Copies the reason of the selected spinner entry into the parent concerns activity.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.dalbenia.srigayatri.activity.ParentConcernsDetailsActivity;

public class ParentConcernsItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final ParentConcernsDetailsActivity activity;
    public ParentConcernsItemSelectedListener(ParentConcernsDetailsActivity parentConcernsDetailsActivity){
        this.activity=parentConcernsDetailsActivity;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into activity.reasons, so the spinner entries must
        // match that list in order and count.
        ParentConcernsDetailsActivity.setReason(this.activity, this.activity.reasons.get(position).getReason());
    }

    /**
     * The empty body keeps the previously set reason when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
