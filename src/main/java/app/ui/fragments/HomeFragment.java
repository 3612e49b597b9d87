/*
 * Shows a student home screen with a profile header, a pager of favourite menus, a full menu list
 * and social-media icons, and sends taps to other activities. onActivityCreated reads the stored
 * session values from shared preferences. Each onResume then rebinds the views and starts a chain
 * of three network tasks: badge counts, then favourites, then the menu list. Each later task is
 * started only from the previous task's onPostExecute. Every task shows the shared loading dialog
 * before it runs and dismisses it when done, and onPause dismisses it if it is still showing.
 * Badge counts and the visitor-management flag are written back to the same preferences.
 */
package app.ui.fragments;

import org.ksoap2.serialization.SoapObject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.listeners.SchoolApi;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.activity.FeeActivity;
import com.dalbenia.srigayatri.activity.NavigationActivity;
import com.dalbenia.srigayatri.activity.ProfileTabsActivity;
import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.activity.SchoolStoreHomeActivity;
import com.dalbenia.srigayatri.activity.WebViewActivity;
import com.dalbenia.srigayatri.utils.ExpandedListViewCustom;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import app.adapter.FavouriteMenuPagerAdapter;
import app.adapter.MenuListAdapter;
import app.listener.MenuClickListener;
import app.model.MenuItem2;
import app.model.ModuleData;
import app.util.AppUtils;
import app.util.LoadingDialog;
import app.util.RoundedBitmapTransformation;
import app.util.UiUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;
import com.google.gson.Gson;

public class HomeFragment extends Fragment
  implements MenuClickListener, View.OnClickListener
{
  private static final String TAG = "c.l.a.e.Hb";
  /**
   * Set to this fragment in onActivityCreated and handed to MenuListAdapter, so taps on menu-list
   * rows come back to onMenuClicked.
   */
  private MenuClickListener callback;
  private Context context;
  private String className;
  private TextView classNameView;
  private TextView titleView;
  /**
   * Holds the ModuleData list parsed by MenuListTask; its first entry supplies the
   * visitor-management flag.
   */
  private ArrayList<ModuleData> favouriteMenus = new ArrayList<>();
  private RelativeLayout favouritesLayout;
  private ImageView googlePlusView;
  private String placeholderText = "";
  private LoadingDialog loadingDialog;
  private CirclePageIndicator pageIndicator;
  private ViewPager pager;
  private ScrollView scrollView;
  /**
   * When this is non-null, its visibility follows the visitor-management flag after each menu-list
   * load.
   */
  private MenuItem visitorMenuItem;
  private Activity activity;
  /**
   * Ids are kept as strings that default to "0" and are parsed with Integer.parseInt when a task
   * runs; a non-numeric value makes that task end with the network error dialog.
   */
  private String academicYearId = "0";
  private ExpandedListViewCustom menuList;
  /**
   * Favourite menus parsed by FavouritesTask and shown in the pager; each successful parse
   * replaces the whole list.
   */
  private ArrayList<MenuItem2> menuItems = new ArrayList<>();
  private String userId = "0";
  private String userName;
  private String branchName;
  private String userTypeId = "0";
  private String enrollmentId = "0";
  private TextView branchView;
  private String branchId = "0";
  private ConnectivityManager connectivityManager;
  private SharedPreferences.Editor editor;
  private ImageView facebookView;
  private String facebookUrl = "";
  private String organisationId = "0";
  private SharedPreferences prefs;
  private String profilePicPath;
  private String organisationName;
  /**
   * Passed to the menu-list request; it is 0 when the preference is absent.
   */
  private int languageId;
  private LinearLayout socialMediaLayout;
  /**
   * A value of 1 makes the visitor menu item visible, and any other value hides it.
   */
  private int visitorManagementEnabled;
  private String tumblrUrl = "";
  private String twitterUrl = "";
  private String blogUrl = "";
  private ImageView twitterView;
  private String linkedInUrl = "";
  private ImageView instagramView;
  private String instagramUrl = "";
  private RelativeLayout detailsLayout;
  private String sectionName;
  private FirebaseAnalytics analytics;
  private ImageView youtubeView;
  private ImageView blogView;
  private String youtubeUrl = "";
  private ImageView pinterestView;
  private ImageView websiteView;
  private String branchWebsiteUrl = "";
  private ImageView iconView;

  /**
   * Second step of the load chain, called from BadgeCountTask after the counts are saved. With no
   * connected active network it only shows a toast, so the menu list is not fetched either.
   */
  private void fetchFavourites()
  {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() &&
        cm.getActiveNetworkInfo().isConnected())
      new FavouritesTask().execute();
    else
      Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
  }

  /**
   * Last step of the chain, started by FavouritesTask; the same connectivity check applies, and
   * offline it only shows a toast.
   */
  private void fetchMenuList()
  {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() &&
        cm.getActiveNetworkInfo().isConnected())
      new MenuListTask().execute();
    else
      Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
  }

  /**
   * Called from every onResume, so the views are looked up again, a new LoadingDialog replaces the
   * previous one and the header text is reset from the fields loaded in onActivityCreated. It
   * needs getView() to be non-null, which holds once onCreateView has returned the layout.
   */
  private void initViews()
  {
    loadingDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
    titleView = (TextView) getView().findViewById(R.id.title);
    classNameView = (TextView) getView().findViewById(R.id.classname);
    branchView = (TextView) getView().findViewById(R.id.branch);
    iconView = (ImageView) getView().findViewById(R.id.icon);
    detailsLayout = (RelativeLayout) getView().findViewById(R.id.details);
    favouritesLayout = (RelativeLayout) getView().findViewById(R.id.rl_favourites);
    pager = (ViewPager) getView().findViewById(R.id.pager);
    pageIndicator = (CirclePageIndicator) getView().findViewById(R.id.indicator);
    scrollView = (ScrollView) getView().findViewById(R.id.scrl);
    menuList = (ExpandedListViewCustom) getView().findViewById(R.id.lst_menus);
    menuList.setDividerHeight(0);
    facebookView = (ImageView) getView().findViewById(R.id.facebook);
    youtubeView = (ImageView) getView().findViewById(R.id.youtube);
    blogView = (ImageView) getView().findViewById(R.id.blog);
    twitterView = (ImageView) getView().findViewById(R.id.twitter);
    socialMediaLayout = (LinearLayout) getView().findViewById(R.id.social_media_ll);
    websiteView = (ImageView) getView().findViewById(R.id.websiteurl);
    pinterestView = (ImageView) getView().findViewById(R.id.pinterest);
    instagramView = (ImageView) getView().findViewById(R.id.instagram_img);
    googlePlusView = (ImageView) getView().findViewById(R.id.googleplus);
    detailsLayout.setOnClickListener(this);
    facebookView.setOnClickListener(this);
    blogView.setOnClickListener(this);
    youtubeView.setOnClickListener(this);
    twitterView.setOnClickListener(this);
    pinterestView.setOnClickListener(this);
    instagramView.setOnClickListener(this);
    googlePlusView.setOnClickListener(this);
    websiteView.setOnClickListener(this);
    titleView.setText(userName);
    // A missing class or section shows as the text "null"; for example, class "5" with no section
    // gives "5 - null".
    classNameView.setText(className + " - " + sectionName);
    branchView.setText(branchName);
    // A path that is null, empty or the literal text "null" falls back to the bundled default
    // picture.
    if (profilePicPath != null && !profilePicPath.equalsIgnoreCase("null") && profilePicPath.length() > 0) {
      Picasso.get().load(profilePicPath)
          .transform(new RoundedBitmapTransformation(100, 2))
          .resize(100, 100)
          .centerCrop()
          .into(iconView);
    } else {
      Picasso.get().load(R.drawable.default_student)
          .transform(new RoundedBitmapTransformation(100, 2))
          .resize(100, 100)
          .centerCrop()
          .into(iconView);
    }
  }

  /**
   * Starts the load chain. The ConnectivityManager is kept in a field here, while the other two
   * fetch methods use a local. Offline, a toast is shown and neither favourites nor the menu list
   * is requested.
   */
  private void fetchBadgeCounts()
  {
    connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if ((connectivityManager.getActiveNetworkInfo() != null) && (connectivityManager.getActiveNetworkInfo().isAvailable()) && (connectivityManager.getActiveNetworkInfo().isConnected())) {
      new BadgeCountTask().execute(new String[0]);
    } else {
      Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Runs before onResume, so the fields it loads are ready when initViews and the tasks read them.
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    // Needed for onCreateOptionsMenu to be called for this fragment.
    setHasOptionsMenu(true);
    activity = getActivity();
    context = activity.getApplicationContext();
    callback = this;
    analytics = FirebaseAnalytics.getInstance(activity);
    prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
    editor = prefs.edit();
    // Each read uses the field's current value as its default, so a missing key leaves userId at
    // "0" and userName at null, for example.
    organisationName = prefs.getString("OrganisationNameKey", organisationName);
    userId = prefs.getString("UseridKey", userId);
    enrollmentId = prefs.getString("studentEnrollmentIdKey", enrollmentId);
    organisationId = prefs.getString("orgnizationIdKey", organisationId);
    userTypeId = prefs.getString("UserTypeIdKey", userTypeId);
    branchId = prefs.getString("BranchIdKey", branchId);
    academicYearId = prefs.getString("AcademicyearIdKey", academicYearId);
    profilePicPath = prefs.getString("ProfilePicPath", profilePicPath);
    userName = prefs.getString("Name", userName);
    branchName = prefs.getString("branchnameKey", branchName);
    sectionName = prefs.getString("SectionNameKey", sectionName);
    className = prefs.getString("Class", className);
    facebookUrl = prefs.getString("FacebookURL", facebookUrl);
    tumblrUrl = prefs.getString("TumblerURL", tumblrUrl);
    instagramUrl = prefs.getString("InstagramURL", instagramUrl);
    branchWebsiteUrl = prefs.getString("BranchWebsiteUrl", branchWebsiteUrl);
    linkedInUrl = prefs.getString("LinkedInURL", linkedInUrl);
    languageId = prefs.getInt("ChangedLanguageId", 0);
    twitterUrl = prefs.getString("TwitterURL", twitterUrl);
    youtubeUrl = prefs.getString("YouTubeURL", youtubeUrl);
  }

  /**
   * Opens the profile screen or the link behind a social icon. A link is used only when it is
   * non-null, non-empty and not the literal text "null". It opens through a VIEW intent, and if
   * that throws, the toast for that icon is shown. Instagram failures are swallowed with no toast.
   * Views with no branch here, such as the pinterest and google plus icons, return silently.
   */
  @Override
  public void onClick(View view)
  {
    if (view == detailsLayout)
    {
      startActivity(new Intent(context, ProfileTabsActivity.class));
      return;
    }
    String message;
    if (view == facebookView)
    {
      message = "Facebook Url not found";
      if ((facebookUrl != null) && (!facebookUrl.equalsIgnoreCase("null")) && (facebookUrl.length() > 0))
      {
        try
        {
          startActivity(new Intent("android.intent.action.VIEW", Uri.parse(facebookUrl)));
          return;
        }
        catch (Exception e)
        {
          // a failed launch falls through to the "not found" message
        }
      }
    }
    else if (view == blogView)
    {
      if ((blogUrl == null) || (blogUrl.length() <= 0) || (blogUrl.equalsIgnoreCase("null")))
      {
        message = "Blog Url not found";
      }
      else
      {
        try
        {
          Uri uri = Uri.parse(blogUrl);
          Intent intent = new Intent("android.intent.action.VIEW", uri);
          startActivity(intent);
          return;
        }
        catch (Exception e)
        {
          // a failed launch falls through to the "not found" message
        }
        message = "Blog Url not found";
      }
    }
    else if (view == youtubeView)
    {
      if ((youtubeUrl == null) || (youtubeUrl.length() <= 0) || (youtubeUrl.equalsIgnoreCase("null")))
      {
        message = "youtube Url not found";
      }
      else
      {
        try
        {
          Uri uri = Uri.parse(youtubeUrl);
          Intent intent = new Intent("android.intent.action.VIEW", uri);
          startActivity(intent);
          return;
        }
        catch (Exception e)
        {
          // a failed launch falls through to the "not found" message
        }
        message = "youtube Url not found";
      }
    }
    else if (view == twitterView)
    {
      message = "Twitter Url not found";
      if ((twitterUrl != null) && (twitterUrl.length() > 0) && (!twitterUrl.equalsIgnoreCase("null")))
      {
        try
        {
          Uri uri = Uri.parse(twitterUrl);
          Intent intent = new Intent("android.intent.action.VIEW", uri);
          startActivity(intent);
          return;
        }
        catch (Exception e)
        {
          // a failed launch falls through to the "not found" message
        }
      }
    }
    else if (view == instagramView)
    {
      if ((instagramUrl != null) && (instagramUrl.length() > 0) && (!instagramUrl.equalsIgnoreCase("null")))
      {
        try
        {
          Uri uri = Uri.parse(instagramUrl);
          startActivity(new Intent("android.intent.action.VIEW", uri));
        }
        catch (Exception e)
        {
          // a failed launch is ignored silently
        }
        return;
      }
      message = "Instagram Url not found";
    }
    else if (view == websiteView)
    {
      message = "Branch Website Url not found";
      if ((branchWebsiteUrl != null) && (branchWebsiteUrl.length() > 0) && (!branchWebsiteUrl.equalsIgnoreCase("null")))
      {
        try
        {
          Uri uri = Uri.parse(branchWebsiteUrl);
          Intent intent = new Intent("android.intent.action.VIEW", uri);
          startActivity(intent);
          return;
        }
        catch (Exception e)
        {
          // a failed launch falls through to the "not found" message
        }
      }
    }
    else
    {
      return;
    }
    // Reached only when a link was unusable or its launch threw.
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
  {
    // Hides the host's home and search items; this fragment inflates no menu of its own.
    menu.findItem(R.id.action_home).setVisible(false);
    menu.findItem(R.id.action_search).setVisible(false);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Inflated without attaching to the container; initViews later finds the children through
    // getView().
    return inflater.inflate(R.layout.fragment_menu_home, container, false);
  }

  /**
   * Choices are checked in this order: a menu name of feedetails or schoolstore in any case, then
   * a usable web-view URL, then a usable redirect URL, and otherwise the name is passed to
   * NavigationActivity. For example, an item named "schoolstore" that also has a web-view URL
   * still opens SchoolStoreHomeActivity.
   */
  @Override
  public void onMenuClicked(MenuItem2 menuItem)
  {
    String redirectUrl = menuItem.getRedirectUrl();
    String webViewUrl = menuItem.getWebViewUrl();
    String menuName = menuItem.getMenuName();
    Intent intent;
    if ((menuName != null) && (menuName.equalsIgnoreCase("feedetails"))) {
      intent = new Intent(context, FeeActivity.class);
    }
    else if ((menuName != null) && (menuName.equalsIgnoreCase("schoolstore"))) {
      intent = new Intent(context, SchoolStoreHomeActivity.class);
    }
    else
    {
      if ((webViewUrl != null) && (webViewUrl.length() > 0) && (!webViewUrl.equalsIgnoreCase("null")))
      {
        // UiUtils fills the placeholders in the URL before WebViewActivity receives it under the
        // "URL" extra.
        String url = UiUtils.fillServicePlaceholders(context, webViewUrl);
        Intent webIntent = new Intent(context, WebViewActivity.class);
        webIntent.putExtra("URL", url);
        webIntent.putExtra("Title", menuItem.getMenuTitle());
        startActivity(webIntent);
        return;
      }

      if ((redirectUrl != null) && (redirectUrl.length() > 0) && (!redirectUrl.equalsIgnoreCase("null")))
      {
        String url = UiUtils.fillServicePlaceholders(context, redirectUrl);
        Intent viewIntent = new Intent("android.intent.action.VIEW");
        viewIntent.setData(Uri.parse(url));
        // Wrapped in a chooser so the user picks which app opens the link.
        intent = Intent.createChooser(viewIntent, "Choose");
      }
      else
      {
        Intent navigationIntent = new Intent(context, NavigationActivity.class);
        navigationIntent.putExtra("ToActivity", menuName);
        navigationIntent.putExtra("MenuTitle", menuItem.getMenuTitle());
        startActivity(navigationIntent);
        // Only this branch finishes the host activity; NavigationActivity receives the menu name
        // under ToActivity.
        activity.finish();
        return;
      }
    }
    // One launch shared by the fee, store and chooser branches.
    startActivity(intent);
  }

  @Override
  public void onPause()
  {
    // Dismisses the dialog so it is not left showing while the fragment is paused; the tasks guard
    // their own dismiss calls with isShowing.
    if (this.loadingDialog.isShowing()) {
      this.loadingDialog.dismiss();
    }
    super.onPause();
  }

  @Override
  public void onResume()
  {
    // Views are bound before fetchBadgeCounts runs, since the task chain writes into them.
    initViews();
    String name = this.prefs.getString("usernamekey", "");
    Bundle bundle = new Bundle();
    bundle.putString("user_name", name);
    // Logs a page event that carries the stored user name, or an empty string if none is stored.
    FirebaseAnalytics.getInstance(this.activity).logEvent("PAGE_MENU_HOME", bundle);
    fetchBadgeCounts();
    super.onResume();
  }

  /**
   * First task: fetches unread counts for the student, stores them in preferences and then starts
   * the favourites fetch.
   */
  public class BadgeCountTask
    extends AsyncTask<String, String, String>
  {
    SoapObject response;

    @Override
    protected String doInBackground(String... params) {
      try
      {
        // parseInt throws on a non-numeric id; the catch leaves response null, which onPostExecute
        // treats as a network error.
        this.response = SchoolApi.fetchStudentBadgeCounts(context, Integer.parseInt(enrollmentId),
              Integer.parseInt(academicYearId), Integer.parseInt(organisationId));
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
      return null;
    }

    @Override
    protected void onPostExecute(String result)
    {
      // On a null response the chain stops here once the error dialog is shown.
      if (response == null)
      {
        AppUtils.showNetworkErrorDialog(activity);
        return;
      }
      if ((loadingDialog != null) && (loadingDialog.isShowing()))
        loadingDialog.dismiss();
      try
      {
        if (response.getProperty("GET_StudentBadgeCountsResult") != null)
        {
          String resultJson = response.getProperty("GET_StudentBadgeCountsResult").toString();
          Log.e(TAG, "GET_StudentBadgeCountsResult:: " + resultJson);

          JSONObject json = new JSONObject(resultJson);
          // Each count is written only when its key is present, so a missing key keeps the value
          // stored earlier; for example, {"UnreadMessagesCount":3} updates only Message, to 3.
          if (json.has("UnreadAnnouncemntCount"))
          {
            int count = json.getInt("UnreadAnnouncemntCount");
            editor.putInt("Announcement", count);
          }
          if (json.has("UnreadMessagesCount"))
          {
            int count1 = json.getInt("UnreadMessagesCount");
            editor.putInt("Message",count1);
          }
          if (json.has("UnreadAssignmentCount"))
          {
            int count2 = json.getInt("UnreadAssignmentCount");
            editor.putInt("Assignments",count2);
          }
          // commit writes synchronously on the UI thread before the next fetch starts.
          editor.commit();
        }
        // Runs even when the result property is absent, so favourites still load without fresh
        // counts.
        fetchFavourites();
      }
      catch (Exception e)
      {
        e.printStackTrace();
        Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
        // Malformed JSON or a value of the wrong type ends up here and closes the host activity.
        activity.finish();
      }
    }

    @Override
    protected void onPreExecute()
    {
      loadingDialog.show();
    }
  }

  /**
   * Second task: fetches the favourite menus, fills the pager and then starts the menu-list fetch.
   */
  public class FavouritesTask extends AsyncTask<String, String, String>
  {
    SoapObject response;

    @Override
    protected  String doInBackground(String... params) {
      try
      {
        this.response = SchoolApi.getFavouriteMenuList(context, Integer.parseInt(organisationId),
            Integer.parseInt(userTypeId), Integer.parseInt(branchId));
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
      return null;
    }

    @Override
    protected void onPostExecute(String result)
    {
      if ((loadingDialog != null) && (loadingDialog.isShowing()))
        loadingDialog.dismiss();
      if (response != null)
      {
        try
        {
          // If the property is absent, the method returns with no error dialog and does not fetch
          // the menu list.
          if (response.getProperty("Get_MobileApp_FavouriteMenuListResult") != null)
          {
            String resultJson = response.getProperty("Get_MobileApp_FavouriteMenuListResult").toString();

            // "0" means the service returned no favourites
            if (resultJson.equals("0"))
            {
              // Skips the pager update, so the favourites layout keeps whatever visibility it
              // already had.
              fetchMenuList();
              return;
            }
            Gson gson = new Gson();
            // getType() supplies the list type Gson parses into; the result is assigned to the
            // MenuItem2 list.
            Type listType = new AttendanceLoader(this).getType();
            // Clears the old list object before the field is replaced by the newly parsed one.
            menuItems.clear();
            menuItems = gson.fromJson(resultJson, listType);
            FavouriteMenuPagerAdapter pagerAdapter = new FavouriteMenuPagerAdapter(context, activity, menuItems);
            pager.setAdapter(pagerAdapter);
            pageIndicator.setViewPager(pager);
            if (menuItems.size() > 0)
            {
              favouritesLayout.setVisibility(RelativeLayout.VISIBLE);
              // The indicator appears only above four favourites: 5 items show it, while 4 or
              // fewer hide it.
              if (menuItems.size() > 4) {
                pageIndicator.setVisibility(View.VISIBLE);
              }
              else
                pageIndicator.setVisibility(View.GONE);
            }
            else
              favouritesLayout.setVisibility(RelativeLayout.GONE);

            fetchMenuList();
          }
          return;
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      // Reached for a null response or for any exception during parsing or view updates.
      AppUtils.showNetworkErrorDialog(activity);
    }

    @Override
    protected void onPreExecute()
    {
      loadingDialog.show();
    }
  }

  /**
   * Final task: fetches the full menu list for the organisation, user type, branch and language,
   * and binds it to the list view.
   */
  public class MenuListTask extends AsyncTask<String, String, String>
  {
    SoapObject response;

    @Override
    protected String doInBackground(String... params) {
      try
      {
        this.response = SchoolApi.getMobileAppMenuList(context, Integer.parseInt(organisationId),
                    Integer.parseInt(userTypeId), Integer.parseInt(branchId), languageId);
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
      return null;
    }

    @Override
    protected void onPostExecute(String result)
    {
      if ((loadingDialog != null) && (loadingDialog.isShowing()))
        loadingDialog.dismiss();
      if (response != null)
      {
        try
        {
          if (response.getProperty("GetMobileAppMenuList_NewResult") != null)
          {
            String resultJson = response.getProperty("GetMobileAppMenuList_NewResult").toString();

            // "0" means the service returned no menus
            if (resultJson.equals("0"))
              return;

            Gson gson = new Gson();
            Type listType = new CircularListTypeToken(this).getType();
            favouriteMenus.clear();
            favouriteMenus = gson.fromJson(resultJson, listType);
            // callback routes row taps back to onMenuClicked.
            MenuListAdapter menuListAdapter = new MenuListAdapter(context, activity, favouriteMenus, callback);
            menuList.setAdapter(menuListAdapter);
            // Returns the scroll view to the top once the new adapter is set.
            scrollView.smoothScrollTo(0, 0);
            if ((favouriteMenus != null) && (favouriteMenus.size() > 0)) {
              // Only the first module's flag is stored; for example, a first entry with flag 1
              // stores IsVisitorManagementEnabled = 1 and shows the visitor item.
              ModuleData moduleData = (ModuleData)favouriteMenus.get(0);
              if (moduleData != null)
              {
                visitorManagementEnabled = moduleData.getVisitorMgmtEnabled();
                editor.putInt("IsVisitorManagementEnabled", visitorManagementEnabled);
                editor.commit();
                if (visitorMenuItem != null)
                  if (visitorManagementEnabled == 1)
                    visitorMenuItem.setVisible(true);
                  else
                    visitorMenuItem.setVisible(false);
              }
            }
            // The social-media row is hidden after every successful load.
            socialMediaLayout.setVisibility(View.GONE);
          }
          return;
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      // Reached for a null response or for any exception while parsing or binding.
      AppUtils.showNetworkErrorDialog(activity);
    }

    @Override
    protected void onPreExecute()
    {
      loadingDialog.show();
    }
  }
}
