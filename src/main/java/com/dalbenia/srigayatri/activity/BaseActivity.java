package com.dalbenia.srigayatri.activity;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import app.listeners.BaseActivityDialogListener;

/**
 * Common base of the screens that need runtime permissions: they ask for them on start, and a
 * refusal that may still be reversed is followed by a dialog whose positive button asks again.
 */
public class BaseActivity extends AppCompatActivity {

    public static final int PERMISSIONS_REQUEST_CODE = 1200;

    /**
     * Kept so that the dialog's positive button can ask for the same set again.
     */
    public String[] requestedPermissions = new String[0];

    /** Storage, for the screens that download or attach files. */
    public void checkRuntimePermissions() {
        requestMissingPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Camera and storage, for the screens that take or save pictures. */
    public void checkPermissions() {
        requestMissingPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void requestCameraPermission() {
        requestMissingPermissions(Manifest.permission.CAMERA);
    }

    public final void requestMissingPermissions(String... permissions) {
        // Stored before filtering, so a retry checks the whole set again and asks only for those
        // still missing.
        requestedPermissions = permissions;
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When everything is already granted, no request is made and no result callback follows.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Other request codes belong to someone else, so they are passed on.
        if (requestCode != PERMISSIONS_REQUEST_CODE) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            // Only a refusal the user can still reverse is asked about again.
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                BaseActivityDialogListener listener = new BaseActivityDialogListener(this);
                new AlertDialog.Builder(this)
                        .setMessage("Permissions are required for this screen. Please grant permissions")
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, listener)
                        .setNegativeButton(android.R.string.cancel, listener)
                        .show();
                // One dialog per result, even when several permissions were refused.
                return;
            }
        }
    }

    /** Positive button of the permission dialog: asks again for the permissions last requested. */
    public void onPositiveClick() {
        requestMissingPermissions(requestedPermissions);
    }
}
