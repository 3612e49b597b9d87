/*
 * Click handler on the gate pass request screen. It sets the activity's fromDateChanged flag and
 * then opens the activity's date picker, so the flag is already set when the picker starts.
 */
package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.RequestNewGatePassActivity;

public class RequestGatePassClickListener implements View.OnClickListener {

    public final RequestNewGatePassActivity activity;

    public RequestGatePassClickListener(RequestNewGatePassActivity requestNewGatePassActivity) {
        this.activity = requestNewGatePassActivity;
    }

    @Override
    public void onClick(View v) {
        activity.fromDateChanged = true;
        activity.showDatePicker();
    }
}
