/*
 * Forwards check-box changes on the conversation screen to
 * DetailedConversationActivity.updateCheckedState with the new checked value. The button that
 * changed is not passed on, so each box using this listener has the same effect.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.dalbenia.srigayatri.activity.DetailedConversationActivity;

public class DetailedConversationCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final DetailedConversationActivity activity;

    public DetailedConversationCheckListener(DetailedConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        DetailedConversationActivity.updateCheckedState(activity, isChecked);
    }
}
