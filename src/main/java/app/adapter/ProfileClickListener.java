/*
 * On click, opens ProfileTabsActivity with the extra "From" set to "FromProfile".
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.dalbenia.srigayatri.activity.ProfileTabsActivity;

public class ProfileClickListener implements View.OnClickListener {
    public final DrawerAdapter fragment;

    public ProfileClickListener(DrawerAdapter fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent accountIntent = new Intent(DrawerAdapter.getContext(), ProfileTabsActivity.class);
        accountIntent.putExtra("From", "FromProfile");
        // The new-task flag lets startActivity run when the context from
        // DrawerAdapter.getContext() is not an Activity.
        accountIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        DrawerAdapter.getContext().startActivity(accountIntent);
    }
}
