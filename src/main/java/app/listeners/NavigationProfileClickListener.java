/*
 * Opens ProfileTabsActivity when the attached view is clicked. It uses an explicit intent built
 * from the navigation activity and adds no extras, so the new screen gets no data from this click.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.dalbenia.srigayatri.activity.NavigationActivity;
import com.dalbenia.srigayatri.activity.ProfileTabsActivity;

public class NavigationProfileClickListener implements View.OnClickListener {

    public final NavigationActivity activity;
    public NavigationProfileClickListener(NavigationActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        Intent studentProfileIntent = new Intent(activity, ProfileTabsActivity.class);
        activity.startActivity(studentProfileIntent);
    }

}
