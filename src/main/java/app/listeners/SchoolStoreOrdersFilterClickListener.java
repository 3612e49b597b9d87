/*
 * Opens the orders filter screen from the store orders list.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.dalbenia.srigayatri.activity.MySchoolStoreOrdersActivity;
import com.dalbenia.srigayatri.activity.MySchoolStoreOrdersFilterActivity;

public class SchoolStoreOrdersFilterClickListener implements View.OnClickListener {
    public final MySchoolStoreOrdersActivity activity;

    public SchoolStoreOrdersFilterClickListener(MySchoolStoreOrdersActivity activity) {
        this.activity = activity;
    }
    public void onClick(View view) {
        Intent filterIntent = new Intent(activity.getAppContext(activity), MySchoolStoreOrdersFilterActivity.class);
        // The intent is built with the app context, but startActivity is called on the activity,
        // so no new-task flag is needed.
        activity.startActivity(filterIntent);
    }
}
