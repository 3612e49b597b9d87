/*
 * Click handler that opens the time picker of the new gate pass request screen through the
 * activity's static showTimePickerFor method.
 */
package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.RequestNewGatePassActivity;

public class GatePassClickListener implements View.OnClickListener {
    public final RequestNewGatePassActivity activity;

    public GatePassClickListener(RequestNewGatePassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RequestNewGatePassActivity.showTimePickerFor(activity);
    }
}
