/*
 * Runs the app's main drawer screen. It reads the signed-in user's ids and links from shared
 * preferences, fetches the menu modules with a SOAP call in MenuLoadTask, and builds the drawer
 * rows from them. It then opens the screen named by the launching intent, or the home fragment
 * when none is named. Screen choices mostly end in showFragment, which swaps a fragment into the
 * content container under a tag and closes the drawer; fee and store keys start separate
 * activities instead. The same key-to-screen mapping is repeated in onNavigationItemSelected,
 * openMenuItem and openTargetFragment. The online-classes key needs a second network round trip
 * through ZoomIntegrationTask before its fragment appears.
 */
package com.dalbenia.srigayatri.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.squareup.picasso.RequestCreator;
import app.listeners.NavigationCancelListener;
import app.listeners.NavigationDialogCancelListener;
import app.listeners.NavigationHomeClickListener;
import app.listeners.NavigationItemClickListener;
import app.listeners.NavigationListTask;
import app.listeners.NavigationLogoutListener;
import app.listeners.NavigationNoOpClickListener;
import app.listeners.NavigationProfileClickListener;
import app.listeners.LogoutDialogListener;
import app.listeners.SchoolApi;
import app.adapter.AccountAdapter;
import app.database.DatabaseHelper;
import app.ui.fragments.AnecdotesFragment;
import app.ui.fragments.CoursePacksFragment;
import app.ui.fragments.PaymentFragment;
import app.ui.fragments.PaymentsFragment;
import app.ui.fragments.AcademicYearFragment;
import app.ui.fragments.AdmissionEnquiryFragment;
import app.ui.fragments.AnnouncementsFragment;
import app.ui.fragments.AttendanceFragment;
import app.ui.fragments.CalendarTabsFragment;
import app.ui.fragments.ChangeViewFragment;
import app.ui.fragments.ClassDiaryFragment;
import app.ui.fragments.ConcernFormFragment;
import app.ui.fragments.DailyLogFragment;
import app.ui.fragments.DisciplineFragment;
import app.ui.fragments.DynamicFormsFragment;
import app.ui.fragments.EvaluationReportFragment;
import app.ui.fragments.EventCalendarFragment2;
import app.ui.fragments.EventsFragment;
import app.ui.fragments.ExamsFragment;
import app.ui.fragments.FeedbackFormFragment;
import app.ui.fragments.FeeFilterFragment;
import app.ui.fragments.GroupConversationsFragment;
import app.ui.fragments.HandBookFragment;
import app.ui.fragments.HealthTabsFragment;
import app.ui.fragments.HomeFragment;
import app.ui.fragments.ImpressAccountFragment;
import app.ui.fragments.LearningFragment;
import app.ui.fragments.LibraryFragment;
import app.ui.fragments.LunchMenuFragment;
import app.ui.fragments.MessageTabsFragment;
import app.ui.fragments.ObjectiveExamsFragment;
import app.ui.fragments.ObjectiveExamsFragment2;
import app.ui.fragments.OnlineExamsFragment;
import app.ui.fragments.OtherExamsReportFragment;
import app.ui.fragments.ParentChatFragment;
import app.ui.fragments.ReportCardFragment;
import app.ui.fragments.TimetableFragment;
import app.ui.fragments.TransportInfoFragment;
import app.model.MenuItem2;
import app.model.ModuleData;
import app.model.ListItem;
import app.util.AppUtils;
import app.util.LoadingDialog;
import app.util.RoundedBitmapTransformation;
import app.util.UiUtils;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the listener for drawer menu items and as the click listener for the alert OK button
 * and the social icons; onClick tells the views apart by comparing references, not ids.
 */
public class NavigationActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    public String registerId;
    /**
     * A value of 1 makes the gate pass toolbar item visible and any other value hides it. It is
     * set from the first parsed menu module in MenuLoadTask and read again whenever
     * onCreateOptionsMenu runs.
     */
    public int gatePassFlag;
    /**
     * Static, so each new instance of this activity replaces the helper left by the previous one,
     * and the helper stays reachable after the activity is destroyed.
     */
    public static DatabaseHelper imageCacheHelper = null;
    /**
     * alertDialog is built once in onCreate and reused; dismissing it through its OK button sends
     * the user to the login screen.
     */
    public Dialog alertDialog, progressDialog = null;
    public TextView alertText, alertOkButton;

    public FirebaseAnalytics analytics;

    public ImageView facebookIcon, youtubeIcon, twitterIcon, instagramIcon, webIcon, blogIcon;
    public LinearLayout socialMediaLayout;


    /**
     * The id strings start as "0" and are overwritten from preferences in onCreate. MenuLoadTask
     * runs organisationId, userTypeId and branchId through Integer.parseInt, so a non-numeric
     * stored value makes the menu call fail and shows the network error dialog. menuTitle, when
     * not empty, replaces the default screen title chosen in openTargetFragment.
     */
    public String schoolName = "", userId = "0", organisationName = "", enrollmentId = "0", menuTitle = "";
    /**
     * targetActivity holds the screen key from the ToActivity extra. openTargetFragment reads it
     * after the menu loads; null, empty or the text "null" all lead to the home screen.
     */
    public String targetActivity = null, organisationId = "0", userTypeId = "0", branchId = "0",
            defaultTitle = "";
    public String locationName = "", academicYearId = "0";
    public boolean firstLoad = true;

    public LinearLayout accountsLayout;
    /**
     * Static, so the preferences object and its editor are shared by every instance and stay
     * assigned after this activity ends; onCreate reassigns both each time.
     */
    public static SharedPreferences prefs = null;
    public static SharedPreferences.Editor prefsEditor = null;
    public LoadingDialog loadingSpinner;
    /**
     * Application context rather than the activity, so static holders and toasts shown from it do
     * not keep a finished activity alive.
     */
    public static Context appContext;

    public AccountAdapter dialogHelperRef = null;

    /**
     * Kept as fields so MenuLoadTask can change gate pass visibility if the toolbar menu was
     * inflated before the menu data arrived.
     */
    public MenuItem gatePassItem, manageAccountsItem;

    /**
     * Parsed modules from the menu service. buildNavMenu draws one section per module and one row
     * per item in it; MenuLoadTask replaces the whole list on each successful load.
     */
    public ArrayList<ModuleData> menuModules = new ArrayList<ModuleData>();
    public NavigationView navigationView;
    public ScrollView scrollView;
    public Typeface robotoTypeface;
    public static RelativeLayout manageAccountLayout;
    public static TableLayout accountsTable;
    public ImageView downArrow;

    /**
     * siblingCount above 1 shows the manage accounts toolbar item. changedLanguageId is sent with
     * the menu request and defaults to 0 when never stored.
     */
    public int siblingCount, changedLanguageId;
    /**
     * For each of these links, onClick treats a null value, an empty string or the literal text
     * "null" as no link and shows a toast instead of opening a browser.
     */
    public String tumblrUrl = "", twitterUrl = "", blogUrl = "", linkedInUrl = "", instagramUrl = "", youtubeUrl = "", branchWebsiteUrl = "", branchName, facebookUrl = "";

    public static ArrayList<ListItem> sideMenuEntries = new ArrayList<ListItem>();
    /**
     * Static pointer to the current instance, set in onCreate and cleared in onDestroy. The error
     * dialogs in both tasks and showManageAccounts go through it.
     */
    public static Activity activeActivity;

    /**
     * Filled in onCreate from the build and package info; if the package lookup throws, the
     * version name and store link stay empty.
     */
    public String playStoreLink = "", deviceModel = "", deviceManufacturer = "", deviceInfo = "", appVersionName = "", packageName = "", deviceId = "";
    public boolean menuReady = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);

        // Reports this screen to analytics under a fixed name and turns collection on for the app.
        analytics = FirebaseAnalytics.getInstance(this);
        analytics
                .setCurrentScreen(this, "Slider Home Screen", null /* class override */);
        analytics
                .setAnalyticsCollectionEnabled(true);

        // Set before the menu task starts, so the network error dialog shown from its callbacks
        // has an activity to attach to.
        activeActivity = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Zero elevation removes the shadow under the toolbar.
        getSupportActionBar().setElevation(0.0F);
        appContext = getApplicationContext();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation button to the drawer; syncState makes its icon
        // match whether the drawer is currently open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        Bundle extras = getIntent().getExtras();
        // Without extras, targetActivity stays null and menuTitle stays empty, so
        // openTargetFragment later falls back to the home screen with default titles.
        if (extras != null) {
            targetActivity = extras.getString("ToActivity");
            // The empty-string default keeps menuTitle non-null, which openTargetFragment relies
            // on when it calls menuTitle.length().
            menuTitle = extras.getString("MenuTitle", "");
        }


        imageCacheHelper = new DatabaseHelper(appContext);

        loadingSpinner = new LoadingDialog(this, R.drawable.spinner_loading_imag);
        prefs = appContext.getSharedPreferences("", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Passing the field as the default keeps the starting 0 when no count was ever stored,
        // which hides the manage accounts item.
        siblingCount = prefs.getInt("SiblingCount", siblingCount);

        organisationName = prefs.getString("OrganisationNameKey", organisationName);
        enrollmentId = prefs.getString("studentEnrollmentIdKey", enrollmentId);
        userId = prefs.getString("UseridKey", userId);
        organisationId = prefs.getString("orgnizationIdKey", organisationId);
        userTypeId = prefs.getString("UserTypeIdKey", userTypeId);
        branchId = prefs.getString("BranchIdKey", branchId);
        locationName = prefs.getString("LocationName", locationName);
        academicYearId = prefs.getString("AcademicyearIdKey", academicYearId);

        // Loaded once here and reused for the header text views in bindHeaderViews.
        robotoTypeface = Typeface.createFromAsset(appContext.getAssets(), "Roboto-Regular.ttf");


        facebookUrl = prefs.getString("FacebookURL", facebookUrl);
        tumblrUrl = prefs.getString("TumblerURL", tumblrUrl);
        instagramUrl = prefs.getString("InstagramURL", instagramUrl);
        branchWebsiteUrl = prefs.getString("BranchWebsiteUrl", branchWebsiteUrl);
        linkedInUrl = prefs.getString("LinkedInURL", linkedInUrl);
        changedLanguageId = prefs.getInt("ChangedLanguageId", 0);
        twitterUrl = prefs.getString("TwitterURL", twitterUrl);
        youtubeUrl = prefs.getString("YouTubeURL", youtubeUrl);
        branchName = prefs.getString("branchnameKey", branchName);
        // bindHeaderViews reads navigationView, prefs and robotoTypeface, so it has to run after
        // all three are assigned above.
        bindHeaderViews();

        // Runtime permission requests exist only from API 23 upward; below that, permissions are
        // granted at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestCameraPermission();
        }


        registerId = prefs.getString("RegisterId", "");

        deviceModel = android.os.Build.MODEL;
        deviceManufacturer = android.os.Build.MANUFACTURER;
        // Joins the platform, maker and model with commas, giving a string of the form
        // "Android,<manufacturer>,<model>".
        deviceInfo = "Android," + deviceManufacturer + "," + deviceModel;
        // getPackageInfo can throw when the package is not found; the catch only logs, leaving the
        // version and store link empty.
        try {
            deviceId = UiUtils.getDeviceId(this);
            packageName = getApplicationContext().getPackageName();
            PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, 0);
            appVersionName = packageInfo.versionName;
            Log.v("", "versionName:: " + appVersionName);
            // Builds the public store page address for this package by appending the package name
            // as the id query value.
            playStoreLink = "https://play.google.com/store/apps/details?id=" + packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The alert dialog is built once here and reused; its text view is filled by whoever shows
        // it.
        alertDialog = new Dialog(this, R.style.Theme_Dialog);
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.dimAmount = 5.0f;
        alertDialog.getWindow().setAttributes(lp);
        // The dim amount set on the layout params takes effect only with FLAG_DIM_BEHIND set on
        // the window.
        alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        alertDialog.setContentView(R.layout.dialog_alert);
        // A tap outside closes the dialog without the OK action, so the login redirect in onClick
        // does not happen.
        alertDialog.setCanceledOnTouchOutside(true);
        alertText = (TextView) alertDialog.findViewById(R.id.alert_text);
        alertOkButton = (TextView) alertDialog.findViewById(R.id.ok_alert_dialog);

        // OK is handled in onClick, which dismisses the dialog, opens the login screen and
        // finishes this activity.
        alertOkButton.setOnClickListener(this);


        facebookIcon = (ImageView) findViewById(R.id.facebook);
        youtubeIcon = (ImageView) findViewById(R.id.youtube);
        twitterIcon = (ImageView) findViewById(R.id.twitter);
        socialMediaLayout = (LinearLayout) findViewById(R.id.social_media_ll);
        webIcon = (ImageView) findViewById(R.id.web);

        // Each icon shares this activity's onClick, which picks the stored link for the tapped
        // icon.
        facebookIcon.setOnClickListener(this);
        youtubeIcon.setOnClickListener(this);
        twitterIcon.setOnClickListener(this);
        webIcon.setOnClickListener(this);
        // Starts the menu fetch; the first content screen is only shown after it succeeds.
        loadMenuList();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);

        gatePassItem = menu.findItem(R.id.gate_pass);
        if (gatePassItem != null) {
            if (gatePassFlag == 1) {
                gatePassItem.setVisible(true);
            } else {
                gatePassItem.setVisible(false);
            }
        }

        manageAccountsItem = menu.findItem(R.id.action_manage_accounts);
        // With two accounts stored the item shows; with zero or one it stays hidden.
        if (siblingCount > 1) {
            manageAccountsItem.setVisible(true);
        } else {
            manageAccountsItem.setVisible(false);
        }

        // This runs only when the menu is a MenuBuilder, making its optional icons visible.
        if (menu instanceof MenuBuilder) {
            MenuBuilder m = (MenuBuilder) menu;
            m.setOptionalIconsVisible(true);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        activeActivity = null;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        Intent intent;

        switch (id) {
            case R.id.notifications:
                intent = new Intent(NavigationActivity.this, NotificationsActivity.class);
                startActivity(intent);
                break;
            case R.id.change_password:
                intent = new Intent(NavigationActivity.this, ChangePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.gate_pass:
                return requestGatePass(item);
            case R.id.action_home:
                return navigateToHome(item);
            case R.id.action_logout:

                // Wraps the activity in a theme context so the confirmation dialog uses
                // MyDialogTheme styling; the YES and NO handlers receive this activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(NavigationActivity.this, R.style.MyDialogTheme));
                builder.setMessage("Are you sure you want logout");
                builder.setPositiveButton("YES", new NavigationLogoutListener(this));
                builder.setNegativeButton("NO", new NavigationCancelListener(this));
                builder.show();

                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (menu != null) {
            // Compares only the simple class name, so any class with that simple name, in whatever
            // package, takes this path.
            if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
                try {
                    Method m = menu.getClass().getDeclaredMethod(
                            "setOptionalIconsVisible", boolean.class);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (NoSuchMethodException e) {

                } catch (Exception e) {
                    // A missing method is ignored by the empty catch above, but any other
                    // reflection failure is rethrown unchecked and ends the call with a crash.
                    throw new RuntimeException(e);
                }
            }
        }
        return super.onMenuOpened(featureId, menu);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        Fragment fragment = null;
        String menuKey = "";
        Intent intent;

        menuKey = item.getTitleCondensed().toString();
        // These three checks ignore case, but the switch below matches exact case, so a key such
        // as "Home" matches no case there and leaves fragment null.
        if (menuKey.equalsIgnoreCase("feedetails")) {
            intent = new Intent(NavigationActivity.this, FeeActivity.class);
            startActivity(intent);
            return true;
        } else if (menuKey.equalsIgnoreCase("schoolstore")) {
            intent = new Intent(NavigationActivity.this, SchoolStoreHomeActivity.class);
            startActivity(intent);
            return true;
        } else if (menuKey.equalsIgnoreCase("zoom_online_classes")) {
            runZoomTask(item.getTitle().toString(), menuKey);
            return true;
        }

        switch (menuKey) {
            case "home":
                // Concatenating with an empty string turns the Spanned from Html.fromHtml into a
                // plain String, so only the branch name's text is kept and the small style is
                // dropped.
                String titleHome = "" + Html.fromHtml("<small>" + branchName + "</small>");
                setTitle(titleHome);
                fragment = new HomeFragment();
                break;
            case "announcements":
                fragment = new AnnouncementsFragment();
                break;
            case "studentdailylogreport":
                fragment = new DailyLogFragment();
                break;
            case "eventcalendar":
                fragment = new CalendarTabsFragment();
                break;
            case "gallery":
                fragment = new FeeFilterFragment();
                break;
            case "assignments":
                fragment = new AcademicYearFragment();
                break;
            case "feedetails":
                intent = new Intent(NavigationActivity.this, FeeActivity.class);
                startActivity(intent);
                break;
            case "reportcard":
                fragment = new ReportCardFragment();
                break;
            case "classdiary":
                fragment = new ClassDiaryFragment();
                break;
            case "timetable":
                fragment = new TimetableFragment();
                break;
            case "messages":
                fragment = new MessageTabsFragment();
                break;
            case "attendance":
                fragment = new AttendanceFragment();
                break;
            case "monthlyevents":
                fragment = new EventsFragment();
                break;
            case "transportinfo":
                fragment = new TransportInfoFragment();
                break;
            case "lunchmenu":
                fragment = new LunchMenuFragment();
                break;
            case "library":
                fragment = new LibraryFragment();
                break;
            case "health":
                fragment = new HealthTabsFragment();
                break;
            case "objectiveexams":
                fragment = new ObjectiveExamsFragment();
                break;
            case "learning":
                fragment = new LearningFragment();
                break;
            case "designmatecoursepacks":
                fragment = new CoursePacksFragment();
                break;
            case "subscribedcoursepacks":
                fragment = new PaymentFragment();
                break;
            case "designmatepayments":
                fragment = new PaymentsFragment();
                break;
            case "onlineexam":
                fragment = new OnlineExamsFragment();
                break;
            case "anecdotes":
                fragment = new AnecdotesFragment();
                break;
            case "chat":
                fragment = new ParentChatFragment();
                break;
            case "parentconcernform":
                fragment = new ConcernFormFragment();
                break;
            case "schoolstore":
                intent = new Intent(NavigationActivity.this, SchoolStoreHomeActivity.class);
                startActivity(intent);
                break;
            case "dynamicforms":
                fragment = new DynamicFormsFragment();
                break;
            case "feedbackforms":
                fragment = new FeedbackFormFragment();
                break;
            case "evaluationreportcard":
                fragment = new EvaluationReportFragment();
                break;
            case "impressaccount":
                fragment = new ImpressAccountFragment();
                break;
            case "hand_book":
                fragment = new HandBookFragment();
                break;
            case "ipeexams":
                fragment = new ObjectiveExamsFragment2();
                break;
            case "siblingenquiry":
                fragment = new AdmissionEnquiryFragment();
                break;
            case "otherexams":
                fragment = new OtherExamsReportFragment();
                break;
            case "conversations":
                fragment = new GroupConversationsFragment();
                break;
            case "Learningonlineexams":
                fragment = new ExamsFragment();
                break;
            case "circular":
                fragment = new EventCalendarFragment2();
                break;
        }
        // The item is marked checked even when no case matched; with a null fragment, showFragment
        // then changes neither the title nor the content.
        item.setChecked(true);

        // The menu key becomes the fragment's tag, which onBackPressed reads to decide whether the
        // home screen is showing.
        showFragment(fragment, item.getTitle().toString(), menuKey);

        return true;
    }

    // Opens the screen that belongs to the given menu key, using the given title
    public boolean openMenuItem(String menuKey, String title) {
        Fragment fragment = null;
        Intent intent;

        if (menuKey.equalsIgnoreCase("feedetails")) {
            intent = new Intent(NavigationActivity.this, FeeActivity.class);
            startActivity(intent);
            return true;
        } else if (menuKey.equalsIgnoreCase("schoolstore")) {
            intent = new Intent(NavigationActivity.this, SchoolStoreHomeActivity.class);
            startActivity(intent);
            return true;
        } else if (menuKey.equalsIgnoreCase("zoom_online_classes")) {
            runZoomTask(title, menuKey);
            return true;
        }

        // The same mapping as onNavigationItemSelected, plus a case for discipline. For home, the
        // caller's title is replaced by the branch name before showFragment uses it.
        switch (menuKey) {
            case "home":
                // Builds the same plain-text branch name as the drawer handler, through the same
                // String concatenation.
                title = "" + Html.fromHtml("<small>" + branchName + "</small>");
                fragment = new HomeFragment();
                break;
            case "announcements":
                fragment = new AnnouncementsFragment();
                break;
            case "studentdailylogreport":
                fragment = new DailyLogFragment();
                break;
            case "eventcalendar":
                fragment = new CalendarTabsFragment();
                break;
            case "gallery":
                fragment = new FeeFilterFragment();
                break;
            case "assignments":
                fragment = new AcademicYearFragment();
                break;
            case "feedetails":
                intent = new Intent(NavigationActivity.this, FeeActivity.class);
                startActivity(intent);
                break;
            case "reportcard":
                fragment = new ReportCardFragment();
                break;
            case "classdiary":
                fragment = new ClassDiaryFragment();
                break;
            case "timetable":
                fragment = new TimetableFragment();
                break;
            case "messages":
                fragment = new MessageTabsFragment();
                break;
            case "attendance":
                fragment = new AttendanceFragment();
                break;
            case "monthlyevents":
                fragment = new EventsFragment();
                break;
            case "transportinfo":
                fragment = new TransportInfoFragment();
                break;
            case "lunchmenu":
                fragment = new LunchMenuFragment();
                break;
            case "library":
                fragment = new LibraryFragment();
                break;
            case "health":
                fragment = new HealthTabsFragment();
                break;
            case "objectiveexams":
                fragment = new ObjectiveExamsFragment();
                break;
            case "learning":
                fragment = new LearningFragment();
                break;
            case "designmatecoursepacks":
                fragment = new CoursePacksFragment();
                break;
            case "subscribedcoursepacks":
                fragment = new PaymentFragment();
                break;
            case "designmatepayments":
                fragment = new PaymentsFragment();
                break;
            case "onlineexam":
                fragment = new OnlineExamsFragment();
                break;
            case "anecdotes":
                fragment = new AnecdotesFragment();
                break;
            case "chat":
                fragment = new ParentChatFragment();
                break;
            case "parentconcernform":
                fragment = new ConcernFormFragment();
                break;
            case "schoolstore":
                intent = new Intent(NavigationActivity.this, SchoolStoreHomeActivity.class);
                startActivity(intent);
                break;
            case "dynamicforms":
                fragment = new DynamicFormsFragment();
                break;
            case "feedbackforms":
                fragment = new FeedbackFormFragment();
                break;
            case "evaluationreportcard":
                fragment = new EvaluationReportFragment();
                break;
            case "impressaccount":
                fragment = new ImpressAccountFragment();
                break;
            case "hand_book":
                fragment = new HandBookFragment();
                break;
            case "ipeexams":
                fragment = new ObjectiveExamsFragment2();
                break;
            case "discipline":
                fragment = new DisciplineFragment();
                break;
            case "siblingenquiry":
                fragment = new AdmissionEnquiryFragment();
                break;
            case "otherexams":
                fragment = new OtherExamsReportFragment();
                break;
            case "conversations":
                fragment = new GroupConversationsFragment();
                break;
            case "Learningonlineexams":
                fragment = new ExamsFragment();
                break;
            case "circular":
                fragment = new EventCalendarFragment2();
                break;
        }

        // For a key with no case, fragment stays null, nothing is shown, and the method still
        // returns true.
        showFragment(fragment, title, menuKey);

        return true;
    }

    /**
     * Replaces the content of content_navigation with the fragment under the given tag, sets the
     * title and closes the drawer. A null fragment skips all three steps, so the title and drawer
     * stay as they were.
     */
    public final void showFragment(Fragment fragment, String title, String menuTag) {

        if (fragment != null) {

            setTitle(title);
            FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
            fragmentManager.replace(R.id.content_navigation, fragment, menuTag);
            // Allows the commit after the activity's state is saved, which can happen when a task
            // callback lands late; the cost is that this swap may be lost if that saved state is
            // restored.
            fragmentManager.commitAllowingStateLoss();

            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
            drawer.closeDrawer(Gravity.START);
        }
    }

    @Override
    public void onClick(View v) {
        String toastMessage = "";
        if (v == alertOkButton) {
            // The redirect happens only while the dialog is showing; a stray second tap after
            // dismissal does nothing.
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
                Intent intent = new Intent(NavigationActivity.this, LoginActivity.class);
                // Marks the login screen as opened from this flow through the From extra.
                intent.putExtra("From", "FromSplash");
                // Finishes the profile screen held in ProfileActivity's static field, if one is
                // set, before the login screen opens.
                if (ProfileActivity.currentActivity != null) {
                    ProfileActivity.currentActivity.finish();
                }
                startActivity(intent);
                finish();
            }
        } else if (v == facebookIcon) {
            // A link counts as present only when it is non-null, not the literal text "null" and
            // not empty.
            if (facebookUrl != null && !facebookUrl.equalsIgnoreCase("null") && facebookUrl.length() > 0) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl));
                    startActivity(intent);
                } catch (Exception e) {
                    // startActivity throws when no installed app can handle the URI, and that case
                    // shows the same message as a missing link.
                    toastMessage = "Facebook Url not found";
                    Toast.makeText(NavigationActivity.appContext, toastMessage, Toast.LENGTH_SHORT).show();
                }

            } else {
                toastMessage = "Facebook Url not found";
                Toast.makeText(NavigationActivity.appContext, toastMessage, Toast.LENGTH_SHORT).show();
            }


        } else if (v == blogIcon) {
            // Same presence rule as the other links: non-null, not empty and not the text "null".
            if (blogUrl != null && blogUrl.length() > 0 && !blogUrl.equalsIgnoreCase("null")) {
                try {
                    Uri blogURL = Uri.parse(blogUrl);
                    Intent blogURLintent = new Intent(Intent.ACTION_VIEW, blogURL);
                    startActivity(blogURLintent);
                } catch (Exception e) {
                    toastMessage = "Blog Url not found";
                    Toast.makeText(NavigationActivity.appContext, toastMessage, Toast.LENGTH_SHORT).show();
                }
            } else {
                toastMessage = "Blog Url not found";
                Toast.makeText(NavigationActivity.appContext, toastMessage, Toast.LENGTH_SHORT).show();
            }

        } else if (v == youtubeIcon) {
            // Opens the stored video channel link under the same rules, with its own toast text.
            if (youtubeUrl != null && youtubeUrl.length() > 0 && !youtubeUrl.equalsIgnoreCase("null")) {
                try {
                    Uri youtubeURL = Uri.parse(youtubeUrl);
                    Intent youtubeURLintent = new Intent(Intent.ACTION_VIEW, youtubeURL);
                    startActivity(youtubeURLintent);
                } catch (Exception e) {
                    toastMessage = "youtube Url not found";
                    Toast.makeText(NavigationActivity.appContext, toastMessage, Toast.LENGTH_SHORT).show();
                }
            } else {
                toastMessage = "youtube Url not found";
                Toast.makeText(NavigationActivity.appContext, toastMessage, Toast.LENGTH_SHORT).show();
            }
        } else if (v == twitterIcon) {
            // Opens the stored short-post link, reusing the same missing-link toast on failure.
            if (twitterUrl != null && twitterUrl.length() > 0 && !twitterUrl.equalsIgnoreCase("null")) {
                try {
                    Uri blogURL = Uri.parse(twitterUrl);
                    Intent blogURLintent = new Intent(Intent.ACTION_VIEW, blogURL);
                    startActivity(blogURLintent);
                } catch (Exception e) {
                    toastMessage = "Twitter Url not found";
                    Toast.makeText(NavigationActivity.appContext, toastMessage, Toast.LENGTH_SHORT).show();
                }
            } else {
                toastMessage = "Twitter Url not found";
                Toast.makeText(NavigationActivity.appContext, toastMessage, Toast.LENGTH_SHORT).show();
            }
        } else if (v == instagramIcon) {
            // When startActivity throws here, the catch shows nothing, unlike the other links.
            if (instagramUrl != null && instagramUrl.length() > 0 && !instagramUrl.equalsIgnoreCase("null")) {
                try {
                    Uri instagramURL = Uri.parse(instagramUrl);
                    Intent instagramURLintent = new Intent(Intent.ACTION_VIEW, instagramURL);
                    startActivity(instagramURLintent);
                } catch (Exception e) {

                }
            } else {
                toastMessage = "Instagram Url not found";
                Toast.makeText(NavigationActivity.appContext, toastMessage, Toast.LENGTH_SHORT).show();
            }

        } else if (v == webIcon) {
            // Opens the branch website link from preferences under the same presence rule.
            if (branchWebsiteUrl != null && branchWebsiteUrl.length() > 0 && !branchWebsiteUrl.equalsIgnoreCase("null")) {
                try {
                    Uri instagramURL = Uri.parse(branchWebsiteUrl);
                    Intent instagramURLintent = new Intent(Intent.ACTION_VIEW, instagramURL);
                    startActivity(instagramURLintent);
                } catch (Exception e) {
                    toastMessage = "Branch Website Url not found";
                    Toast.makeText(NavigationActivity.appContext, toastMessage, Toast.LENGTH_SHORT).show();
                }
            } else {
                toastMessage = "Branch Website Url not found";
                Toast.makeText(NavigationActivity.appContext, toastMessage, Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_navigation);
            // The drawer's home case tags its fragment "home" in lower case, and equalsIgnoreCase
            // still matches it here.
            if (currentFragment != null && currentFragment.getTag().equalsIgnoreCase("Home")) {
                finish();
            } else {
                String titleHome = "" + Html.fromHtml("<small>" + branchName + "</small>");
                showFragment(new HomeFragment(), titleHome, "Home");
            }
        }

    }


    /**
     * Fills the drawer header from preferences: picture, name, enrollment code and class with
     * section, plus the listeners for the profile, add account and logout rows. It reads prefs and
     * robotoTypeface, so it must run after both are set.
     */
    public final void bindHeaderViews() {

        scrollView = (ScrollView) navigationView.findViewById(R.id.scrl);
        downArrow = (ImageView) navigationView.findViewById(R.id.downarrow);
        ImageView imageView = (ImageView) navigationView.findViewById(R.id.icon);
        TextView nameView = (TextView) navigationView.findViewById(R.id.title);
        TextView enrollmentIdView = (TextView) navigationView.findViewById(R.id.enrollmentid);
        TextView classView = (TextView) navigationView.findViewById(R.id.classname);
        RelativeLayout profileLayout = (RelativeLayout) navigationView.findViewById(R.id.rl_icon);
        accountsLayout = (LinearLayout) navigationView.findViewById(R.id.ll_accounts);
        accountsTable = (TableLayout) navigationView.findViewById(R.id.tl_accounts);
        RelativeLayout addAccount = (RelativeLayout) navigationView.findViewById(R.id.rl_addaccount);
        manageAccountLayout = (RelativeLayout) navigationView.findViewById(R.id.rl_manageaccount);
        RelativeLayout enrollmentId = (RelativeLayout) navigationView.findViewById(R.id.rl_enrollmentid);
        RelativeLayout logout = (RelativeLayout) navigationView.findViewById(R.id.rl_logout);

        // Each value defaults to an empty string when missing, so the header shows blank text
        // rather than failing.
        String profilePicUrl = prefs.getString("ProfilePicPath", "");
        String name = prefs.getString("Name", "");
        String className = prefs.getString("Class", "");
        schoolName = prefs.getString("schoolNameURLkey", schoolName);
        String enrolledId = prefs.getString("EnrollmentCode", "");
        String sectionName = prefs.getString("SectionNameKey", "");


        // Tapping the picture area hands control to NavigationProfileClickListener, which receives
        // this activity.
        profileLayout.setOnClickListener(new NavigationProfileClickListener(this));
        RequestCreator r;
        // An empty path loads the placeholder drawable. When a path is given, the same drawable is
        // shown if the load fails.
        if (profilePicUrl.length() > 0) {
            // Loads the stored picture address; if the load fails, the error drawable set on the
            // next line appears.
            r = Picasso.get()
                    .load(profilePicUrl);
            r.error(R.drawable.nopicture);
            r.transform(new RoundedBitmapTransformation(100, 2));
        } else {
            r = Picasso.get()
                    .load(R.drawable.nopicture);
            r.transform(new RoundedBitmapTransformation(100, 2));
        }
        // Scales to 100 by 100 pixels before centre cropping; Picasso rejects centerCrop unless a
        // target size is set.
        r.resize(100, 100);
        r.centerCrop();
        r.into(imageView);

        nameView.setTypeface(robotoTypeface);
        enrollmentIdView.setTypeface(robotoTypeface);
        classView.setTypeface(robotoTypeface);

        nameView.setText(name);
        enrollmentIdView.setText(enrolledId);
        // With class "5" and section "A" this shows "5 - A"; with both missing it shows " - ".
        classView.setText(className + " - " + sectionName);

        addAccount.setOnClickListener(new NavigationNoOpClickListener(this));
        // logout does not read its MenuItem parameter, so passing null is accepted.
        logout.setOnClickListener(v -> logout((MenuItem) null));

    }

    /**
     * Starts MenuLoadTask only when a network is active, available and connected. Otherwise it
     * shows a toast, and neither the drawer rows nor the first screen are built, because
     * openTargetFragment is reached only from MenuLoadTask.
     */
    public final void loadMenuList() {
        ConnectivityManager conectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conectivityManager.getActiveNetworkInfo() != null && conectivityManager.getActiveNetworkInfo().isAvailable() && conectivityManager.getActiveNetworkInfo().isConnected()) {
            new MenuLoadTask().execute();
        } else {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Static access to the application context saved in onCreate; it is null until the first
     * instance has been created.
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Rebuilds the drawer's custom list from menuModules. Each module becomes a section with a
     * heading, and each of its items becomes a row with a label and icon.
     */
    public final void buildNavMenu() {
        LinearLayout homeItem = (LinearLayout) navigationView.findViewById(R.id.ll_main_home);
        // The fixed home row above the generated list gets its own listener.
        homeItem.setOnClickListener(new NavigationHomeClickListener(this));

        LinearLayout menuList = (LinearLayout) navigationView.findViewById(R.id.lst_menu_items);
        LinearLayout menuItemslayout;
        LinearLayout menuitem;
        LinearLayout mainLayout;
        TextView module;
        LinearLayout linearLayout;
        TextView label;
        ImageView icon;
        MenuItem2 menuItem;
        LayoutInflater mInflater = (LayoutInflater) appContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        ModuleData menuNode;
        ArrayList<MenuItem2> menuItems;
        String url;

        // Clearing first makes the rebuild repeatable; without it, a second load would append
        // duplicate sections.
        menuList.removeAllViews();

        for (int i = 0; i < menuModules.size(); i++) {
            menuNode = menuModules.get(i);
            linearLayout = (LinearLayout) mInflater.inflate(R.layout.nav_menu_item, null);
            module = (TextView) linearLayout.findViewById(R.id.nav_item_module);

            menuItemslayout = (LinearLayout) linearLayout.findViewById(R.id.ll_menu_items);

            module.setText(menuNode.getModuleName());

            menuItems = menuNode.getItems();
            for (int j = 0; j < menuItems.size(); j++) {
                menuItem = menuItems.get(j);
                menuitem = (LinearLayout) mInflater.inflate(R.layout.nav_item, null);
                label = (TextView) menuitem.findViewById(R.id.nav_item_label);
                icon = (ImageView) menuitem.findViewById(R.id.nav_item_image);


                mainLayout = (LinearLayout) menuitem.findViewById(R.id.ll_main);
                // Each row's view carries its MenuItem2 as a tag, and every row gets the same
                // listener class.
                mainLayout.setTag(menuItem);

                label.setText(menuItem.getMenuTitle());

                url = menuItem.getIconUrl();
                // A usable icon address must be non-null, non-empty and not the text "null";
                // otherwise the bundled noimage drawable is shown.
                if (url != null && url.length() > 0 && !url.equalsIgnoreCase("null")) {
                    Glide.with(appContext).load(url).into(icon);
                } else {
                    icon.setImageResource(R.drawable.noimage);
                }

                mainLayout.setOnClickListener(new NavigationItemClickListener(this));

                // Rows go into the module's own item container, and the finished section is added
                // to the drawer list after the inner loop.
                menuItemslayout.addView(menuitem);
            }

            menuList.addView(linearLayout);
        }

    }

    @Override
    public void onResume() {
        navigationView.getMenu().clear();
        super.onResume();
    }

    /**
     * Fetches the drawer menu off the main thread. The SOAP reply is kept in field m, since
     * doInBackground returns null, and onPostExecute parses it on the main thread.
     */
    public class MenuLoadTask extends AsyncTask<String, String, String> {
        public SoapObject m;

        @Override
        public void onPreExecute() {
            // The spinner is shown on the main thread before the background call starts, and both
            // callbacks below dismiss it.
            loadingSpinner.show();
        }

        @Override
        public String doInBackground(String... params) {
            // this method runs in background
            try {
                // Any failure here, including a NumberFormatException from a non-numeric stored
                // id, is caught and leaves m null, which onPostExecute turns into the network
                // error dialog.
                m = SchoolApi.getMobileAppMenuList(getAppContext(), Integer.parseInt(organisationId), Integer.parseInt(userTypeId), Integer.parseInt(branchId), changedLanguageId); //service call to get the menu list
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(final String result) {
            // Dismisses only when the dialog is still showing, since an earlier path may already
            // have closed it.
            if (loadingSpinner != null && loadingSpinner.isShowing()) {
                loadingSpinner.dismiss();
            }

            if (m != null) {

                try {
                    // The JSON menu arrives as the text of this single property; if it is absent,
                    // nothing is built and no dialog is shown.
                    if (m.getProperty("GetMobileAppMenuList_NewResult") != null) {
                        String menuString = m.getProperty("GetMobileAppMenuList_NewResult").toString();
                        // A reply of exactly "0" is treated as no menu: the method returns before
                        // the drawer is built or any screen is opened.
                        if(menuString.equals("0")){
                           return;
                        }
                        Gson gson = new Gson();
                        // The Type supplied by NavigationListTask tells Gson what collection to
                        // build from the JSON text.
                        Type listType = new NavigationListTask(this).getType();
                        menuModules.clear();
                        menuModules = gson.fromJson(menuString, listType);
                        if (menuModules != null && menuModules.size() > 0) {
                            // Only the first module's visitor management value is read; it
                            // controls gate pass visibility for the whole menu.
                            ModuleData node = menuModules.get(0);
                            if (node != null) {

                                gatePassFlag = node.getVisitorMgmtEnabled();

                                // Stores the flag so other screens can read it from preferences;
                                // commit writes synchronously on the main thread.
                                prefsEditor.putInt("IsVisitorManagementEnabled", gatePassFlag);
                                prefsEditor.commit();

                                if (gatePassItem != null) {
                                    if (gatePassFlag == 1) {
                                        gatePassItem.setVisible(true);
                                    } else {
                                        gatePassItem.setVisible(false);
                                    }
                                }
                            }
                        }

                        // The drawer is built before the target screen opens, so the menu rows
                        // exist by the time the first fragment appears.
                        buildNavMenu();
                        openTargetFragment();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    // Malformed JSON or any failure while building ends here and shows the same
                    // dialog as a failed call.
                    AppUtils.showNetworkErrorDialog(activeActivity);
                }

            } else {
                AppUtils.showNetworkErrorDialog(activeActivity);
            }

        }

    }

    /**
     * Starts ZoomIntegrationTask with the screen title and key only when a network is connected;
     * otherwise a toast appears and no screen changes.
     */
    public final void runZoomTask(String title, String key) {
        ConnectivityManager conectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conectivityManager.getActiveNetworkInfo() != null && conectivityManager.getActiveNetworkInfo().isAvailable() && conectivityManager.getActiveNetworkInfo().isConnected()) {

            ZoomIntegrationTask zoomIntegrationTask = new ZoomIntegrationTask(title, key);
            zoomIntegrationTask.execute();
        } else {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Fetches the online-class credentials for the organisation in the background, then opens
     * ChangeViewFragment with the key and secret under the online-classes tag.
     */
    public class ZoomIntegrationTask extends AsyncTask<String, String, String> {
        public SoapObject soapResult;
        public String screenTitle, actionKey;

        public ZoomIntegrationTask(String inputTitle, String inputKey) {
            screenTitle = inputTitle;
            actionKey = inputKey;
        }

        @Override
        public void onPreExecute() {
            loadingSpinner.show();
        }

        @Override
        public String doInBackground(String... params) {
            // this method runs in background
            try {
                // Any exception, including a failed organisationId parse, leaves soapResult null,
                // which onPostExecute turns into the network error dialog.
                soapResult = SchoolApi.fetchOnlineClassesIntegrationDetails(NavigationActivity.this.getApplicationContext(), Integer.parseInt(organisationId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(final String result) {
            if (loadingSpinner != null && loadingSpinner.isShowing()) {
                loadingSpinner.dismiss();
            }

            if (soapResult != null) {

                try {
                    if (soapResult.getProperty("Get_OnlineClassesIntegrationDetails_StudentResult") != null) {
                        // The reply property holds a JSON array as text; new JSONArray throws on
                        // anything else, and the catch below shows the error dialog.
                        String assessmentClassesString = soapResult.getProperty("Get_OnlineClassesIntegrationDetails_StudentResult").toString();

                        JSONArray jsonArray = new JSONArray(assessmentClassesString);
                        String apiKey = "", apiSecret = "";
                        // With an empty array, the key and secret stay empty strings and the
                        // fragment is still shown with them.
                        if (jsonArray.length() > 0) {
                            JSONObject assessmentClassesObject = jsonArray.getJSONObject(0);
                            // getString throws when SDKKey or SDKSecret is missing, which sends
                            // control to the error dialog.
                            apiKey = assessmentClassesObject.getString("SDKKey");
                            apiSecret = assessmentClassesObject.getString("SDKSecret");

                            // The token value is discarded, but getString still throws if JWTToken
                            // is missing, so its presence is required for the screen to open.
                            assessmentClassesObject.getString("JWTToken");
                        }

                        ChangeViewFragment extraFragment = new ChangeViewFragment(apiKey, apiSecret);
                        // The tag matches the online-classes menu key, the same one onBackPressed
                        // compares against "Home".
                        showFragment(extraFragment, screenTitle, "zoom_online_classes");

                    } else {
                        // A reply without the expected property gets the same error dialog as a
                        // failed call.
                        UiUtils.showNetworkErrorDialog(activeActivity);
                    }


                } catch (Exception e) {
                    e.printStackTrace();

                    UiUtils.showNetworkErrorDialog(activeActivity);
                }
            } else {
                UiUtils.showNetworkErrorDialog(activeActivity);
            }
        }

    }

    /**
     * Opens the screen named by targetActivity once the menu has loaded. Matching ignores case;
     * each known key picks a fragment, a tag and a default title, and a non-empty menuTitle
     * replaces that title. Fee and store keys start activities and return early, and the
     * online-classes key hands off to runZoomTask.
     */
    public final void openTargetFragment() {
        Fragment fragment = null;
        String actionBarTitle = "";
        String tag = "";

        // Null, empty or the text "null" all mean no target, and the home fragment is shown tagged
        // "Home".
        if (targetActivity == null || targetActivity.length() == 0 || targetActivity.equalsIgnoreCase("null")) {
            String titleHome = "" + Html.fromHtml("<small>" + branchName + "</small>");


            showFragment(new HomeFragment(), titleHome, "Home");
        } else if (targetActivity.equalsIgnoreCase("announcements")) {
            fragment = new AnnouncementsFragment();
            tag = "announcements";
            actionBarTitle = "Announcements";
            // For example, a menuTitle of "Notices" replaces the default "Announcements" title; an
            // empty menuTitle keeps the default.
            if (menuTitle.length() > 0) {
                actionBarTitle = menuTitle;
            }
        } else if (targetActivity.equalsIgnoreCase("eventcalendar")) {
            fragment = new CalendarTabsFragment();
            tag = "eventcalendar";
            actionBarTitle = "Event Calendar";

            if (menuTitle.length() > 0) {
                actionBarTitle = menuTitle;
            }

        } else if (targetActivity.equalsIgnoreCase("gallery")) {
            fragment = new FeeFilterFragment();
            actionBarTitle = "Photo Gallery";

            tag = "gallery";
            if (menuTitle.length() > 0) {
                actionBarTitle = menuTitle;
            }

        } else if (targetActivity.equalsIgnoreCase("assignments")) {
            fragment = new AcademicYearFragment();
            tag = "assignments";
            actionBarTitle = "Assignments";
            if (menuTitle.length() > 0) {
                actionBarTitle = menuTitle;
            }


        } else if (targetActivity.equalsIgnoreCase("feedetails")) {


            // Returns right after starting the activity, so showFragment is not called with the
            // still-null fragment.
            Intent intent = new Intent(NavigationActivity.this, FeeActivity.class);
            startActivity(intent);
            return;

        } else if (targetActivity.equalsIgnoreCase("reportcard")) {

            fragment = new ReportCardFragment();
            tag = "reportcard";
            actionBarTitle = "Report Card";
            if (menuTitle.length() > 0) {
                actionBarTitle = menuTitle;
            }


        } else if (targetActivity.equalsIgnoreCase("classdiary")) {
            fragment = new ClassDiaryFragment();
            actionBarTitle = "Daily Diary";

            tag = "classdiary";
            if (menuTitle.length() > 0) {
                actionBarTitle = menuTitle;
            }
        } else if (targetActivity.equalsIgnoreCase("timetable")) {
            fragment = new TimetableFragment();
            actionBarTitle = "Timetable";
            tag = "timetable";
            if (menuTitle.length() > 0) {
                actionBarTitle = menuTitle;
            }

        } else if (targetActivity.equalsIgnoreCase("messages")) {
            fragment = new MessageTabsFragment();
            actionBarTitle = "Messages";

            tag = "messages";
            if (menuTitle.length() > 0) {
                actionBarTitle = menuTitle;
            }
        } else if (targetActivity.equalsIgnoreCase("attendance")) {
            fragment = new AttendanceFragment();
            actionBarTitle = "Attendance";

            tag = "attendance";
            if (menuTitle.length() > 0) {
                actionBarTitle = menuTitle;
            }

        } else if (targetActivity.equalsIgnoreCase("monthlyevents")) {
            fragment = new EventsFragment();
            actionBarTitle = "Monthly Events";
            tag = "monthlyevents";

            if (menuTitle.length() > 0) {
                actionBarTitle = menuTitle;
            }
        } else if (targetActivity.equalsIgnoreCase("transportinfo")) {
            fragment = new TransportInfoFragment();
            actionBarTitle = "Transport";
            tag = "transportinfo";

            if (menuTitle.length() > 0) {
                actionBarTitle = menuTitle;
            }
        } else if (targetActivity.equalsIgnoreCase("lunchmenu")) {
            fragment = new LunchMenuFragment();
            actionBarTitle = "Lunch Menu";
            tag = "lunchmenu";

            if (menuTitle.length() > 0) {
                actionBarTitle = menuTitle;
            }
        } else if (targetActivity.equalsIgnoreCase("library")) {
            fragment = new LibraryFragment();
            actionBarTitle = "Library";
            tag = "library";
            if (menuTitle.length() > 0) {
                actionBarTitle = menuTitle;
            }
        } else if (targetActivity.equalsIgnoreCase("health")) {
            fragment = new HealthTabsFragment();
            actionBarTitle = "Health";
            tag = "health";
            if (menuTitle.length() > 0) {
                actionBarTitle = menuTitle;
            }
        } else if (targetActivity.equalsIgnoreCase("objectiveexams")) {
            fragment = new ObjectiveExamsFragment();
            tag = "objectiveexams";
            actionBarTitle = "Objective Exams";
            if (menuTitle.length() > 0) {
                actionBarTitle = menuTitle;
            }
        } else if (targetActivity.equalsIgnoreCase("learning")) {
            fragment = new LearningFragment();
            tag = "learning";
            actionBarTitle = "Learning";
            if (menuTitle.length() > 0) {
                actionBarTitle = menuTitle;
            }
        } else if (targetActivity.equalsIgnoreCase("designmatecoursepacks") || targetActivity.equalsIgnoreCase("subscribedcoursepacks")
                || targetActivity.equalsIgnoreCase("designmatepayments")) {
            // The course pack screens: packs to buy, the packs bought, and their payments.
            fragment = targetActivity.equalsIgnoreCase("designmatecoursepacks") ? new CoursePacksFragment()
                    : targetActivity.equalsIgnoreCase("subscribedcoursepacks") ? new PaymentFragment() : new PaymentsFragment();
            // The tag is the lower-cased key, so "SubscribedCoursePacks" becomes
            // "subscribedcoursepacks" whatever case the intent used.
            tag = targetActivity.toLowerCase();
            actionBarTitle = "Course Packs";
            if (menuTitle.length() > 0) {
                actionBarTitle = menuTitle;
            }
        } else if (targetActivity.equalsIgnoreCase("onlineexam")) {
            fragment = new OnlineExamsFragment();
            tag = "onlineexam";
            actionBarTitle = "Online Exams";
            if (menuTitle.length() > 0) {
                actionBarTitle = menuTitle;
            }

        } else if (targetActivity.equalsIgnoreCase("anecdotes")) {
            fragment = new AnecdotesFragment();
            tag = "anecdotes";
            actionBarTitle = "Anecdotes";
            if (menuTitle.length() > 0) {
                actionBarTitle = menuTitle;
            }

        } else if (targetActivity.equalsIgnoreCase("chat")) {
            fragment = new ParentChatFragment();
            tag = "chat";
            actionBarTitle = "Chat";
            if (menuTitle.length() > 0) {
                actionBarTitle = menuTitle;
            }
        } else if (targetActivity.equalsIgnoreCase("parentconcernform")) {
            fragment = new ConcernFormFragment();
            tag = "parentconcernform";
            actionBarTitle = "Parent Concern Form";
            if (menuTitle.length() > 0) {
                actionBarTitle = menuTitle;
            }

        } else if (targetActivity.equalsIgnoreCase("schoolstore")) {


            Intent intent = new Intent(NavigationActivity.this, SchoolStoreHomeActivity.class);
            startActivity(intent);
            return;

        } else if (targetActivity.equalsIgnoreCase("dynamicforms")) {
            fragment = new DynamicFormsFragment();
            tag = "dynamicforms";
            actionBarTitle = "Student Forms";
            if (menuTitle.length() > 0) {
                actionBarTitle = menuTitle;
            }
        } else if (targetActivity.equalsIgnoreCase("feedbackforms")) {
            fragment = new FeedbackFormFragment();
            tag = "feedbackforms";
            actionBarTitle = "Feedback Forms";
            if (menuTitle.length() > 0) {
                actionBarTitle = menuTitle;
            }
        } else if (targetActivity.equalsIgnoreCase("evaluationreportcard")) {
            fragment = new EvaluationReportFragment();
            tag = "evaluationreportcard";
            actionBarTitle = "Evaluation Report Card";
            if (menuTitle.length() > 0) {
                actionBarTitle = menuTitle;
            }
        } else if (targetActivity.equalsIgnoreCase("impressaccount")) {
            fragment = new ImpressAccountFragment();
            tag = "impressaccount";
            actionBarTitle = "Impress Account";
            if (menuTitle.length() > 0) {
                actionBarTitle = menuTitle;
            }
        } else if (targetActivity.equalsIgnoreCase("hand_book")) {
            fragment = new HandBookFragment();
            tag = "hand_book";
            actionBarTitle = "Hand Book";
            if (menuTitle.length() > 0) {
                actionBarTitle = menuTitle;
            }
        } else if (targetActivity.equalsIgnoreCase("ipeexams")) {
            fragment = new ObjectiveExamsFragment2();
            tag = "ipeexams";
            actionBarTitle = "IPE Exams";
            if (menuTitle.length() > 0) {
                actionBarTitle = menuTitle;
            }
        } else if (targetActivity.equalsIgnoreCase("discipline")) {
            fragment = new DisciplineFragment();
            tag = "discipline";
            actionBarTitle = "Discipline";
            if (menuTitle.length() > 0) {
                actionBarTitle = menuTitle;
            }
        } else if (targetActivity.equalsIgnoreCase("siblingenquiry")) {
            fragment = new AdmissionEnquiryFragment();
            tag = "siblingenquiry";
            actionBarTitle = "Sibling Enquiry";
            if (menuTitle.length() > 0) {
                actionBarTitle = menuTitle;
            }
        } else if (targetActivity.equalsIgnoreCase("otherexams")) {
            fragment = new OtherExamsReportFragment();
            tag = "otherexams";
            actionBarTitle = "Other Exams";
            if (menuTitle.length() > 0) {
                actionBarTitle = menuTitle;
            }
        } else if (targetActivity.equalsIgnoreCase("conversations")) {
            fragment = new GroupConversationsFragment();
            tag = "conversations";
            actionBarTitle = "Conversation";
            if (menuTitle.length() > 0) {
                actionBarTitle = menuTitle;
            }
        } else if (targetActivity.equalsIgnoreCase("Learningonlineexams")) {
            fragment = new ExamsFragment();
            tag = "Learningonlineexams";
            actionBarTitle = "Learning Online Exam";
            if (menuTitle.length() > 0) {
                actionBarTitle = menuTitle;
            }
        } else if (targetActivity.equalsIgnoreCase("circular")) {
            fragment = new EventCalendarFragment2();
            tag = "circular";
            actionBarTitle = "Circular";
            if (menuTitle.length() > 0) {
                actionBarTitle = menuTitle;
            }

        } else if (targetActivity.equalsIgnoreCase("zoom_online_classes")) {

            String toolbarTitle = "Online Classes";
            String webPageKey = "zoom_online_classes";

            if (menuTitle.length() > 0) {
                toolbarTitle = menuTitle;
            }

            // The task shows its own fragment after the network reply, so this method returns
            // without calling showFragment.
            runZoomTask(toolbarTitle, webPageKey);


            return;

        } else if (targetActivity.equalsIgnoreCase("studentdailylogreport")) {
            fragment = new DailyLogFragment();
            tag = "studentdailylogreport";

            actionBarTitle = "Student Daily Log";
            if (menuTitle.length() > 0) {
                actionBarTitle = menuTitle;
            }

        } else {
            // An unknown key shows nothing and leaves the content area empty.
            return;
        }


        // Reached only when a key matched a fragment case, so fragment is non-null here.
        showFragment(fragment, actionBarTitle, tag);
    }

    /**
     * Opens the profile tabs screen; the item parameter is not read.
     */
    public boolean showProfile(MenuItem item) {
        Intent intent = new Intent(NavigationActivity.this, ProfileTabsActivity.class);
        startActivity(intent);
        return true;
    }

    /**
     * Shows home tagged "Home" with the branch name as plain-text title, matching what
     * onBackPressed checks for.
     */
    public boolean navigateToHome(MenuItem item) {
        String titleHome = "" + Html.fromHtml("<small>" + branchName + "</small>");

        showFragment(new HomeFragment(), titleHome, "Home");
        return true;
    }

    /**
     * Starts the add-sibling screen from the application context; the item parameter is not read.
     */
    public boolean addAccount(MenuItem item) {
        Intent intent = new Intent(getApplicationContext(), AddSiblingsActivity.class);
        startActivity(intent);
        return true;
    }

    /**
     * Finishes the activity held in activeActivity, if set, and then this one.
     */
    public boolean showManageAccounts(MenuItem item) {
        if (activeActivity != null) {
            activeActivity.finish();
        }
        finish();

        return true;
    }

    /**
     * Asks for confirmation before logging out. The YES and NO handlers are LogoutDialogListener
     * and NavigationDialogCancelListener, which differ from the pair used by the toolbar logout
     * item.
     */
    public boolean logout(MenuItem item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(NavigationActivity.this, R.style.MyDialogTheme));
        builder.setMessage("Are you sure you want logout");
        builder.setPositiveButton("YES", new LogoutDialogListener(this));
        builder.setNegativeButton("NO", new NavigationDialogCancelListener(this));
        builder.show();
        return true;
    }

    /**
     * Opens the gate pass screen from the application context; reached from the toolbar item that
     * gatePassFlag makes visible.
     */
    public boolean requestGatePass(MenuItem item) {
        Intent intent = new Intent(getApplicationContext(), GatePassTabbedActivity.class);
        startActivity(intent);
        return true;
    }

    /**
     * Opens the info screen; the item parameter is not read.
     */
    public boolean showInfo(MenuItem item) {
        Intent intent = new Intent(this, InfoActivity.class);
        startActivity(intent);
        return true;
    }

    /**
     * Appends the package name to the store address held in a string resource and opens it in a
     * viewer activity.
     */
    public boolean rateTheApp(MenuItem item) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.playstore_url) + getPackageName()));
        startActivity(intent);
        return true;
    }
}
