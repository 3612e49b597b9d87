/*
 * Logs out by clearing the "isloggedin" preference, then starts LoginActivity with a
 * "From"="FromSplash" extra and finishes the open profile screen and the drawer's activity.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.dalbenia.srigayatri.activity.LoginActivity;
import com.dalbenia.srigayatri.activity.ProfileActivity;

public class LogoutClickListener implements View.OnClickListener {
    public final DrawerAdapter drawerAdapter;

    public LogoutClickListener(DrawerAdapter drawerAdapter) {
        this.drawerAdapter = drawerAdapter;
    }

    @Override
    public void onClick(View view) {
        DrawerAdapter.preferencesEditor.putBoolean("isloggedin", false);
        // commit() writes the cleared flag synchronously, before any of the activity changes below
        // run.
        DrawerAdapter.preferencesEditor.commit();
        Intent intent = new Intent(DrawerAdapter.getContext(), LoginActivity.class);
        intent.putExtra("From", "FromSplash");
        intent.addFlags(268435456);
        // The profile activity (where open) and the drawer's activity are finished, so Back cannot
        // return to them after logout.
        if (ProfileActivity.currentActivity != null) {
            ProfileActivity.currentActivity.finish();
        }
        DrawerAdapter.getContext().startActivity(intent);
        DrawerAdapter.activity.finish();
    }
}
