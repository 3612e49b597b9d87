/*
 * Launch screen that decides where the user goes next. onCreate either opens an http link from the
 * launch extras in a browser or, on API 23 and above, checks READ_PHONE_STATE before calling
 * initAndNavigate. initAndNavigate loads saved credentials and device details from shared
 * preferences, then either sends the user to LoginActivity or runs LoginTask when a stored login
 * exists and a network is connected. LoginTask calls SchoolApi.checkParentLogin off the main
 * thread and branches on the returned Status: an alert, an upgrade prompt, or saving profile
 * values and opening ProfileActivity or a password-change prompt. Fields filled in onCreate and
 * initAndNavigate are read later by LoginTask and onClick.
 */
package com.dalbenia.srigayatri.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.database.DatabaseHelper;
import app.listeners.SchoolApi;
import app.listeners.SplashChangePasswordDialogListener;
import app.listeners.SplashExitDialogListener;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONObject;

public class SplashActivity extends Activity implements View.OnClickListener {
	ConnectivityManager connectivityManager;
	LoadingDialog loader;
	SharedPreferences prefs;
	
	SharedPreferences.Editor prefsEditor;
	TextView alertText, okButton;
	Dialog dialog;

	/**
	 * Static, so the value survives across instances in the same process; initAndNavigate passes
	 * it as the default to getBoolean.
	 */
	private static boolean isLoggedIn = false;
	/**
	 * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
	 */
	private final int permissionRequestCode = 124;
	/**
	 * Filled by initAndNavigate and sent unchanged to the server by LoginTask; registerId stays
	 * null when no "RegisterId" preference is stored.
	 */
	public String username = "", password = "", deviceId = "", registerId,
			deviceModel = "", deviceManufacturer = "", deviceInfo = "", versionName = "",
			packageName = "", storeUrl = "", userId = "", studentEnrollmentId = "";
	DatabaseHelper dbHelper;
	/**
	 * Read from the launch extras in onCreate and forwarded to ProfileActivity as "Type"; stays
	 * null when there are no extras.
	 */
	String notificationType = null;

	private String currentDate = "";

	private String tag = SplashActivity.class.getName();

	/**
	 * Gathers device, preference and package data into fields, then routes: a stored login goes to
	 * the network check, anything else goes to LoginActivity and finishes the splash.
	 */
	private void initAndNavigate() {

		deviceId = UiUtils.getDeviceId(SplashActivity.this);

		dbHelper = new DatabaseHelper(this);

		prefs = getSharedPreferences("", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		registerId = prefs.getString("RegisterId", registerId);

		deviceModel = android.os.Build.MODEL;
		deviceManufacturer = android.os.Build.MANUFACTURER;
		// Produces a value of the form "Android,<manufacturer>,<model>", which is sent as
		// deviceInfo in the login call.
		deviceInfo ="Android"+","+deviceManufacturer+","+deviceModel;
		System.out.println("mAboutdeviceTotal  " + deviceInfo);

		prefs = getSharedPreferences("", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		userId = prefs.getString("UseridKey", "0");
		studentEnrollmentId = prefs.getString("studentEnrollmentIdKey", "0");
		loader = new LoadingDialog(SplashActivity.this,
				R.drawable.spinner_loading_imag);

		// Each default is the field's current value, so a missing key leaves the field as it was.
		isLoggedIn = prefs.getBoolean("isloggedin", isLoggedIn);
		username = prefs.getString("usernamekey", username);
		password = prefs.getString("passwordkey", password);

		deviceInfo = "Android," + deviceManufacturer + "," + deviceModel;

		// If the package lookup fails, versionName and storeUrl keep their previous values and
		// navigation still continues.
		try {
		    packageName= getApplicationContext().getPackageName();
			PackageInfo pInfo = getPackageManager().getPackageInfo(packageName, 0);
			versionName = pInfo.versionName;
			
			storeUrl = "https://play.google.com/store/apps/details?id="+packageName;
			
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();

		}

		 Intent intent;
		// Only a logged-in flag with a non-empty stored username and password triggers a server
		// login; calling finish after starting LoginActivity removes the splash from the back
		// stack.
		if (isLoggedIn) {

			if (username.length() > 0 && password.length() > 0 && username != null
					&& password != null) {
				checkNetworkAndFetch();

			} else {
				intent = new Intent(SplashActivity.this, LoginActivity.class);
				intent.putExtra("From", "FromSplash");
				startActivity(intent);
				finish();
			}
		} else {
			intent = new Intent(SplashActivity.this, LoginActivity.class);
			intent.putExtra("From", "FromSplash");
			startActivity(intent);
			finish();
		}

	}

	/**
	 * Check for PHONE_STATE ACCESS. If permission not given, requests for
	 * permission. Else initializes the screen.
	 */
	@TargetApi(23)
	private void checkPhoneStatePermission() {
		List<String> permissionsNeeded = new ArrayList<String>();

		final List<String> permissionsList = new ArrayList<String>();
		// addPermissionIfMissing adds the permission to permissionsList whenever it is not
		// granted, so the list's size alone decides the branch below.
		if (!addPermissionIfMissing(permissionsList,
				Manifest.permission.READ_PHONE_STATE))
			permissionsNeeded.add("Read Phone State");
		// A non-empty list means a system request; the answer arrives in
		// onRequestPermissionsResult, which calls initAndNavigate only if the permission is
		// granted.
		if (permissionsList.size() > 0) {
			requestPermissions(
					permissionsList.toArray(new String[permissionsList.size()]),
					permissionRequestCode);
		} else {
			// All Permissions Granted
			initAndNavigate();
		}
	}

	/**
	 * Gives code that holds a SplashActivity reference a way to rerun the private permission
	 * check.
	 */
	public static void startPermissionCheck(SplashActivity activity) {
		activity.checkPhoneStatePermission();
	}

	/**
	 * Check permission is given or not for phone state
	 */
	@TargetApi(23)
	private boolean addPermissionIfMissing(List<String> permissionsList,
			String permission) {
		// Returns false only when the permission is missing and no rationale should be shown; a
		// granted permission, or a missing one with a rationale, returns true.
		if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
			// Check for Rationale Option
			permissionsList.add(permission);
			if (!shouldShowRequestPermissionRationale(permission))
				return false;
		}
		return true;
	}

	/**
	 * If network is available it captures the user id, pwd and makes a user
	 * login into the server.
	 */
	private void checkNetworkAndFetch() {
		connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		// The network must be present, available and connected. Otherwise a toast is shown and the
		// splash finishes without opening any other screen.
		if (connectivityManager.getActiveNetworkInfo() != null
				&& connectivityManager.getActiveNetworkInfo().isAvailable()
				&& connectivityManager.getActiveNetworkInfo().isConnected()) {
			new LoginTask().execute();
		} else {
			Toast.makeText(getApplicationContext(),
					"Check your Network Connection", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);

		FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);


		//Firebase
		analytics.setCurrentScreen(SplashActivity.this,"Splash Screen", null /* class override */);
		analytics.setAnalyticsCollectionEnabled(true);


		// Extracting from Notification
		Bundle bundle = this.getIntent().getExtras();
		// An empty link means no redirect; it becomes null below when the launch flags match
		// either value.
		String link = "";

		if (bundle != null) {
			notificationType = bundle
					.getString("NotificationType");
			link = bundle.getString("Link");
		}

		// Ignore notification data when the activity is relaunched from history
		if (getIntent().getFlags() == 269484032
				|| getIntent().getFlags() == 873496576) {
			notificationType = null;
			link = null;
		}

		// The preferences editor and loader are set up here as well as in initAndNavigate, so
		// LoginTask has them before the permission result arrives.
		prefs = getSharedPreferences("", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		loader = new LoadingDialog(SplashActivity.this,
				R.drawable.spinner_loading_imag);

		if(link != null && link.length() > 0 && !link.equalsIgnoreCase("null") && link.startsWith("http")){
			Intent httpIntent = new Intent(Intent.ACTION_VIEW);
			httpIntent.setData(Uri.parse(link));
			startActivity(httpIntent);
			finish();
		}else{
			// Below API 23, permissions are granted at install time, so no runtime request is
			// needed.
			if (android.os.Build.VERSION.SDK_INT < 23) {
				initAndNavigate();
			}
			// For Marshmallow+ Permissions DevId, READ_PHONE_STATE
			else {
				checkPhoneStatePermission();
			}

			// The dialog is built after navigation starts, but LoginTask uses it only in
			// onPostExecute, which runs on the main thread after onCreate returns, so it exists by
			// then.
			dialog = new Dialog(SplashActivity.this, R.style.Theme_Dialog);
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			lp.dimAmount = 5.0f;
			dialog.getWindow().setAttributes(lp);
			dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			dialog.setContentView(R.layout.dialog_alert);
			// The OK button in this layout is handled by onClick, which dismisses the dialog and
			// opens LoginActivity.
			dialog.setCanceledOnTouchOutside(true);

			alertText = dialog.findViewById(R.id.alert_text);
			okButton = dialog.findViewById(R.id.ok_alert_dialog);
			okButton.setOnClickListener(SplashActivity.this);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		switch (requestCode) {
		case permissionRequestCode:
			// Pre-filling the map as granted means an empty permissions array, as when a request
			// is interrupted, counts as granted and proceeds to initAndNavigate.
			Map<String, Integer> perms = new HashMap<String, Integer>();
			perms.put(Manifest.permission.READ_PHONE_STATE,
					PackageManager.PERMISSION_GRANTED);
			for (int i = 0; i < permissions.length; i++) {
				perms.put(permissions[i], grantResults[i]);
			}
			if (perms.get(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
				initAndNavigate();
			} else {
				// After a plain denial, the rationale dialog's OK button asks again. After a
				// permanent denial, only a settings hint is shown and the splash stays open.
				if (ActivityCompat.shouldShowRequestPermissionRationale(this,
						Manifest.permission.READ_PHONE_STATE)) {
					showAlertDialogWithListener(
							"Phone State Permission required for this app. Please grant permissions",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									checkPhoneStatePermission();
								}
							});
				} else {
					Toast.makeText(
							SplashActivity.this,
							"Go to settings-->Apps-->"
									+ getResources().getString(
											R.string.app_name)
									+ " and enable permissions",
							Toast.LENGTH_LONG).show();
				}
			}
			break;
		default:
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			break;
		}
	}

	/**
	 * Runs the parent login off the main thread and applies the result on the main thread;
	 * onPreExecute shows the loader and onPostExecute dismisses it.
	 */
	public class LoginTask extends AsyncTask<String, String, String> {
		/**
		 * Set only by doInBackground; it stays null when the call throws, which onPostExecute
		 * turns into the network error dialog.
		 */
		SoapObject response;
		public SplashActivity activity = SplashActivity.this;

		@Override
		protected void onPreExecute() {
			loader.show();
		}

		@Override
		protected String doInBackground(String... params) {

			// Any exception is printed and swallowed; the outcome is signalled only through
			// response.
			try {
				response = SchoolApi.checkParentLogin(getApplicationContext(), username,
						password, deviceId, registerId, deviceInfo,
						versionName, packageName);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The return value is unused; onPostExecute reads the response field instead.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			if (loader != null && loader.isShowing()) {
				loader.dismiss();
			}

			if (response != null) {
				int organizationId = 0;
				String brachLogo = "";
				int isPasswordchange = 0;
				boolean isEnableOTPSecurity = false, maskEmail = false, maskMobile = false;

				try {

					// The property holds a JSON string with an integer Status and a string
					// Message. If the property is missing, the network error dialog is shown.
					if (response.getProperty("CHK_Parentlogin_LatestResult") != null) {
						String responsevalues = response.getProperty(
								"CHK_Parentlogin_LatestResult").toString();
						JSONObject json;
						json = new JSONObject(responsevalues);
						int status = json.getInt("Status");
						String message = json.getString("Message");

						// A Status of 0 shows Message in the dialog from onCreate. A Status of -1
						// shows a non-cancelable upgrade prompt that opens storeUrl and leaves the
						// splash open. Any other Status is treated as success, with Message parsed
						// as a JSON object.
						if (status == 0) {
							alertText.setText(message);
							dialog.show();
						} else if (status == -1) {
							AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(SplashActivity.this, R.style.MyDialogTheme));
							builder.setMessage("There is newer version of this application available, click OK to upgrade now?")
								.setPositiveButton("OK", new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
														int which) {
										Intent appStoreIntent = new Intent("android.intent.action.VIEW", Uri.parse(storeUrl));
										startActivity(appStoreIntent);
									}
								});
							builder.setCancelable(false);
								AlertDialog dialog = builder.create();
									dialog.show();

						} else {
							try {
								JSONObject parent = new JSONObject(message);

								// This local shadows the field of the same name, which holds the
								// stored string, and carries the int sent to ProfileActivity.
								int studentEnrollmentId = 0;
								if (parent.has("StudentEnrollmentID"))
									studentEnrollmentId = parent
											.getInt("StudentEnrollmentID");

								if (parent.has("OrganisationID"))
									organizationId = parent
											.getInt("OrganisationID");
								if (parent.has("BranchLogo_App"))
									brachLogo = parent.getString("BranchLogo_App");
								if (parent.has("ischangepwd"))
									isPasswordchange = parent.getInt("ischangepwd");

								if (parent.has("IsOTPSecurityEnabled"))
									isEnableOTPSecurity=parent.getBoolean("IsOTPSecurityEnabled");

								if (parent.has("MaskEmail")) {
									maskEmail=parent.getBoolean("MaskEmail");
								}
								if (parent.has("MaskMobile"))
									maskMobile=parent.getBoolean("MaskMobile");


								int mainUserTypeId=0;
								if(parent.has("UserTypeID"))
									mainUserTypeId=parent.getInt("UserTypeID");

								int branchID = 0;
								if(parent.has("BranchID"))
									branchID = parent.getInt("BranchID");

								prefsEditor.putString("BranchLogo", brachLogo);
								// UserID and StudentEnrollmentID are read without has checks. If
								// either is absent, getString throws, the inner catch only prints
								// it, and no navigation happens.
								prefsEditor.putString("UseridKey", parent.getString("UserID"));
								prefsEditor.putString("studentEnrollmentIdKey", parent.getString("StudentEnrollmentID"));
								prefsEditor.putInt("MainOrganisationId", organizationId);
								prefsEditor.putInt("MainUserTypeId", mainUserTypeId);
								if(parent.has("OrganisationName"))
									prefsEditor.putString("OrganisationNameKey", parent.getString("OrganisationName"));
								else
									prefsEditor.putString("OrganisationNameKey", getString(R.string.app_name));
								prefsEditor.putInt("MainStudentEnrollmentId", studentEnrollmentId);
								// commit writes synchronously, so the next activity reads the new
								// values.
								prefsEditor.commit();

								// A value of 1 for ischangepwd shows a non-cancelable prompt. Its
								// listener receives this LoginTask instance, not the activity, and
								// the splash is not finished here.
								if (isPasswordchange == 1) {

									AlertDialog.Builder alertDialog = new AlertDialog.Builder(SplashActivity.this);
									alertDialog
											.setMessage("Your password has expired. Please set a new password.")
											.setPositiveButton("OK", new SplashChangePasswordDialogListener(this));
									// Showing Alert Message

									alertDialog.setCancelable(false);
									AlertDialog alertDialog2 = alertDialog
											.create();
									alertDialog2.show();

								} else {

									// UserID is read as an int here, although the same key was
									// stored as a string above.
									Intent intent = new Intent(SplashActivity.this, ProfileActivity.class);
									intent.putExtra("UserId",
											parent.getInt("UserID"));
									intent.putExtra("Type", notificationType);
									intent.putExtra("StudentEnrollmentId",
											studentEnrollmentId);
									intent.putExtra("MainBranchId", branchID);
									startActivity(intent);
									finish();
								}

							} catch (Exception e) {
								e.printStackTrace();
							}

						}

					} else

						showAlertDialog(
								"A network error occurred while communicating with the server. Please check your internet connection!");

				} catch (Exception e) {
					// Reached for failures outside the success branch, for example a non-JSON
					// result string. It shows a toast and closes the splash.
					Toast.makeText(SplashActivity.this,
							"Something went wrong, Please try again!!",
							Toast.LENGTH_LONG).show();
					finish();

					e.printStackTrace();
				}
			} else

				showAlertDialog(
						"A network error occurred while communicating with the server. Please check your internet connection!");

		}

	}

	/**
	 * Shows a non-cancelable message with a single button labelled with the platform's yes string;
	 * the dialog cannot be dismissed by back or an outside touch.
	 */
	private void showAlertDialog(String message) {

			AlertDialog.Builder adb = new AlertDialog.Builder(new ContextThemeWrapper(SplashActivity.this, R.style.MyDialogTheme));
			adb.setMessage(message);
			adb.setCancelable(false);
			// The positive button is handled by SplashExitDialogListener, which receives this activity;
			// the dialog cannot be cancelled.
			adb.setPositiveButton(android.R.string.yes, new SplashExitDialogListener(this));
			adb.show();

	}

	/**
	 * Unlike showAlertDialog, this dialog keeps the builder's default cancelable setting, so back
	 * can dismiss it without calling listener.
	 */
	private void showAlertDialogWithListener(String message, DialogInterface.OnClickListener listener) {

		AlertDialog.Builder adb = new AlertDialog.Builder(new ContextThemeWrapper(SplashActivity.this, R.style.MyDialogTheme));
		adb.setMessage(message);
		adb.setPositiveButton("OK", listener);
		AlertDialog dialogbox = adb.create();
		dialogbox.show();

	}

	/**
	 * Logs a page event on every resume, using the stored username, or an empty string when none
	 * is saved.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		String userName = getSharedPreferences("", MODE_PRIVATE).getString("usernamekey", "");

		Bundle params = new Bundle();
		params.putString("user_name", userName);

		FirebaseAnalytics.getInstance(this).logEvent("PAGE_SPLASH_SCREEN", params);
	}

    @Override
	public void onClick(View v) {
		// A click does anything only while the dialog is showing. It then dismisses the dialog and
		// replaces the splash with LoginActivity, the same route as a missing login.
		if (v == okButton) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
				Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
				intent.putExtra("From", "FromSplash");
				startActivity(intent);
				finish();

			}
		}
	}

}
