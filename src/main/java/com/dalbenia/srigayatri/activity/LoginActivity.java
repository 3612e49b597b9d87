/*
 * Runs the login screen. It restores saved credentials when remember-me is set, sends the login to
 * the school service on a background task, and handles scanned codes that open a web page.
 * onCreate reads shared preferences and device details, and initViews wires each clickable view to
 * onClick. From onClick the user can log in through attemptLogin, open the forgot-password or
 * forgot-username screens, or start the camera-permission and scanner flow. LoginTask parses the
 * service's JSON reply, then shows an alert, asks for an upgrade or a password change, or stores
 * the user's ids in preferences and moves on to the OTP or profile screen. Scanned codes come back
 * through onActivityResult, which checks the host and the location settings before openWebView is
 * called.
 */
package com.dalbenia.srigayatri.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import app.database.DatabaseHelper;

import app.listeners.ChangePasswordDialogListener2;
import app.listeners.LoginDialogCancelListener;
import app.listeners.LoginDialogDismissListener;
import app.listeners.LoginUpdateDialogListener;
import app.listeners.SchoolApi;

import app.util.LoadingDialog;
import app.util.TargetHolder;
import app.util.UiUtils;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.utils.SmartTextView;
import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONObject;

/**
 * Acts as its own click and check-change listener, so onClick and onCheckedChanged compare the
 * incoming view against the fields set in initViews.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class LoginActivity extends AppCompatActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	public String TAG = LoginActivity.class.getName();
	/* Input fields */
	public String username, password;
	public EditText usernameEdit;
	public ShowHidePasswordEditText passwordEdit;
	public Button loginButton;
	public TextView forgotPasswordText, forgotUsernameText;
	/**
	 * registerId is read from the "RegisterId" preference. savedUsername and savedPassword come
	 * from "usernamekey" and "passwordkey", which onClick writes on every login tap.
	 */
	public String registerId, savedUsername, savedPassword;
	/**
	 * Filled from PackageInfo in onCreate and sent with each login request. They stay empty when
	 * the package lookup fails.
	 */
	public String versionName = "", packageName = "", appStoreUrl = "";
	public String unusedText = "";
	public String deviceModel = "";
	public String deviceManufacturer = "";
	/**
	 * Built in onCreate as "Android,<manufacturer>,<model>", for example "Android,Maker,Model1",
	 * and passed to checkParentLogin.
	 */
	public String deviceInfo = "";
	/**
	 * Taken from the "From" extra. The value "FromSplash" makes onClick skip the local account
	 * check.
	 */
	public String source;
	public GoogleApiClient apiClient;
	/**
	 * Kept so onDestroy can cancel a login that is still running.
	 */
	public AsyncTask<String, String, String> loginTask;
	public ConnectivityManager connectivityManager;
	/**
	 * alertDialog is built once in initViews and reused by LoginTask for status 0 messages.
	 * scanDialog is rebuilt on each showScanResult call.
	 */
	public Dialog alertDialog,scanDialog;
	public TextView rememberMeText;
	public CheckBox rememberMeCheckBox;
	public TextView alertText;
	public TextView alertOkText;
	public TextView scanTextView;
	public ImageView facebookImage,youtubeImage,twitterImage,instagramImage,globeImage;
	public Activity activity;
	public FirebaseAnalytics analytics;
	/**
	 * Static accessors that take the activity explicitly. LoginTask uses them to reach the alert
	 * dialog and the loading spinner.
	 */
	public static TextView getAlertText(LoginActivity activity) {return activity.alertText;}
	public static Dialog getAlertDialog(LoginActivity activity) {return activity.alertDialog;}
	public static Activity getActivity(LoginActivity activity) {return activity.activity;}
	public static Dialog getScanDialog(LoginActivity activity) {return activity.scanDialog;}
	public static LoadingDialog getLoadingSpinner(LoginActivity activity) {
		return activity.loadingSpinner;
	}
	public DatabaseHelper databaseHelper = null;
	public LoadingDialog loadingSpinner;
	/**
	 * Set to the typed username on each login tap, then replaced by the server's UserID when the
	 * login succeeds.
	 */
	public static String loggedInUserId = "";
	public SharedPreferences preferences;
	/**
	 * A single editor is shared by all writes in this class. Each commit writes synchronously
	 * before the next step reads the values back.
	 */
	public SharedPreferences.Editor editor;
	public TargetHolder utils = new TargetHolder();
	/**
	 * Static mirrors of the "flaglogin" and "isloggedin" preferences, refreshed in onCreate and
	 * onCheckedChanged.
	 */
	public static boolean rememberMe = false, isLoggedIn = false;
	public static String deviceId;
	public static Context appContext;
	public static Typeface typeface;
	public final int cameraRequestCode = 124; //124 for camera
	/**
	 * Holds the displayValue of the last scanned barcode after placeholder rewriting. openWebView
	 * and showScanResult both read it.
	 */
	public String scanResult="";

	/**
	 * Returns the application context stored in onCreate, so it is null until the first onCreate
	 * has run.
	 */
	public static Context getAppContext() {
		return appContext;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_login);
		activity = this;
		analytics= FirebaseAnalytics.getInstance(getApplicationContext());
		deviceId=UiUtils.getDeviceId(this);
		LoginActivity.appContext = getApplicationContext();
		int currentapiVersion = Build.VERSION.SDK_INT;

		typeface = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");

		preferences = getSharedPreferences("", 0);
		editor = preferences.edit();
		// The default is the current static value, so on a first run in a fresh process it is
		// false until the preference exists.
		rememberMe = preferences.getBoolean("flaglogin", rememberMe);
		isLoggedIn = preferences.getBoolean("isloggedin", isLoggedIn);
		databaseHelper = new DatabaseHelper(this);
		preferences = getSharedPreferences("", 0);
		editor = preferences.edit();
		registerId = preferences.getString("RegisterId", registerId);

		deviceModel = android.os.Build.MODEL;
		deviceManufacturer = android.os.Build.MANUFACTURER;

		Bundle intentExtra = getIntent().getExtras();
		// The launching intent must carry extras, because getExtras is dereferenced directly here.
		source =intentExtra.getString("From");

		deviceInfo = "Android" + "," + deviceManufacturer + "," + deviceModel;

		// Builds but does not connect the location client; it is used only when a scanned code
		// needs location settings.
		buildApiClient();

		initViews();

		/* Restore the last entered credentials; they are filled in only
		 * when "remember me" is set.
		 */
		savedUsername = preferences.getString("usernamekey", savedUsername);
		savedPassword = preferences.getString("passwordkey", savedPassword);

		// If the package lookup fails, the stack trace is printed and login still proceeds with
		// empty version and package values.
		try {
			packageName = getApplicationContext().getPackageName();
			PackageInfo info = getPackageManager().getPackageInfo(packageName,
					0);

			versionName = info.versionName;
			appStoreUrl = "https://play.google.com/store/apps/details?id="
					+ packageName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The stored credentials are loaded either way, but they reach the fields only when
		// remember-me is on.
		if (rememberMe) {

			usernameEdit.setText(savedUsername);
			passwordEdit.setText(savedPassword);
		} else {
			usernameEdit.setText("");
			passwordEdit.setText("");
		}
	}


	/**
	 * Must run after setContentView, because every view comes from findViewById. It also builds
	 * the shared alert dialog that LoginTask fills for status 0.
	 */
	public final void initViews() {

		loginButton = (Button) findViewById(R.id.login_textview);
		forgotPasswordText =(TextView) findViewById(R.id.forgot_password_textview);
		forgotUsernameText = (TextView) findViewById(R.id.forgot_username_textview);
		loginButton.setTypeface(typeface);
		forgotPasswordText.setTypeface(null, Typeface.BOLD);
		forgotUsernameText.setTypeface(null, Typeface.BOLD);

		usernameEdit = (EditText) findViewById(R.id.username_edit);
		passwordEdit = (ShowHidePasswordEditText) findViewById(R.id.password_edit);

		/** Social Media icons */
		facebookImage = (ImageView) findViewById(R.id.facebook_img);
		twitterImage= (ImageView) findViewById(R.id.twitter_img);
		youtubeImage= (ImageView) findViewById(R.id.youtube_img);
		instagramImage= (ImageView) findViewById(R.id.instagram_img);
		globeImage= (ImageView) findViewById(R.id.globe_img);
		scanTextView =(TextView)findViewById(R.id.scan_text_view);
		// ORs in the underline flag so the view's existing paint flags are kept.
		scanTextView.setPaintFlags(scanTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		scanTextView.setOnClickListener(this);
		facebookImage.setOnClickListener(this);
		twitterImage.setOnClickListener(this);;
		youtubeImage.setOnClickListener(this);
		instagramImage.setOnClickListener(this);
		globeImage.setOnClickListener(this);



		usernameEdit.setTypeface(typeface);
		passwordEdit.setTypeface(typeface);
		loginButton.setOnClickListener(this);
		forgotPasswordText.setOnClickListener(this);
		forgotUsernameText.setOnClickListener(this);

		/* Loading spinner shown while the login request runs */
		loadingSpinner = new LoadingDialog(this,
				R.drawable.spinner_loading_imag);

		rememberMeText = (TextView) findViewById(R.id.rememberme_text);
		rememberMeText.setTypeface(null, Typeface.BOLD);
		rememberMeCheckBox = (CheckBox)findViewById(R.id.checkb);
		// The checkbox is set before the listener is attached, so this initial state does not
		// trigger onCheckedChanged or write to preferences.
		if (rememberMe) {
			rememberMeCheckBox.setChecked(true);
		}else {
			rememberMeCheckBox.setChecked(false);
		}
		rememberMeCheckBox.setOnCheckedChangeListener(this);
		//alert dialog for login messages >>
		alertDialog = new Dialog(LoginActivity.this,
				R.style.Theme_Dialog);
		WindowManager.LayoutParams params = alertDialog
				.getWindow().getAttributes();
		params.dimAmount = 5f;
		alertDialog.getWindow().setAttributes(
				(WindowManager.LayoutParams) params);
		alertDialog.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		alertDialog.setContentView(R.layout.dialog_alert);
		// The dialog closes on an outside tap or through alertOkText in onClick.
		alertDialog.setCanceledOnTouchOutside(true);
		alertText = (TextView) alertDialog
				.findViewById(R.id.alert_text);
		alertOkText = (TextView) alertDialog
				.findViewById(R.id.ok_alert_dialog);
		alertOkText.setOnClickListener(this);
	}







	@Override
	public void onDestroy() {
		// cancel(true) interrupts doInBackground, and a cancelled AsyncTask does not run
		// onPostExecute, so no dialog is shown on a destroyed activity.
		if ((loginTask != null)) {
			loginTask.cancel(true);
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Views are matched by identity against the fields assigned in initViews.
		if (v == loginButton) {
			username = usernameEdit.getText().toString();
			// Every space is removed, not only the edges; for example " ab c " becomes "abc". The
			// same applies to the password.
			username = username.replace(" ", "");

			password = passwordEdit.getText().toString();
			password = password.replace(" ", "");
			loggedInUserId=username;
			// The credentials are committed before the empty checks, so a tap with empty fields
			// overwrites the stored values with empty strings.
			editor.putString("usernamekey", username);
			editor.putString("passwordkey", password);
			editor.commit();

			if (username == null || username.length() <= 0 || username.equals("")) {
				Toast.makeText(getApplicationContext(), "Enter Username", Toast.LENGTH_LONG).show();
			} else if (password == null || password.length() <= 0 || password.equals("")) {
				Toast.makeText(getApplicationContext(), "Enter Password", Toast.LENGTH_LONG).show();
			} else if(source.equalsIgnoreCase("FromSplash") || !databaseHelper.accountExists(username, password)) {
				attemptLogin();
			}else {showMessageDialog("Account already exists!!");}

		}else if(v == forgotPasswordText) {
			intent = new Intent(this,
					ForgotPasswordActivity.class);
			// The custom slide animation is passed as an ActivityOptions bundle, and the same
			// pattern repeats for the forgot-username screen.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				Bundle bndlanimation =
						ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.right_in,
								R.anim.left_out).toBundle();
				startActivity(intent, bndlanimation);
			} else {
				startActivity(intent);
			}

		}else if(v == forgotUsernameText){
			intent = new Intent(this,
					ForgotUsernameActivity.class);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				Bundle bndlanimation =
						ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.right_in,
								R.anim.left_out).toBundle();
				startActivity(intent, bndlanimation);
			} else {
				startActivity(intent);
			}
		}
		else if(v== facebookImage || v == youtubeImage|| v == twitterImage|| v == instagramImage|| v == globeImage){
			// Social media icons have no action
		}else if (v==alertOkText) {
			if (alertDialog!=null && alertDialog.isShowing()) {
				alertDialog.dismiss();
			}
		}else if(v == scanTextView){
			// Runtime permissions exist from API 23. Below that the camera permission is granted
			// at install, so the scanner opens directly.
			if(Build.VERSION.SDK_INT >= 23)
				requestCameraPermission();
			else
				startScanner();
		}

	}

	/**
	 * Returns true only when the availability status is 0. For a user-recoverable error it first
	 * shows the library's error dialog, and it returns false in both failure cases.
	 */
	public final boolean checkPlayServices() {
		int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);

		if (status != 0) {
			if (GooglePlayServicesUtil.isUserRecoverableError(status)) {
				GooglePlayServicesUtil.getErrorDialog(status, this, 9000).show();
			}
			return false;
		}
		return true;
	}


	public final void attemptLogin() {

		connectivityManager = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Requires an active network that is both available and connected; otherwise a toast is
		// shown and no task starts.
		if (connectivityManager.getActiveNetworkInfo() != null
				&& connectivityManager.getActiveNetworkInfo().isAvailable()
				&& connectivityManager.getActiveNetworkInfo().isConnected()) {

			loginTask = new LoginTask().execute();

		} else {
			Toast.makeText(getApplicationContext(),
					"Check your Network Connection", Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * Handles two flows. Request 100 with result code 0 carries a scanned barcode, and request
	 * 1000 re-checks GPS. Both end in openWebView unless they return early.
	 */
	@Override
	public void onActivityResult(int requestCode , int resultCode , Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100 && resultCode == 0) {

			if(data == null){
				return;
			}
			// The scanner activity returns the barcode in the "ScanValue" extra.
			Barcode barcode = data.getParcelableExtra("ScanValue");


			scanResult = barcode.displayValue;

			if(scanResult != null && scanResult.length() > 0) {
			// Location-lookup codes hold placeholders. @ORGID becomes 2, and @WEBURL becomes the
			// service_url string with "/PortalService.asmx" removed, so "base/PortalService.asmx"
			// turns into "base".
			if(scanResult.contains("GetSchoolsByGPS")) {
				String webUrl = getAppContext().getResources().getString(R.string.service_url).replace("/PortalService.asmx","");
				scanResult = scanResult.replace("@ORGID", String.valueOf(2));
				scanResult = scanResult.replace("@WEBURL", webUrl);
				// The host is checked after substitution, so a code using @WEBURL is compared
				// against the service's own host. Codes that fail are shown as text instead of
				// being opened.
				if(!isTrustedScanHost(scanResult, webUrl)) {
					showScanResult();
					return;
				}
				// When GPS is off the page is not opened yet. scanResult keeps the URL so the
				// request 1000 branch can open it once location is on.
				if(!isGpsEnabled()) {
					if (checkPlayServices()) {
						UiUtils.requestLocationSettings(apiClient,this);
						return;
					} else {
						Toast.makeText(getApplicationContext(), "Location not supported in this device", Toast.LENGTH_SHORT).show();
						return;
					}
				}

			}else if(!isTrustedScanHost(scanResult, null)){
				showScanResult();
				return;
			}
			}else {
				return;
			}

		} else {
			// Any other request code is ignored. For 1000 the stored scanResult opens only if GPS
			// is now enabled.
			if (requestCode != 1000) {
				return;
			}
			if (!isGpsEnabled()) {
				UiUtils.showAlertDialog(this, "You should enable location to use this service.");
				return;
			}

		}
		openWebView();
	}





	/**
	 * The flag is committed immediately, so the next onCreate restores it. Reading it back just
	 * yields the value that was written.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			editor.putBoolean("flaglogin",true);
		}else{
			editor.putBoolean("flaglogin",false);
		}
		editor.commit();
		rememberMe = preferences.getBoolean("flaglogin", rememberMe);
	}

	/**
	 * Calls checkParentLogin off the main thread and keeps the reply in the response field.
	 * doInBackground always returns null, so onPostExecute reads the field rather than its
	 * argument.
	 */
	public class LoginTask extends AsyncTask<String, String, String> {
		public SoapObject response;
		public LoginActivity activity = LoginActivity.this;
		@Override
		public void onPreExecute() {
			// Runs on the UI thread before the background call, so the spinner is visible for the
			// whole request.
			getLoadingSpinner(LoginActivity.this).show();
		}

		@Override
		public String doInBackground(String... params) {
			// Any exception leaves response null, which onPostExecute reports with the network
			// error dialog.
			try {
				response = SchoolApi.checkParentLogin(getApplicationContext(),
						username, password, deviceId, registerId,
						deviceInfo, versionName, packageName);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}
		@Override
		public void onPostExecute(String result) {


			if (getLoadingSpinner(LoginActivity.this) != null
					&& getLoadingSpinner(LoginActivity.this).isShowing()) {
				getLoadingSpinner(LoginActivity.this).dismiss();
			}

			if (response != null) {
				try {
					// The property holds a JSON string with Status and Message. Status 0 puts
					// Message in the alert dialog, -1 asks for an upgrade, and any other status
					// treats Message as a JSON object of user details.
					if (response.getProperty("CHK_Parentlogin_LatestResult") != null) {

						String str2 = response.getProperty(
								"CHK_Parentlogin_LatestResult").toString();
						JSONObject user = new JSONObject(str2);
						int status = user.getInt("Status");
						String message = user.getString("Message");
						Dialog dialog = null;
						if(status==0) {
							getAlertText(LoginActivity.this).setText(message);
							dialog= getAlertDialog(LoginActivity.this);
						}else if (status == -1) {

							AlertDialog.Builder alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(LoginActivity.this,
									R.style.MyDialogTheme));
							alertDialog.setMessage("There is newer version of this application available, click OK to upgrade now?");
							alertDialog.setPositiveButton("OK",new LoginUpdateDialogListener(this));
							alertDialog.setCancelable(false);
							dialog = alertDialog.create();

						} else {
							Bundle analyticsBundle = new Bundle();
							analyticsBundle.putString("user_name", username);
							analytics.logEvent("Users_Login", analyticsBundle);
							JSONObject userInfo = new JSONObject(message);
							// Optional fields fall back to 0, false or an empty string when the
							// key is absent.
							int customerStudentId = 0;
							int organisationId = 0;

							if (userInfo.has("StudentEnrollmentID")) {
								customerStudentId = userInfo
										.getInt("StudentEnrollmentID");
							}

							if (userInfo.has("OrganisationID")) {
								organisationId = userInfo
										.getInt("OrganisationID");
							}

							String branchLogo = "";
							if (userInfo.has("BranchLogo_App")) {
								branchLogo = userInfo
										.getString("BranchLogo_App");
							}

							int isChangePassword = 0;
							if (userInfo.has("ischangepwd")) {
								isChangePassword = userInfo
										.getInt("ischangepwd");
							}

							boolean isOTPSecurityEnabled = false;
							if (userInfo.has("IsOTPSecurityEnabled")) {
								isOTPSecurityEnabled=userInfo.getBoolean("IsOTPSecurityEnabled");
							}
							boolean isMaskEmail = false;

							if (userInfo.has("MaskEmail")) {
								isMaskEmail=userInfo.getBoolean("MaskEmail");
							}
							boolean isMaskMobile = false;

							if (userInfo.has("MaskMobile")) {
								isMaskMobile=userInfo.getBoolean("MaskMobile");
							}
							int mainUserTypeId = 0;
							if (userInfo.has("UserTypeID")) {
								mainUserTypeId = userInfo
										.getInt("UserTypeID");
							}
							int defaultBranchId = 0;
							if (userInfo.has("BranchID")) {
								defaultBranchId = userInfo
										.getInt("BranchID");
							}

							// UserID and StudentEnrollmentID are read without has checks. If
							// either is missing, the JSONException is caught below and the network
							// error dialog appears.
							loggedInUserId = userInfo.getString("UserID");
							editor.putString("BranchLogo", branchLogo);
							editor.putString("UseridKey",
									userInfo.getString("UserID"));

							editor.putString("studentEnrollmentIdKey",
									userInfo.getString("StudentEnrollmentID"));
							editor.putInt("MainOrganisationId",organisationId);
							editor.putInt("MainUserTypeId",mainUserTypeId);
							if(userInfo.has("OrganisationName")){
								editor.putString("OrganisationNameKey",userInfo.getString("OrganisationName"));
							}else{
								editor.putString("OrganisationNameKey", getString(R.string.app_name));
							}

							editor.putInt("MainStudentEnrollmentId", customerStudentId);

							// Committed before the next screen starts, so that screen can read
							// these ids from preferences.
							editor.commit();


							// The OTP path needs all six parent contact fields. A missing one
							// throws and ends in the network error dialog, the same as the ids
							// above.
							if(isOTPSecurityEnabled) {
								Intent OTPIntent = new Intent(
										getAppContext(),
										ParentDetailsSelectionForLoginActivity.class);
								OTPIntent.putExtra("FatherName",userInfo.getString("FatherName"));
								OTPIntent.putExtra("FatherPhone",userInfo.getString("FatherPhone"));
								OTPIntent.putExtra("FatherEmail",userInfo.getString("FatherEmailID"));
								OTPIntent.putExtra("MotherName",userInfo.getString("MotherName"));
								OTPIntent.putExtra("MotherPhone",userInfo.getString("MotherPhone"));
								OTPIntent.putExtra("MotherEmail",userInfo.getString("MotherEmailID"));
								OTPIntent.putExtra("UserId",loggedInUserId);
								OTPIntent.putExtra("StudentEnrollmentId",customerStudentId);
								OTPIntent.putExtra("OrgId",organisationId);
								OTPIntent.putExtra("IsChangePassword", isChangePassword);
								OTPIntent.putExtra("MaskEmail", isMaskEmail);
								OTPIntent.putExtra("MaskMobile",isMaskMobile);
								startActivity(OTPIntent);
								finish();
								return;
							}else {
								// A value of 1 opens a non-cancelable password-change dialog. Any
								// other value finishes the login.
								if(isChangePassword == 1) {
									AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(LoginActivity.this));
									alertDialog.setMessage("Your password has expired. Please set a new password.");
									alertDialog.setPositiveButton("OK", new ChangePasswordDialogListener2(this));
									alertDialog.setCancelable(false);
									dialog = alertDialog.create();
								}else{
									// "isloggedin" is set only on this path, not on the OTP or
									// password-change paths.
									editor.putBoolean("isloggedin", true);
									editor.commit();
									Intent profileIntent = new Intent(
											getAppContext(),
											ProfileActivity.class);
									// UserID must parse as an int. A non-numeric id throws before
									// startActivity and ends in the network error dialog.
									profileIntent.putExtra("UserId", Integer.parseInt(loggedInUserId));
									profileIntent.putExtra("StudentEnrollmentId",customerStudentId);
									profileIntent.putExtra("MainBranchId",defaultBranchId);
									startActivity(profileIntent);
									finish();
									return;
								}
							}
						}
						// Shows whichever dialog the status branch chose. The success paths return
						// before reaching this point.
						dialog.show();

					}
					// Also returns when the result property is absent, so in that case no dialog
					// appears at all.
					return;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Reached when response is null or when any step of parsing throws.
			UiUtils.showNetworkErrorDialog(LoginActivity.this);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		analytics.setCurrentScreen(this, "PAGE_LOGIN", null);

	}

	@Override
	public void onStop() {

		// The client is disconnected only if something connected it.
		if(apiClient != null && apiClient.isConnected()) {
			apiClient.disconnect();

		}

		// The spinner is dismissed when the screen stops. A login still running later finds it not
		// showing and skips its own dismiss.
		if(loadingSpinner != null && loadingSpinner.isShowing()){
			loadingSpinner.dismiss();
		}

		super.onStop();

	}

	/**
	 * Request code 100 is the one onActivityResult matches for scan results.
	 */
	public final void startScanner(){
		Intent scanIntent = new Intent(getApplicationContext(), MCBScannerActivity.class);
		startActivityForResult(scanIntent, 100);
	}

	/**
	 * Accepts a URL only when its lowercased host is a fixed domain, any subdomain of it, or equal
	 * to webUrl's host ignoring case. Plain text with no parsable host is rejected. Because the
	 * suffix test includes a leading dot, a host that just ends with the domain's letters, without
	 * the dot, does not match.
	 */
	private boolean isTrustedScanHost(String url, String webUrl) {
		String host = Uri.parse(url).getHost();
		if (host == null) {
			return false;
		}
		host = host.toLowerCase(Locale.ROOT);
		if (host.equals("schoolhub.example") || host.endsWith(".schoolhub.example")) {
			return true;
		}
		String webHost = webUrl == null ? null : Uri.parse(webUrl).getHost();
		return webHost != null && host.equalsIgnoreCase(webHost);
	}

	/**
	 * Passes the current scanResult as "URL" with an empty title.
	 */
	public final void openWebView(){
		Intent webviewIntent = new Intent(getApplicationContext(), WebViewActivity.class);
		webviewIntent.putExtra("URL", scanResult);
		webviewIntent.putExtra("Title", "");
		startActivity(webviewIntent);
	}
	/**
	 * When the camera is already granted the list stays empty and the scanner starts at once.
	 * Otherwise the request is sent with code 124 and the answer arrives in
	 * onRequestPermissionsResult.
	 */
	@TargetApi(23)
	public final void requestCameraPermission() {

		List<String> permissions = new ArrayList<String>();
		List<String> message = new ArrayList<String>();
		if (!addPermissionIfNotGranted(permissions, Manifest.permission.CAMERA))
			message.add("Camera");


		if (permissions.size() > 0) {
			String[] permsArr = new String[permissions.size()];
			permsArr = permissions.toArray(permsArr);
			requestPermissions(permsArr, cameraRequestCode);
		}else {
			startScanner();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if(requestCode == cameraRequestCode) {

			Map<String, Integer> perms = new HashMap<String, Integer>();
			// Camera counts as granted unless the result says otherwise
			perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);


			// Each returned permission overwrites the default with its actual result, index by
			// index.
			for (int i = 0; i < permissions.length; i++) {
				perms.put(permissions[i], grantResults[i]);
			}
			// Check for permissions
			if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

				startScanner();
			} else {

				// When a rationale should be shown the permission is requested again. The denial
				// toast is shown either way.
				if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
					requestCameraPermission();
				}
				Toast.makeText(this, "Camera Permission is Denied", Toast.LENGTH_SHORT).show();
			}
		}else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * Adds the permission to the list whenever it is not granted. It returns false only when it is
	 * not granted and no rationale should be shown, and true in every other case.
	 */
	@TargetApi(23)
	public final boolean addPermissionIfNotGranted(List<String> permissionList,
											  String permission) {
		if (androidx.core.content.ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
			permissionList.add(permission);
			if (!shouldShowRequestPermissionRationale(permission))
				return false;
		}
		return true;
	}

	//show message dialog >>

	public final void showMessageDialog(String message){
		AlertDialog.Builder builder
				= new AlertDialog.Builder(LoginActivity.this);
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setPositiveButton(android.R.string.yes, new LoginDialogCancelListener(this));
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.show();
	}

	//show scan result dialog >>

	public final void showScanResult(){

		// Each call builds a new dialog that shows the raw scanResult, and the dialog is kept in
		// scanDialog for getScanDialog.
		scanDialog = new Dialog(LoginActivity.this);
		scanDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		scanDialog.setContentView(R.layout.scan_dialog);
		scanDialog.setCancelable(true);

		SmartTextView scanResultTxt = (SmartTextView)scanDialog.findViewById(R.id.scan_data_tv);
		scanResultTxt.setSmartText(scanResult );

		Button okBtn = (Button) scanDialog
				.findViewById(R.id.buttonOk);
		okBtn.setOnClickListener(new LoginDialogDismissListener(this));

		try {
			if(scanDialog!=null) {
				scanDialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Only the GPS provider decides the result. A throwing provider query leaves the value false.
	 */
	public final boolean isGpsEnabled() {
		LocationManager manager = (LocationManager) getAppContext().getSystemService( Context.LOCATION_SERVICE );

		boolean gps_enabled = false,network_enabled = false;

		try {
			gps_enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		} catch(Exception ex) {}

		try {
			network_enabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		} catch(Exception ex) {}
		return gps_enabled ;
	}

	/**
	 * Adds only the location services API. Connection is left to other code, and onStop
	 * disconnects if connected.
	 */
	public synchronized void buildApiClient() {
		GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
		builder.addApi( LocationServices.API);
		apiClient = builder.build();

	}

}
