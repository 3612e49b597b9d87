/*
 * Builds the home screen of a school app: a profile header, a grid of favourite menus fetched from
 * a SOAP service, and a logout / change-password options menu. onCreate copies the session values
 * (ids, names, social URLs) from shared preferences into fields. Each onResume calls setupViews,
 * which binds the views, loads the profile picture and calls loadMenus. loadMenus starts
 * MenuLoadTask when a network is connected. The task parses the JSON result into favouriteMenus,
 * appends social-media entries and hands the list to GridMenuAdapter, whose taps come back to
 * onMenuClicked for routing.
 */
package com.dalbenia.srigayatri.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.app.AlertDialog;

import app.adapter.GridMenuAdapter;
import app.database.DatabaseHelper;
import app.listener.MenuClickListener;
import app.listeners.ProfileMenuCancelListener;
import app.listeners.ProfileMenuLogoutListener;
import app.listeners.SchoolApi;
import app.model.ListItem;
import app.model.MenuItem2;
import app.util.AppUtils;
import app.util.LoadingDialog;
import app.util.RoundedBitmapTransformation;
import app.util.UiUtils;

import com.squareup.picasso.RequestCreator;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.utils.MyGridView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONObject;

public class MenuHomeActivity extends BaseActivity implements View.OnClickListener, MenuClickListener {
    public DatabaseHelper helper = null;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    public String facebookUrl = "";
    /**
     * These ids default to "0" and are later passed through Integer.parseInt in MenuLoadTask, so
     * stored values must be numeric text.
     */
    public String userId = "0";
    public String studentEnrollmentId = "0";
    public String organisationId = "0";
    public String userTypeId = "0";
    public String branchId = "0";
    public String tumblrUrl = "";
    public String twitterUrl = "";
    public String blogUrl = "";
    public String linkedInUrl = "";
    public String instagramUrl = "";
    public String youTubeUrl = "";
    /**
     * Set in onCreate to the most recently created instance; onMenuClicked finishes through it and
     * onResume logs analytics through it.
     */
    public static AppCompatActivity currentActivity;
    public LoadingDialog progressDialog;
    public ArrayList<ListItem> menuItems = new ArrayList<ListItem>();
    /**
     * Filled by MenuLoadTask and given to GridMenuAdapter; each cell corresponds to one entry,
     * server menus first and social entries after them.
     */
    public ArrayList<MenuItem2> favouriteMenus = new ArrayList<>();
    public MenuClickListener itemClickListener;
    public String placeholder = "";
    public TextView titleView, branchView;
    public ImageView profileIcon;
    public ImageView facebookIcon, youtubeIcon, instagramIcon, twitterIcon, pinterestIcon, googlePlusIcon, blogIcon;
    public String profilePicPath = "";
    public String organisationName, userName, branchName;
    public MyGridView menuGrid;
    public RelativeLayout profileLayout;
    public ConnectivityManager connectivityManager;
    public String academicYearId = "0";
    public LinearLayout socialMediaLayout;

    public FirebaseAnalytics analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_home);
        currentActivity = this;
        itemClickListener = this;
        analytics = FirebaseAnalytics.getInstance(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        preferences = getSharedPreferences("", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        // organisationName has no initial value, so a missing key leaves it null and the action
        // bar title empty.
        organisationName = preferences.getString("OrganisationNameKey", organisationName);
        userId = preferences.getString("UseridKey", userId);
        studentEnrollmentId = preferences.getString("studentEnrollmentIdKey", studentEnrollmentId);
        organisationId = preferences.getString("orgnizationIdKey", organisationId);
        userTypeId = preferences.getString("UserTypeIdKey", userTypeId);
        branchId = preferences.getString("BranchIdKey", branchId);
        facebookUrl = preferences.getString("FacebookURL", facebookUrl);
        tumblrUrl = preferences.getString("TumblerURL", tumblrUrl);
        instagramUrl = preferences.getString("InstagramURL", instagramUrl);
        academicYearId = preferences.getString("AcademicyearIdKey", academicYearId);
        linkedInUrl = preferences.getString("LinkedInURL", linkedInUrl);
        profilePicPath = preferences.getString("ProfilePicPath", profilePicPath);
        userName = preferences.getString("Name", userName);
        branchName = preferences.getString("branchnameKey", branchName);
        twitterUrl = preferences.getString("TwitterURL", twitterUrl);
        youTubeUrl = preferences.getString("YouTubeURL", youTubeUrl);
        getSupportActionBar().setTitle(organisationName);
        // Runtime permissions exist only from API 23 (M), so the request is skipped on older
        // devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestCameraPermission();
        }
    }

    /**
     * Runs on every onResume, so views are re-bound, the picture reloaded and the menu list
     * fetched again each time the screen returns to the front.
     */
    public final void setupViews() {
        // Created here rather than in onCreate; onPause relies on onResume having run first so
        // this is not null.
        progressDialog = new LoadingDialog(this, R.drawable.spinner_loading_imag);
        titleView = (TextView) findViewById(R.id.title);
        branchView = (TextView) findViewById(R.id.branch);
        profileIcon = (ImageView) findViewById(R.id.icon);
        profileLayout = (RelativeLayout) findViewById(R.id.details);
        menuGrid = (MyGridView) findViewById(R.id.grd_menus);
        profileLayout.setOnClickListener(this);
        socialMediaLayout = (LinearLayout) findViewById(R.id.social_media_ll);
        titleView.setText(userName);
        branchView.setText(branchName);
        RequestCreator picasso;
        // The stored path may be the literal text "null" as well as empty or missing; all three
        // fall back to the bundled default image.
        if (profilePicPath != null && !profilePicPath.equalsIgnoreCase("null") && profilePicPath.length() > 0) {
            picasso = Picasso.get().load(profilePicPath);
        } else {
            picasso = Picasso.get().load(R.drawable.default_student);
        }
        // RequestCreator calls return the same builder, so these separate calls still configure
        // the single request that into() finally runs.
        picasso.transform(new RoundedBitmapTransformation(100, 2));
        picasso.resize(100, 100);
        picasso.centerCrop();
        picasso.into(profileIcon);
        facebookIcon = (ImageView) findViewById(R.id.facebook);
        facebookIcon.setOnClickListener(this);
        youtubeIcon = (ImageView) findViewById(R.id.youtube);
        youtubeIcon.setOnClickListener(this);
        pinterestIcon = (ImageView) findViewById(R.id.pinterest);
        twitterIcon = (ImageView) findViewById(R.id.twitter);
        instagramIcon = (ImageView) findViewById(R.id.instagram);
        googlePlusIcon = (ImageView) findViewById(R.id.googleplus);
        pinterestIcon.setOnClickListener(this);
        twitterIcon.setOnClickListener(this);
        instagramIcon.setOnClickListener(this);
        googlePlusIcon.setOnClickListener(this);
        blogIcon = (ImageView) findViewById(R.id.blog);
        blogIcon.setOnClickListener(this);
        loadMenus();
    }

    public final void loadMenus() {
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the toast is shown and the grid keeps whatever adapter it already
        // had.
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            new MenuLoadTask().execute();
        } else {
            Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onClick(View v) {
        if (v == profileLayout) {
            Intent i = new Intent(this, ProfileTabsActivity.class);
            startActivity(i);
        }
        // the social media icons have no action of their own
        if (v == facebookIcon || v == youtubeIcon || v == blogIcon) {
        }
    }

    /**
     * Fetches the favourite menu list off the UI thread and builds the grid on the UI thread; the
     * SOAP result is handed between the two phases through the response field.
     */
    public class MenuLoadTask extends AsyncTask<String, String, String> {
        public SoapObject response;

        @Override
        public String doInBackground(String... params) {
            try {
                // A non-numeric id makes parseInt throw; the exception is caught, response stays
                // null and onPostExecute shows the network error dialog.
                response = SchoolApi.getFavouriteMenuList(getApplicationContext(), Integer.parseInt(organisationId),
                        Integer.parseInt(userTypeId), Integer.parseInt(branchId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            // The dialog is reached through the static accessor; it is shown only if it is not
            // already visible, so overlapping calls do not stack it.
            if (getProgressDialog(MenuHomeActivity.this) != null && !getProgressDialog(MenuHomeActivity.this).isShowing()) {
                getProgressDialog(MenuHomeActivity.this).show();
            }
        }

        @Override
        public void onPostExecute(String result) {
            if (getProgressDialog(MenuHomeActivity.this) != null && getProgressDialog(MenuHomeActivity.this).isShowing()) {
                getProgressDialog(MenuHomeActivity.this).dismiss();
            }
            // A null response covers both a failed call and an exception inside doInBackground.
            if (response != null) {
                try {
                    if (response.getProperty("Get_MobileApp_FavouriteMenuListResult") != null) {
                        String tempRes = response.getProperty("Get_MobileApp_FavouriteMenuListResult").toString();
                        // The service returns "0" when there are no menus; the grid is then left
                        // untouched and the social strip stays visible.
                        if (!tempRes.equals("0")) {
                            JSONArray jsonArray = new JSONArray(tempRes);
                            // Cleared before refilling because every resume refetches; without it
                            // the menus would repeat.
                            favouriteMenus.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                MenuItem2 _item = new MenuItem2();
                                if (jsonObject.has("MenuName")) {
                                    _item.setMenuName(jsonObject.getString("MenuName"));
                                }
                                if (jsonObject.has("MenuTitle")) {
                                    _item.setMenuTitle(jsonObject.getString("MenuTitle"));
                                }
                                // getBoolean throws if the value is not boolean-like; that lands
                                // in the catch below, which toasts and closes the screen.
                                if (jsonObject.has("MenuStatus")) {
                                    _item.setEnabled(jsonObject.getBoolean("MenuStatus"));
                                }
                                if (jsonObject.has("RedirectURL")) {
                                    _item.setRedirectUrl(jsonObject.getString("RedirectURL"));
                                }
                                if (jsonObject.has("WebViewURL")) {
                                    _item.setWebViewUrl(jsonObject.getString("WebViewURL"));
                                }
                                if (jsonObject.has("FavouriteIconURL")) {
                                    _item.setFavouriteIconUrl(jsonObject.getString("FavouriteIconURL"));
                                }
                                if (jsonObject.has("IconURL")) {
                                    _item.setIconUrl(jsonObject.getString("IconURL"));
                                }
                                favouriteMenus.add(_item);
                            }
                            // Social entries carry only a name and title, no URLs, so
                            // onMenuClicked skips its URL branches for them and matches on the
                            // name. Example: three server menus plus configured Facebook and
                            // YouTube URLs give five cells.
                            if (facebookUrl != null && facebookUrl.length() > 0 && !facebookUrl.equalsIgnoreCase("null")) {
                                MenuItem2 _fbItem = new MenuItem2();
                                _fbItem.setMenuName("facebook");
                                _fbItem.setMenuTitle("Facebook");
                                _fbItem.setEnabled(true);
                                favouriteMenus.add(_fbItem);
                            }
                            if (youTubeUrl != null && youTubeUrl.length() > 0 && !youTubeUrl.equalsIgnoreCase("null")) {
                                MenuItem2 _fbItem = new MenuItem2();
                                _fbItem.setMenuName("youtube");
                                _fbItem.setMenuTitle("Youtube");
                                _fbItem.setEnabled(true);
                                favouriteMenus.add(_fbItem);
                            }
                            if (tumblrUrl != null && tumblrUrl.length() > 0 && !tumblrUrl.equalsIgnoreCase("null")) {
                                MenuItem2 _fbItem = new MenuItem2();
                                // onMenuClicked has no "tumbler" branch, so this entry reaches the
                                // final else and is sent to NavigationActivity with that name.
                                _fbItem.setMenuName("tumbler");
                                _fbItem.setMenuTitle("Tumbler");
                                _fbItem.setEnabled(true);
                                favouriteMenus.add(_fbItem);
                            }
                            if (instagramUrl != null && instagramUrl.length() > 0 && !instagramUrl.equalsIgnoreCase("null")) {
                                MenuItem2 _fbItem = new MenuItem2();
                                _fbItem.setMenuName("instagram");
                                _fbItem.setMenuTitle("Instagram");
                                _fbItem.setEnabled(true);
                                favouriteMenus.add(_fbItem);
                            }
                            if (twitterUrl != null && twitterUrl.length() > 0 && !twitterUrl.equalsIgnoreCase("null")) {
                                MenuItem2 _fbItem = new MenuItem2();
                                _fbItem.setMenuName("twitter");
                                _fbItem.setMenuTitle("Twitter");
                                _fbItem.setEnabled(true);
                                favouriteMenus.add(_fbItem);
                            }
                            if (blogUrl != null && blogUrl.length() > 0 && !blogUrl.equalsIgnoreCase("null")) {
                                MenuItem2 _fbItem = new MenuItem2();
                                _fbItem.setMenuName("blog");
                                _fbItem.setMenuTitle("Blog");
                                _fbItem.setEnabled(true);
                                favouriteMenus.add(_fbItem);
                            }
                            GridMenuAdapter adapter = new GridMenuAdapter(MenuHomeActivity.this, currentActivity, favouriteMenus, itemClickListener);
                            getMenuGrid(MenuHomeActivity.this).setAdapter(adapter);
                            // The separate icon strip is hidden once the grid is built, since the
                            // configured social links now appear as grid cells.
                            getSocialMediaLayout(MenuHomeActivity.this).setVisibility(View.GONE);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
                    // Any parse failure closes this screen instead of leaving a half-built grid.
                    finish();
                }
            } else {
                AppUtils.showNetworkErrorDialog(MenuHomeActivity.this);
            }
        }
    }

    /**
     * Checks run in a fixed order: the two special names first, then a web-view URL, then a
     * redirect URL, then the social names, and otherwise NavigationActivity. A menu with both
     * WebViewURL and RedirectURL therefore opens inside WebViewActivity, and a menu named
     * "feedetails" opens FeeActivity whatever URLs it has.
     */
    @Override
    public void onMenuClicked(MenuItem2 menu) {
        Intent i = null;

        String url = menu.getRedirectUrl();
        String webViewurl = menu.getWebViewUrl();
        String menuName = menu.getMenuName();
        // Names are compared ignoring case, so "FeeDetails" also matches.
        if (menuName != null && menuName.equalsIgnoreCase("feedetails")) {
            i = new Intent(this, FeeActivity.class);
            startActivity(i);
        } else if (menuName != null && menuName.equalsIgnoreCase("schoolstore")) {
            i = new Intent(this, SchoolStoreHomeActivity.class);
            startActivity(i);
        } else if (webViewurl != null && webViewurl.length() > 0 && !webViewurl.equalsIgnoreCase("null")) {
            webViewurl = UiUtils.fillServicePlaceholders(currentActivity, webViewurl);
            i = new Intent(this, WebViewActivity.class);
            i.putExtra("URL", webViewurl);
            i.putExtra("Title", menu.getMenuTitle());
            startActivity(i);
        } else if (url != null && url.length() > 0 && !url.equalsIgnoreCase("null")) {
            url = UiUtils.fillServicePlaceholders(currentActivity, url);
            i = new Intent(android.content.Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            // Wrapping in a chooser makes the user pick the app even when a default handler
            // exists.
            i = Intent.createChooser(i, "Choose");
            startActivity(i);
        } else if (menuName != null && "facebook".equalsIgnoreCase(menuName)) {
            // the facebook entry opens nothing
        } else if (menuName != null && "youtube".equalsIgnoreCase(menuName)) {
            // The stored URL is used as is; unlike the server menus it is not passed through
            // fillServicePlaceholders.
            Uri webpage = Uri.parse(youTubeUrl);
            i = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(i);
        } else if (menuName != null && "blog".equalsIgnoreCase(menuName)) {
            Uri webpage = Uri.parse(blogUrl);
            i = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(i);
        } else if (menuName != null && "twitter".equalsIgnoreCase(menuName)) {
            Uri webpage = Uri.parse(twitterUrl);
            i = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(i);
        } else if (menuName != null && "instagram".equalsIgnoreCase(menuName)) {
            Uri webpage = Uri.parse(instagramUrl);
            i = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(i);
        } else {
            // The menu name goes along as the target screen identifier, and the home screen is
            // then finished, so going back does not return here.
            i = new Intent(MenuHomeActivity.this, NavigationActivity.class);
            i.putExtra("ToActivity", menuName);
            i.putExtra("MenuTitle", menu.getMenuTitle());
            startActivity(i);
            currentActivity.finish();
        }
    }

    /**
     * Returning true makes the inflated menu visible in the action bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.log_profile, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_logout) {

            AlertDialog.Builder dialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.MyDialogTheme));
            dialog.setMessage("Are you sure you want logout");
            dialog.setPositiveButton("YES", new ProfileMenuLogoutListener(MenuHomeActivity.this));
            dialog.setNegativeButton("NO", new ProfileMenuCancelListener(MenuHomeActivity.this));
            dialog.show();
        } else if (id == android.R.id.home) {
            finish();
            return true;
        }
        // Change password starts its screen but still falls through to the superclass call, as
        // does the logout branch.
        if (id == R.id.change_password) {
            startActivity(new Intent(this, ChangePasswordActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static accessors let the inner task reach the activity's fields through an explicit
     * instance.
     */
    public static LoadingDialog getProgressDialog(MenuHomeActivity activity) {
        return activity.progressDialog;
    }

    public static MyGridView getMenuGrid(MenuHomeActivity activity) {
        return activity.menuGrid;
    }

    public static LinearLayout getSocialMediaLayout(MenuHomeActivity activity) {
        return activity.socialMediaLayout;
    }

    /**
     * Exposes the editor created in onCreate to code holding a MenuHomeActivity reference.
     */
    public static SharedPreferences.Editor getPreferencesEditor(MenuHomeActivity activity) {
        return activity.preferencesEditor;
    }

    @Override
    public void onPause() {
        // Dismissing here keeps a visible dialog from outliving the window when the screen leaves
        // the foreground mid-load.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // The view setup and network fetch are started before super.onResume.
        setupViews();
        // This local name shadows the userName field, so the header text set in setupViews is not
        // affected; a missing key gives an empty string.
        String userName = preferences.getString("usernamekey", "");
        Bundle params = new Bundle();
        params.putString("user_name", userName);
        // The event is logged through the static currentActivity rather than the analytics field
        // created in onCreate.
        FirebaseAnalytics.getInstance(MenuHomeActivity.currentActivity).logEvent("PAGE_MENU_HOME", params);
        super.onResume();
    }

}
