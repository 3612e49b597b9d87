/*
 * A click reopens the date picker through the fragment's showDatePicker.
 */
package app.ui.fragments;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    public final DailyLogFragment fragment;

    public RetryClickListener(DailyLogFragment dailylogfragment) {

        fragment = dailylogfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showDatePicker();
    }
}
