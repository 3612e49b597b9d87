/*
 * Setting it on a view makes that view clickable, so taps are consumed there without any action
 * instead of reaching the views beneath.
 */
package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.NavigationActivity;

// Click listener that intentionally does nothing.
public class NavigationNoOpClickListener implements View.OnClickListener {
    public final NavigationActivity activity;

    public NavigationNoOpClickListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // no-op
    }
}
