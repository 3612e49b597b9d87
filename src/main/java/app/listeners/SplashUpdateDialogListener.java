/*
 * Splash dialog handler that opens the activity's store URL with a view intent and then finishes
 * the splash activity. The app therefore leaves its start screen once the store page is requested,
 * whichever button was pressed.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dalbenia.srigayatri.activity.SplashActivity;

public class SplashUpdateDialogListener implements DialogInterface.OnClickListener {

    public final SplashActivity.LoginTask owner;

    public SplashUpdateDialogListener(SplashActivity.LoginTask owner) {
        this.owner = owner;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(owner.activity.storeUrl));
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }
}
