/*
 * Adds a parent login to the local student store. onClick validates the typed username and
 * password, enforces an account cap and a duplicate check, and then checkConnectionAndLogin starts
 * AccountLoginTask. The task calls SchoolApi.checkParentLogin off the UI thread and, back on the
 * UI thread, reads the JSON Status and Message. Depending on Status it shows a server message,
 * offers an upgrade, or writes every returned student into DatabaseHelper. Fields set in onCreate
 * and onClick (username, password, source, deviceId, registerId, deviceInfo, appVersion,
 * packageName) are the shared state the task reads, so onCreate and initViews must run before any
 * click.
 */
package com.dalbenia.srigayatri.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.app.AlertDialog;

import app.listeners.AddAccountCancelListener;
import app.listeners.OpenAccountUrlDialogListener;
import app.listeners.SchoolApi;
import app.database.DatabaseHelper;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that hosts the login form, the custom alert dialog, the loading spinner and the login
 * task; it handles its own clicks through onClick.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class AddAccountActivity extends AppCompatActivity implements View.OnClickListener
{

	/**
	 * Static, so the face loaded in onCreate is shared by every instance and stays set after this
	 * screen is finished.
	 */
	public static Typeface typeface;

	public EditText usernameEdit;
	public ShowHidePasswordEditText passwordEdit;


	public TextView forgotPasswordText, rememberMeText;

	/**
	 * Kept so onDestroy can cancel a login still in flight.
	 */
	public AsyncTask<String, String,String> loginTask;
	public LoadingDialog loadingSpinner;
	public Button loginButton;
	/**
	 * source is the "From" extra of the launching Intent; "FromSplash" and "FromProfile" are the
	 * values compared against it, and "FromSplash" changes both validation and how results are
	 * stored.
	 */
	public String username, password, source;
	/**
	 * Static, filled from UiUtils in onCreate and sent with every login call.
	 */
	public static String deviceId;
	public SharedPreferences preferences;
	public SharedPreferences.Editor preferencesEditor;
	public String TAG = AddAccountActivity.class.getName();

	public String appVersion = "";
	public String packageName = "";
	public String storeUrl = "";
	public String text = "";
	public FirebaseAnalytics analytics;
    public DatabaseHelper studentDatabase = null;


	/**
	 * Read from preferences in onCreate; it stays null when the "RegisterId" key is absent,
	 * because the default passed is this still-unset field.
	 */
	public String registerId;
	public String deviceModel = "";
	public String deviceManufacturer = "";
	public String deviceInfo = "";

	/**
	 * Static accessors give AccountLoginTask a single route to the dialog and spinner fields of
	 * the activity that launched it.
	 */
	public static LoadingDialog getLoadingSpinner(AddAccountActivity mainActivity) {
		return mainActivity.loadingSpinner;
	}

	public static void showMessage(AddAccountActivity mainActivity, String s) {
		mainActivity.showAlertDialog(s);
	}

	public static TextView getAlertText(AddAccountActivity mainActivity) {
		return mainActivity.alertText;
	}

	public static Dialog getAlertDialog(AddAccountActivity mainActivity) {
		return mainActivity.alertDialog;
	}

	/**
	 * alertText and alertDialog come from the custom dialog_alert layout built in initViews and
	 * show the server's Message when Status is 0; okAlertText closes it.
	 */
	public TextView alertText, okAlertText;
	public Dialog alertDialog;


	/**
	 * Builds a fresh themed, non-cancelable dialog on every call, so the user can close it only
	 * through the positive button, whose handler is AddAccountCancelListener.
	 */
	public final void showAlertDialog(String paramString)
	{
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.MyDialogTheme));
		localBuilder.setMessage(paramString);
		localBuilder.setCancelable(false);
		localBuilder.setPositiveButton(android.R.string.yes, new AddAccountCancelListener(this));
		localBuilder.setIcon(android.R.drawable.ic_dialog_alert);
		localBuilder.show();
	}

	public ConnectivityManager connectivityManager;

	/**
	 * The network is queried again on each tap. The task starts only when there is an active
	 * network that reports both available and connected; otherwise nothing is sent and a toast is
	 * shown.
	 */
	public final void checkConnectionAndLogin ()
	{
		connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected())
		{
			loginTask = new AccountLoginTask().execute();
		} else
		{
			Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Must run after setContentView, because it looks up the views of activity_addaccount. It also
	 * builds the spinner and custom dialog that onClick and the login task use later.
	 */
	public final void initViews()
	{
		loginButton = (Button) findViewById(R.id.login_textview);
		forgotPasswordText = (TextView) findViewById(R.id.forgot_password_textview);

		loginButton.setTypeface(typeface);
		forgotPasswordText.setTypeface(typeface);
		usernameEdit = (EditText) findViewById(R.id.username_edit);
		passwordEdit = (ShowHidePasswordEditText) findViewById(R.id.password_edit);

		usernameEdit.setTypeface(typeface);
		passwordEdit.setTypeface(typeface);
		loginButton.setOnClickListener(this);
		forgotPasswordText.setOnClickListener(this);
		loadingSpinner = new LoadingDialog(this, R.drawable.spinner_loading_imag);
		rememberMeText = (TextView) findViewById(R.id.rememberme_text);
		rememberMeText.setTypeface(typeface);

		// The custom dialog is created once and then reused: each Status 0 response only replaces
		// its text and shows it again.
		alertDialog = new Dialog(this, R.style.Theme_Dialog);
		WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
		layoutParams.dimAmount = 5.0F;
		alertDialog.getWindow().setAttributes(layoutParams);
		alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		alertDialog.setContentView(R.layout.dialog_alert);
		// Unlike the builder dialog in showAlertDialog, this one can be closed by tapping outside
		// it as well as through okAlertText.
		alertDialog.setCanceledOnTouchOutside(true);
		alertText = (TextView) alertDialog.findViewById(R.id.alert_text);
		okAlertText = (TextView)alertDialog.findViewById(R.id.ok_alert_dialog);
		okAlertText.setOnClickListener(this);
	}

	@Override
	public void onClick(View view)
	{
		// Views are compared by reference, so only the login button and the custom dialog's OK
		// text do anything here.
		if (view == loginButton)
		{
			// Spaces anywhere in the fields are removed, not only at the ends, so " ab c " becomes
			// "abc". That stripped value is what gets validated, sent to the server and stored.
			username = usernameEdit.getText().toString();
			username = username.replace(" ", "");
			password = passwordEdit.getText().toString();
			password = password.replace(" ", "");
			if ((username != null) && (username.length() > 0) && !username.equals(""))
			{
				if ((password != null) && (password.length() > 0) && !password.equals(""))  {

					// The login goes ahead only while getAccounts reports 4 or fewer rows. For
					// example, 4 stored rows still proceed, while 5 show the toast.
					if (studentDatabase.getAccounts().getCount() <= 4)
					{
						// Coming from the splash screen skips the duplicate check, because that
						// path clears all stored accounts before inserting the response. Other
						// sources are blocked when the same username and password already exist.
						if (source.equalsIgnoreCase("FromSplash") || !studentDatabase.accountExists(username,password))
						{
							checkConnectionAndLogin();
						}else {
							showAlertDialog("Account already exists!!");
						}

					}else
					{
						Toast.makeText(getApplicationContext(), "You can not add more than 4 accounts!", Toast.LENGTH_SHORT).show();

					}

				}else {
					Toast.makeText(getApplicationContext(), "Enter Password",Toast.LENGTH_SHORT).show();
				}
			}else
			{
				Toast.makeText(getApplicationContext(), "Enter Username",Toast.LENGTH_SHORT).show();
			}

		}else if (view == okAlertText) {
			// Dismissing only when showing avoids acting on a dialog that is already closed.
			if (alertDialog != null && alertDialog.isShowing()) {
				alertDialog.dismiss();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addaccount);
		//Obtain the FirebaseAnalytics instance.
		analytics = FirebaseAnalytics.getInstance(this);
		// deviceId, registerId and deviceInfo are gathered before any click can happen, because
		// the background login reads them directly from the fields.
		deviceId = UiUtils.getDeviceId(this);
		// Assumes the launching Intent carries an extras Bundle with "From"; source is compared
		// with equalsIgnoreCase in later methods.
		Bundle b = getIntent().getExtras();
		source = b.getString("From");
		int sdk = android.os.Build.VERSION.SDK_INT;
		// The typeface has to be loaded before initViews, which applies it to every text view.
		typeface = Typeface.createFromAsset(this.getAssets(), "Roboto-Regular.ttf");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Add Student");


        studentDatabase = new DatabaseHelper(this);

		preferences = getSharedPreferences("", 0);
		preferencesEditor = preferences.edit();
		registerId = preferences.getString("RegisterId", registerId);

		deviceModel = android.os.Build.MODEL;
		deviceManufacturer = android.os.Build.MANUFACTURER;
		// deviceInfo has the form "Android,<manufacturer>,<model>", joined with commas and no
		// spaces.
		deviceInfo = "Android,"+deviceManufacturer+","+deviceModel;

		// initViews must come before the setText calls below and before any click handler runs.
		initViews();
		try {
			// appVersion and packageName are sent with the login. If the package lookup fails,
			// appVersion stays "" and storeUrl stays empty, while packageName keeps its value.
			packageName = getApplicationContext().getPackageName();
			PackageInfo pInfo = getPackageManager().getPackageInfo(packageName, 0);
			appVersion = pInfo.versionName;
			storeUrl = "https://play.google.com/store/apps/details?id=" +packageName;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Both fields start empty whenever the activity is created.
		usernameEdit.setText("");
		passwordEdit.setText("");

	}

	@Override
	public void onDestroy()
	{
		// cancel(true) also allows the worker thread to be interrupted. Once cancelled,
		// onPostExecute is not called, so no dialog or database write happens after destruction.
		if (loginTask != null)
		{
             loginTask.cancel(true);
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
	{
		// Key code 4 is KeyEvent.KEYCODE_BACK. Back always finishes this screen whatever the
		// source, and the event is consumed, so the default handling does not run.
		if (paramInt == 4)
		{
			if (source.equalsIgnoreCase("FromProfile"))
			{
			}
			finish();
			return true;
		}
		return super.onKeyDown(paramInt, paramKeyEvent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The action bar up arrow, enabled in onCreate, is sent through the normal back
			// handling.
			case android.R.id.home:
				this.onBackPressed();
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}
	@Override
	public void onPause()
	{
		// The spinner is dismissed on pause so it is not left showing over another screen.
		// onPostExecute checks isShowing before dismissing it again.
		if (loadingSpinner.isShowing())
		{
			loadingSpinner.dismiss();

		}
		super.onPause();


	}

	/**
	 * Inner, non-static task: it reads username, password and the device fields of the enclosing
	 * activity and writes its results into that activity's database and dialogs.
	 */
	public class AccountLoginTask extends AsyncTask<String, String, String>
	{
		/**
		 * The SOAP result is passed from doInBackground to onPostExecute through this field, not
		 * through the String result, which is always null.
		 */
		public SoapObject response;
		public AddAccountActivity activity = AddAccountActivity.this;

		@Override
		public String doInBackground(String... params)
		{
			try
			{
				// Any exception leaves response null, and onPostExecute then shows the network
				// error message.
				response = SchoolApi.checkParentLogin(getApplicationContext(), username, password, deviceId, registerId, deviceInfo, appVersion, packageName);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(String result)
		{
			// The server reply is a JSON object string in the CHK_Parentlogin_LatestResult
			// property. Status 0 shows Message, -1 asks for an upgrade, and any other value treats
			// Message as a JSON array of student records.
			if (response != null)
			{
				try {
					if (response.getProperty("CHK_Parentlogin_LatestResult") != null) {
						String string = response.getProperty("CHK_Parentlogin_LatestResult").toString();
						JSONObject jsonObject = new JSONObject(string);
						int status = jsonObject.getInt("Status");
						String message = jsonObject.getString("Message");
						if (status == 0)
						{
							// Status 0: the spinner is closed first, then the reusable custom
							// dialog shows the server text as it is.
							getLoadingSpinner(AddAccountActivity.this).dismiss();
							getAlertText(AddAccountActivity.this).setText(message);
							getAlertDialog(AddAccountActivity.this).show();


						} else if (status == -1)
						{
							// Status -1: the OK handler gets this task instance, whose activity
							// field refers to the enclosing activity.
							getLoadingSpinner(AddAccountActivity.this).dismiss();
							// Use the Builder class for convenient dialog construction
							AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(AddAccountActivity.this, R.style.MyDialogTheme));
							builder.setMessage("There is newer version of this application available, click OK to upgrade now?");
							builder.setPositiveButton("OK", new OpenAccountUrlDialogListener(this));
							builder.setCancelable(false);
							Dialog dialog = builder.create();
							dialog.show();
						} else
						{
							try
							{


							// The analytics event is logged before Message is parsed, so it is
							// recorded even if the array below fails to parse.
							Bundle bundle = new Bundle();
							bundle.putString("user_name", username);
							analytics.logEvent("EVENT_ADD_ACCOUNT", bundle);

							JSONArray jsonArray = new JSONArray(message);
							// Stored accounts are cleared only after the array has parsed, so an
							// unparseable reply from the splash path keeps the old data. A failure
							// during the inserts can leave a partial set.
							if (source.equalsIgnoreCase("FromSplash")){
								studentDatabase.clearAccounts();
							}
							// One row is inserted per array element, each carrying the login's
							// username and password. An empty array inserts nothing but still
							// finishes the screen.
							for (int i = 0; i < jsonArray.length(); i++)
							{
								JSONObject jsonObject1 = jsonArray.getJSONObject(i);

								String fullName, locationName, locationId, organisationName, organisationId, branchName, branchId, branchAddress, section,
										className, academicYear, enrollmentCode, dateOfBirth, gender, transportInfo, fatherName, motherName, fatherPhone, fatherEmail,
										motherPhone, motherEmail, studentReferencesCode, classGroupName, address, photo, academicYearId, classId, branchSectionId,
										userId, enrollmentId, studentReferencesCodeZB, teacherName,bloodGroup,aadhaarNumber, userTypeId,studentGuid,branchGuid;


								// Every key is optional: a missing key becomes "" rather than
								// throwing. getString converts numbers to their text form.
								if (jsonObject1.has("FullName"))
								{
									fullName = jsonObject1.getString("FullName");
								} else
								{
									fullName = "";
								}

								if (jsonObject1.has("LocationName"))
								{
									locationName = jsonObject1.getString("LocationName");
								} else
								{
									locationName = "";
								}

								if (jsonObject1.has("LocationID"))
								{
									locationId = jsonObject1.getString("LocationID");
								} else
								{
									locationId = "";
								}


								if (jsonObject1.has("OrganisationName"))
								{
									organisationName = jsonObject1.getString("OrganisationName");
								} else
								{
									organisationName = "";
								}

								if (jsonObject1.has("OrganisationID"))
								{
									organisationId = jsonObject1.getString("OrganisationID");
								} else
								{
									organisationId = "";
								}


								if (jsonObject1.has("BranchName"))
								{
									branchName = jsonObject1.getString("BranchName");
								} else
								{
									branchName = "";
								}

								if (jsonObject1.has("BranchID"))
								{
									branchId = jsonObject1.getString("BranchID");
								} else
								{
									branchId = "";
								}

								if (jsonObject1.has("BranchAddress"))
								{
									branchAddress = jsonObject1.getString("BranchAddress");
								} else
								{
									branchAddress = "";
								}

								if (jsonObject1.has("Section"))
								{
									section = jsonObject1.getString("Section");
								} else
								{
									section = "";
								}

								if (jsonObject1.has("ClassName"))
								{
									className = jsonObject1.getString("ClassName");
								} else
								{
									className = "";
								}

								if (jsonObject1.has("AcademicYear"))
								{
									academicYear = jsonObject1.getString("AcademicYear");
								} else
								{
									academicYear = "";
								}

								if (jsonObject1.has("StudentEnrollmentCode"))
								{
									enrollmentCode = jsonObject1.getString("StudentEnrollmentCode");
								} else
								{
									enrollmentCode = "";
								}

								if (jsonObject1.has("DateOfBirth"))
								{
									dateOfBirth = jsonObject1.getString("DateOfBirth");
								} else
								{
									dateOfBirth = "";
								}

								if (jsonObject1.has("Gender"))
								{
									gender = jsonObject1.getString("Gender");
								} else
								{
									gender = "";
								}

								if (jsonObject1.has("TransportInfo"))
								{
									transportInfo = jsonObject1.getString("TransportInfo");
								} else
								{
									transportInfo = "";
								}

								if (jsonObject1.has("FatherName"))
								{
									fatherName = jsonObject1.getString("FatherName");
								} else
								{
									fatherName = "";
								}

								if (jsonObject1.has("MotherName"))
								{
									motherName = jsonObject1.getString("MotherName");
								} else
								{
									motherName = "";
								}

								if (jsonObject1.has("FatherPhone"))
								{
									fatherPhone = jsonObject1.getString("FatherPhone");
								} else
								{
									fatherPhone = "";
								}

								if (jsonObject1.has("FatherEmailID"))
								{
									fatherEmail = jsonObject1.getString("FatherEmailID");
								} else
								{
									fatherEmail = "";
								}

								if (jsonObject1.has("MotherPhone"))
								{
									motherPhone = jsonObject1.getString("MotherPhone");
								} else
								{
									motherPhone = "";
								}

								if (jsonObject1.has("MotherEmailID"))
								{
									motherEmail = jsonObject1.getString("MotherEmailID");
								} else
								{
									motherEmail = "";
								}

								if (jsonObject1.has("StudentReferencesCode"))
								{
									studentReferencesCode = jsonObject1.getString("StudentReferencesCode");
								} else
								{
									studentReferencesCode = "";
								}

								if (jsonObject1.has("ClassGroupName"))
								{
									classGroupName = jsonObject1.getString("ClassGroupName");
								} else
								{
									classGroupName = "";
								}

								if (jsonObject1.has("Address"))
								{
									address = jsonObject1.getString("Address");
								} else
								{
									address = "";
								}

								if (jsonObject1.has("PhotoUpload"))
								{
									photo = jsonObject1.getString("PhotoUpload");
								} else
								{
									photo = "";
								}

								if (jsonObject1.has("AcademicYearID"))
								{
									academicYearId = jsonObject1.getString("AcademicYearID");
								} else
								{
									academicYearId = "";
								}

								if (jsonObject1.has("ClassID"))
								{
									classId = jsonObject1.getString("ClassID");
								} else
								{
									classId = "";
								}

								if (jsonObject1.has("BranchSectionID"))
								{
									branchSectionId = jsonObject1.getString("BranchSectionID");
								} else
								{
									branchSectionId = "";
								}

								String busNo, busDriver;
								if (jsonObject1.has("BusDriverContactNo"))
								{
									busNo = jsonObject1.getString("BusDriverContactNo");
								} else
								{
									busNo = "";
								}

								if (jsonObject1.has("BusDriverName"))
								{
									busDriver = jsonObject1.getString("BusDriverName");
								} else
								{
									busDriver = "";
								}

								// The photo path is made usable as a URL: "img\a b.jpg" becomes
								// "img/a%20b.jpg". Only this converted form is stored.
								String str = photo.replace("\\", "/");
								str = str.replace(" ", "%20");

								if (jsonObject1.has("StudentEnrollmentId"))
								{
									enrollmentId = jsonObject1.getString("StudentEnrollmentId");
								} else
								{
									enrollmentId = "";
								}

								if (jsonObject1.has("UserID"))
								{
									userId = jsonObject1.getString("UserID");
								} else
								{
									userId = "";
								}

								// Reads the same key as studentReferencesCode, so both values
								// passed to insertStudent are always equal.
								if (jsonObject1.has("StudentReferencesCode"))
								{
									studentReferencesCodeZB = jsonObject1.getString("StudentReferencesCode");
								} else
								{
									studentReferencesCodeZB = "";
								}
								if (jsonObject1.has("ClassTeacherName"))
								{
									teacherName = jsonObject1.getString("ClassTeacherName");
								} else
								{
									teacherName = "";
								}

								if (jsonObject1.has("BloodGroup"))
								{
									bloodGroup = jsonObject1.getString("BloodGroup");
								} else
								{
									bloodGroup = "";
								}

								if (jsonObject1.has("AadhaarNumber"))
								{
									aadhaarNumber = jsonObject1.getString("AadhaarNumber");
								} else
								{
									aadhaarNumber = "";
								}
								if (jsonObject1.has("UserTypeID"))
								{
									userTypeId = jsonObject1.getString("UserTypeID");
								} else
								{
									userTypeId = "";
								}

								if (jsonObject1.has("StudentGUID"))
								{
									studentGuid = jsonObject1.getString("StudentGUID");
								} else
								{
									studentGuid = "";
								}
								if (jsonObject1.has("BranchGUID"))
								{
									branchGuid = jsonObject1.getString("BranchGUID");
								} else
								{
									branchGuid = "";
								}

								// The GUIDs of the last element overwrite those of earlier ones in
								// the editor.
								preferencesEditor.putString("StudentGUID",studentGuid);
								preferencesEditor.putString("BranchGUID",branchGuid);


                                // The argument order must match insertStudent exactly. For
                                // example, str comes after address and before userId, and username
                                // and password sit between branchSectionId and organisationId.
                                studentDatabase.insertStudent(fullName, locationName, organisationName, branchName, branchAddress, section, className, academicYear, enrollmentCode, dateOfBirth,
										 gender, transportInfo, fatherName, motherName, fatherPhone, fatherEmail, motherPhone, motherEmail, studentReferencesCode,
										classGroupName, address, str, userId, enrollmentId, academicYearId, classId, branchSectionId, username, password, organisationId,
										locationId, branchId, busNo,busDriver,teacherName,studentReferencesCodeZB, aadhaarNumber, bloodGroup, userTypeId,studentGuid,branchGuid);

							}

							// On the splash path the profile screen is opened before this one
							// finishes; on every other path the user simply returns to the
							// previous screen.
							if (source.equalsIgnoreCase("FromSplash"))
							{
								Intent i = new Intent(AddAccountActivity.this, ProfileActivity.class);
								startActivity(i);
							}
							finish();

						} catch (JSONException et) {
								// A malformed student array gives this toast and leaves the screen
								// open for another attempt.
								Toast.makeText(AddAccountActivity.this,"Something went wrong, please try again!!",Toast.LENGTH_LONG).show();
								et.printStackTrace();
							}

					}

				} else {
					// Reached when the expected result property is missing, and handled the same
					// way as having no response at all.
					showMessage(AddAccountActivity.this,"A network error occurred while communicating with the server. Please check your internet connection!");
				}
			} catch (Exception ex) {
            // Catches any other failure, such as Message or Status missing from the reply object.
            Toast.makeText(AddAccountActivity.this,"Something went wrong, please try again!!",Toast.LENGTH_LONG).show();
		    ex.printStackTrace();
					}
           }else
			{
			showMessage(AddAccountActivity.this,"A network error occurred while communicating with the server. Please check your internet connection!");
			}

			// Runs after every branch, so the spinner is closed even on error paths that did not
			// dismiss it themselves.
			if (AddAccountActivity.getLoadingSpinner(AddAccountActivity.this).isShowing())
			{
				AddAccountActivity.getLoadingSpinner(AddAccountActivity.this).dismiss();

			}
		}

		@Override
		public void onPreExecute()
		{
			// Runs on the UI thread before doInBackground, so the spinner is visible for the whole
			// network call.
			getLoadingSpinner(AddAccountActivity.this).show();

		}
	}


	@Override
	public void onResume()
	{
		super.onResume();
		// Reports this screen under "PAGE_ADD_ACCOUNT" each time it comes to the front, not only
		// when it is first created.
		analytics.setCurrentScreen(this, "PAGE_ADD_ACCOUNT", null);
	}

}
