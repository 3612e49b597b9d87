/*
 * Checks the one-time password as the user types it. When the field holds exactly six characters,
 * it compares them case-insensitively with the expected code. A match marks the user as logged in
 * within shared preferences, then either forces a password change (user type 1) or opens the
 * profile screen. A mismatch shows an alert. ChangePasswordDialogListener receives this watcher
 * and reads its activity field.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;

import app.util.UiUtils;

import com.dalbenia.srigayatri.activity.OTPActivity;
import com.dalbenia.srigayatri.activity.ParentDetailsSelectionForLoginActivity;
import com.dalbenia.srigayatri.activity.ProfileActivity;

public class OtpTextWatcher implements TextWatcher {

    public final OTPActivity activity;
    public final String expectedOtp;
    public final int userType;
    public final int userId;
    public final int enrollmentId;

    public OtpTextWatcher(OTPActivity activity, String OTP, int usertype, int id, int enrollId) {
        this.activity = activity;
        this.expectedOtp = OTP;
        this.userType = usertype;
        this.userId = id;
        this.enrollmentId = enrollId;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Input of any other length is ignored, so "12345" does nothing and "123456" triggers the
        // comparison; a seventh character also skips the check.
        if (s != null && s.length() == 6) {
            if (expectedOtp.equalsIgnoreCase(s.toString())) {

                // commit writes synchronously, so the logged-in flag is stored before either
                // screen change below begins.
                SharedPreferences.Editor editor = activity.getSharedPreferences("", Context.MODE_PRIVATE).edit();
                editor.putBoolean("isloggedin", true);
                editor.commit();

                // For user type 1 the dialog cannot be cancelled, so OK is the only way out, and
                // it leads to the change password screen.
                if (userType == 1) {
                    androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(activity);
                    alert.setMessage("Your password has expired. Please set a new password.");
                    alert.setPositiveButton("OK", new ChangePasswordDialogListener(this));
                    alert.setCancelable(false);
                    alert.create().show();
                } else {
                    // The profile screen receives the constructor's user id and enrollment id. The
                    // parent selection screen, if recorded, and this OTP screen are then finished,
                    // so back does not return to them.
                    Intent i = new Intent(activity, ProfileActivity.class);
                    i.putExtra("UserId", userId);
                    i.putExtra("StudentEnrollmentId", enrollmentId);
                    activity.startActivity(i);
                    if (ParentDetailsSelectionForLoginActivity.currentActivity != null) {
                        ParentDetailsSelectionForLoginActivity.currentActivity.finish();
                    }
                    activity.finish();
                }
            } else {
                // Wrong input stays in the field; each later edit that keeps the length at six
                // checks the code again and can show this alert again.
                UiUtils.showAlertDialog(OTPActivity.getActivity(activity), "Please enter valid OTP");
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
