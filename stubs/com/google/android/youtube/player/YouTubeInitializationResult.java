// Stand-in for the YouTube Android Player API's YouTubeInitializationResult: why a player could not start.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    /** There is no YouTube service to play through here. */
    SERVICE_MISSING;

    /** Nothing can be installed or enabled here to fix it. */
    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("The YouTube service is not available.")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
