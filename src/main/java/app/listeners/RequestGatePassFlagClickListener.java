/*
 * Click handler on the gate pass request screen that sets the activity's toDateChanged flag and
 * then opens its date picker; fromDateChanged is left as it is.
 */
package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.RequestNewGatePassActivity;

public class RequestGatePassFlagClickListener implements View.OnClickListener {

    public final RequestNewGatePassActivity activity;

    public RequestGatePassFlagClickListener(RequestNewGatePassActivity requestNewGatePassActivity) {
        this.activity = requestNewGatePassActivity;
    }

    @Override
    public void onClick(View v) {
        activity.toDateChanged = true;
        activity.showDatePicker();
    }
}
