/*
 * Collects the current, new and confirmation passwords, checks only that none is blank, and sends
 * them with the stored username in a background SOAP call. The reply is JSON with a Status and a
 * Message. The message is always shown in a dialog, and only Status 1 makes its OK button log the
 * parent out and open the login screen. The three password fields are set on the main thread in
 * onClick and read by the task's background thread afterwards.
 */
package com.dalbenia.srigayatri.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.listeners.SchoolApi;
import app.util.LoadingDialog;
import app.util.UiUtils;

import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * Changes the logged-in parent's password (ChangepasswordRequest). The service checks the current
 * password and its rules; after a change the parent logs in again with the new password.
 */
public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Input fields whose trimmed text onClick copies into the String fields below.
     */
    public EditText currentPasswordField, newPasswordField, confirmPasswordField;
    public Button changeButton;
    public LoadingDialog spinner;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    /**
     * The username defaults to an empty string when the preference is missing, and it is still
     * sent as is.
     */
    public String username = "", currentPassword, newPassword, confirmPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        getSupportActionBar().setTitle("Change Password");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        preferences = getSharedPreferences("", MODE_PRIVATE);
        editor = preferences.edit();
        username = preferences.getString("usernamekey", "");

        currentPasswordField = (EditText) findViewById(R.id.edt_current_password);
        newPasswordField = (EditText) findViewById(R.id.edt_new_password);
        confirmPasswordField = (EditText) findViewById(R.id.edt_confirm_password);
        changeButton = (Button) findViewById(R.id.btn_change_password);
        changeButton.setOnClickListener(this);
        spinner = new LoadingDialog(this, R.drawable.spinner_loading_imag);
    }

    @Override
    public void onClick(View v) {
        // Trimming drops leading and trailing spaces from what is sent, and makes a field holding
        // only spaces count as empty.
        currentPassword = currentPasswordField.getText().toString().trim();
        newPassword = newPasswordField.getText().toString().trim();
        confirmPassword = confirmPasswordField.getText().toString().trim();

        // Fields are checked top to bottom and only the first blank one is reported; the new and
        // confirmation passwords are not compared here.
        if (currentPassword.length() == 0) {
            Toast.makeText(getApplicationContext(), "Enter Current Password", Toast.LENGTH_LONG).show();
        } else if (newPassword.length() == 0) {
            Toast.makeText(getApplicationContext(), "Enter New Password", Toast.LENGTH_LONG).show();
        } else if (confirmPassword.length() == 0) {
            Toast.makeText(getApplicationContext(), "Enter Confirm Password", Toast.LENGTH_LONG).show();
        } else {
            ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // The same three-part connectivity test as the other screens, with the toast only when
            // it fails.
            if (connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isAvailable()
                    && connMgr.getActiveNetworkInfo().isConnected())
                new ChangePasswordTask().execute();
            else
                Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow acts as back and consumes the event.
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Back to the login screen, logged out, to log in with the new password. */
    public final void openLogin() {
        // commit writes synchronously, so the flag is already false when LoginActivity starts and
        // reads it.
        editor.putBoolean("isloggedin", false);
        editor.commit();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("From", "FromSplash");
        // NEW_TASK together with CLEAR_TASK empties the back stack, so back from the login screen
        // cannot return to this or earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public class ChangePasswordTask extends AsyncTask<String, String, String> {
        public SoapObject result;

        @Override
        public void onPreExecute() {
            spinner.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // Exceptions are printed and leave result null, which onPostExecute shows as a
                // network error dialog.
                result = SchoolApi.changePassword(getApplicationContext(), username, currentPassword, newPassword, confirmPassword);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String output) {
            if (spinner != null && spinner.isShowing())
                spinner.dismiss();

            // A missing result property is treated the same as no response at all.
            if (result != null && result.getProperty("ChangepasswordRequestResult") != null) {
                try {
                    JSONObject json = new JSONObject(result.getProperty("ChangepasswordRequestResult").toString());
                    // Only Status exactly 1 counts as changed; for example, 0 shows the service's
                    // message and OK just closes the dialog, leaving the fields for another try.
                    // The flag is final because the anonymous listener below captures it.
                    final boolean changed = json.getInt("Status") == 1;
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(ChangePasswordActivity.this, R.style.MyDialogTheme));
                    builder.setMessage(json.getString("Message"));
                    // Not cancelable, so the logout step cannot be skipped by pressing back.
                    builder.setCancelable(false);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (changed)
                                openLogin();
                        }
                    });
                    builder.show();
                } catch (Exception e) {
                    // A reply that is not valid JSON, or lacks Status or Message, ends here after
                    // the spinner is gone, and no dialog is shown.
                    e.printStackTrace();
                }
            } else {
                UiUtils.showNetworkErrorDialog(ChangePasswordActivity.this);
            }
        }
    }
}
