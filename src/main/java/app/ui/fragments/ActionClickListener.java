/*
 * Forwards every click on the view it is attached to to DailyLogFragment.launchLog, passing the
 * fragment given at construction.
 */
package app.ui.fragments;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {

    private final DailyLogFragment owner;

    public ActionClickListener(DailyLogFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DailyLogFragment.launchLog(owner);
    }
}
