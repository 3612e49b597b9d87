/*
 * Shows a bus-tracking web page in a WebView and lets that page use the device location. The URL
 * comes from the intent extra "DeviceId" and is kept in trackingUrl. It is loaded with JavaScript,
 * DOM storage and geolocation enabled, while a location-settings check is sent through Google Play
 * services and its result is handled by BusTrackingLocationListener. Geolocation prompts are
 * granted only to origins whose scheme, host and port match trackingUrl, certificate errors cancel
 * loading, and link navigations stay inside the same WebView. WebView timers are paused in onPause
 * and onDestroy and resumed in onResume, which also logs an analytics event with the saved user
 * name.
 */
package com.dalbenia.srigayatri.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.app.AlertDialog;


import app.listeners.BusTrackingLocationListener;
import app.listeners.SslCancelListener;
import app.listeners.SslProceedListener;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.firebase.analytics.FirebaseAnalytics;

public class BusTrackingActivity extends AppCompatActivity
{
    public WebView webView;
    public static final String TAG=BusTrackingActivity.class.getCanonicalName();

    public int trackingCode = 143;

    /**
     * Set once in onCreate and used only by isTrackingOrigin; while it is null, every geolocation
     * origin is refused.
     */
    private String trackingUrl;

    public static String getTag() {
        return TAG;
    }

    public static int getTrackingCode(BusTrackingActivity activity) {
        return activity.trackingCode;
    }

    private boolean isTrackingOrigin(String origin)
    {
        if (trackingUrl == null || origin == null) return false;
        Uri page      = Uri.parse(trackingUrl);
        Uri requester = Uri.parse(origin);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(requester.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(requester.getHost())
                && portOf(page) == portOf(requester);
    }

    /**
     * An explicit port wins, and otherwise http and https get their default ports. Any other
     * scheme gives -1 on both sides, so such URIs match on scheme and host alone.
     */
    private static int portOf(Uri uri)
    {
        if (uri.getPort() != -1) return uri.getPort();
        if ("https".equalsIgnoreCase(uri.getScheme())) return 443;
        if ("http".equalsIgnoreCase(uri.getScheme())) return 80;
        return -1;
    }

    /**
     * The check asks for a 10 s update interval with a 5 s fastest interval, and
     * setAlwaysShow(true) requests that the settings dialog be shown. The outcome goes to a
     * BusTrackingLocationListener built with this activity.
     */
    public final void requestLocationSettings(Context context)
    {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context);
        builder.addApi(LocationServices.API);
        GoogleApiClient googleApiClient = builder.build();
        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(100);
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(5 * 1000);

        LocationSettingsRequest.Builder locationSettingsBuilder = new LocationSettingsRequest.Builder();
        locationSettingsBuilder.addLocationRequest(locationRequest);
        locationSettingsBuilder.setAlwaysShow(true);
        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, locationSettingsBuilder.build())
                .setResultCallback(new BusTrackingLocationListener(this));
    }
    @Override
    public void onBackPressed()
    {
        // Back walks the WebView history first and leaves the activity only when there is no page
        // left to return to.
        if(webView.canGoBack())
        {
            webView.goBack();
        } else
        {
            super.onBackPressed();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bustrack);
        // Asks only when both fine and coarse location are denied on API 23 or later, and only
        // fine location is requested; the code 108 links this request to
        // onRequestPermissionsResult.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                androidx.core.content.ContextCompat.checkSelfPermission(this,Manifest.permission. ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED  &&  Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        )
            this.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 108);

        String url = getIntent().getStringExtra("DeviceId");
        trackingUrl = url;
        Log.e("TRACK",url);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The client is installed before loadUrl, so the first load's redirects and certificate
        // errors already go through BusWebViewClient.
        webView.setWebViewClient(new BusWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.setWebChromeClient(new BusChromeClient());
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl(url);
        // Runs right after loading starts and does not wait for the permission result.
        requestLocationSettings(this);

    }


    @Override
    public void onDestroy()
    {
        // pauseTimers affects every WebView in the process, and the view is destroyed before the
        // superclass finishes teardown.
        webView.pauseTimers();
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // The action bar home button uses the superclass back handling, so it skips the
                // WebView history walk in onBackPressed.
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Timers paused here are resumed in onResume.
        webView.pauseTimers();
    }

    /******************************************************************************************
     *  Permissions Checking
     *****************************************************************************************/
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        // Results for code 108, the request made in onCreate, are consumed here; other codes go to
        // the superclass.
        switch (requestCode)
        {
            case 108:
            {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    if (androidx.core.content.ContextCompat.checkSelfPermission(BusTrackingActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                        androidx.core.content.ContextCompat.checkSelfPermission(BusTrackingActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**********************************************************************************************
     * Chrome Client
     **********************************************************************************************/
    private class BusChromeClient extends WebChromeClient
    {
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
        {
            // Permission is granted only to the tracking page's origin, and retain is false, so
            // the decision is not remembered and each later prompt runs this check again.
            callback.invoke(origin, isTrackingOrigin(origin), false);
        }
    }

    /***********************************************************************************************
     * WebViewClient
     ***********************************************************************************************/
    public class BusWebViewClient extends WebViewClient
    {
        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
        {

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                // Every navigation is loaded in this WebView, and returning true keeps the link
                // from being handed to another app.
                view.loadUrl(request.getUrl().toString());
            }
            return true;
        }
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
        {
            // a page with a certificate error is never loaded
            handler.cancel();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        webView.resumeTimers();
        // The user name defaults when the key is missing and is attached to the event on every
        // resume.
        SharedPreferences preferences    = getSharedPreferences("", MODE_PRIVATE);
        String            mainUserName   = preferences.getString("usernamekey", "");
        Bundle                     bundle = new Bundle();
        bundle.putString("user_name",    mainUserName);
        FirebaseAnalytics       .getInstance(this).logEvent("PAGE_BUS_TRACKING",bundle);
    }
}
