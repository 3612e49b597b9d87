/*
 * Click handler that opens the home menu entry, passing the organisation and location names joined
 * by a comma, such as 'School,City', as the title.
 */
package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.NavigationActivity;

public class NavigationHomeClickListener implements View.OnClickListener {
    public final NavigationActivity activity;

    public NavigationHomeClickListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openMenuItem("home", activity.organisationName + "," + activity.locationName);
    }
}
