/*
 * Shows one event's details with a grid of its media attachments. onCreate reads the heading,
 * date, description and a JSON attachment list from the launching intent's extras. It turns each
 * attachment into a FilePathModelClass in the static filePaths list, and showImages then wraps
 * each entry in a clickable ImageView and hands the views to the QuiltView. onOptionsItemSelected
 * handles the up arrow and a plain-text share, and onResume logs a Firebase Analytics page event
 * with the stored user name.
 */
package com.dalbenia.srigayatri.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import app.listeners.DetailGalleryLoader;
import app.listeners.GalleryItemClickListener;
import app.model.Attachment;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.model.FilePathModelClass;
import com.dalbenia.srigayatri.quiltview.QuiltView;

import java.util.ArrayList;

public class DetailGalleryActivity extends BaseActivity {
    public QuiltView quiltView;
    public Typeface typeface;
    public TextView headingView, dateView, descriptionView;
    public String heading;
    public ProgressDialog progressDialog;
    public AppCompatActivity activity;
    public LoadingDialog imageLoader;
    public RecyclerView recyclerView;
    public TableLayout galleryTable;
    /**
     * The list is static, so every instance shares it. It is cleared and refilled in each
     * onCreate, so it holds only the most recently opened event's attachments. showImages passes
     * this same list to every click listener.
     */
    public static ArrayList<FilePathModelClass> filePaths = new ArrayList<FilePathModelClass>();
    public Context context;
    public String eventId, title, description = "";

    /**
     * Must run after setContentView so findViewById finds the views, and after typeface is
     * created, because it applies that typeface to the three text views; onCreate keeps this
     * order.
     */
    public final void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.gal_imgs_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        dateView = (TextView) findViewById(R.id.event_date_detail);
        headingView = (TextView) findViewById(R.id.event_heading_detail);

        descriptionView = (TextView) findViewById(R.id.event_description_detail);
        dateView.setTypeface(typeface);
        headingView.setTypeface(typeface);
        descriptionView.setTypeface(typeface);

        imageLoader = new LoadingDialog(this, R.drawable.spinner_loading_imag);

        galleryTable = (TableLayout) findViewById(R.id.tl_gallery);
        quiltView = (QuiltView) findViewById(R.id.quilt_view);
        quiltView.setChildPadding(5);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_gallery_detail);
        context = getApplicationContext();
        typeface = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
        initViews();
        activity = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String date;
        Bundle extras = getIntent().getExtras();
        eventId = extras.getString("id");
        heading = extras.getString("heading");
        date = extras.getString("date");
        description = extras.getString("description");
        String AttachmentsStr = extras.getString("AttachmentsStr");
        ArrayList<Attachment> list;

        // the loader supplies the ArrayList<Attachment> type for Gson
        list = new Gson().fromJson(AttachmentsStr, new DetailGalleryLoader(this).getType());
        // Clearing first keeps a reopened activity from appending to the previous event's entries.
        filePaths.clear();
        for (Attachment entry : list) {
            String MediaUrl = "";
            String url = "";
            int key = entry.getAttachmentType();
            // Only type-1 attachments get a derived name: backslashes become slashes, spaces
            // become %20, and the part after the last slash is kept. For example, "docs\my
            // photo.jpg" becomes "docs/my%20photo.jpg" and then "my%20photo.jpg". Other types keep
            // an empty name.
            if (key == 1) {
                url = entry.getFilePath().replace("\\", "/").replace(" ", "%20");
                MediaUrl = url.substring(url.lastIndexOf("/") + 1);
            }
            // The derived last segment is stored through setFileName and the attachment's own file
            // name through setMediaUrl. The raw path is stored unnormalized and is what showImages
            // loads, and the attachment type is stored as the position.
            FilePathModelClass imageUrls = new FilePathModelClass();
            imageUrls.setFileName(MediaUrl);
            imageUrls.setMediaUrl(entry.getFileName());
            imageUrls.setFilePath(entry.getFilePath());
            imageUrls.setPosition(key);
            filePaths.add(imageUrls);
        }
        showImages(filePaths);

        title = heading;
        getSupportActionBar().setTitle(heading);
        dateView.setText(Html.fromHtml(date));
        // The description view is hidden when the extra is null, empty or the literal text "null";
        // otherwise its HTML is rendered.
        if (description == null || description.equalsIgnoreCase("null") || description.equals("")) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setText(Html.fromHtml(description));
        }

        // checkPermissions is only reached on API 23 (Android 6.0) and later, the level that
        // introduced runtime permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissions();
        }


    }

    @Override
    public Dialog onCreateDialog(int id) {
        switch (id) {
            case 0:
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Downloading file..");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(false);
                progressDialog.show();
                return progressDialog;
            default:
                return null;
        }
    }

    /**
     * Builds one ImageView per entry, tagged with its index i and given a listener that receives
     * the whole list and i. The image is chosen by type and path: type 2 gets a YouTube thumbnail
     * under a play overlay; other types with a .jpg, .jpeg or .png path are loaded by Glide; any
     * other non-empty path shows the link icon; a null, empty or "null" path shows noimage.
     */
    public void showImages(ArrayList<FilePathModelClass> PhotosArray) {
        final int size = PhotosArray.size();

        int i;
        ArrayList<FilePathModelClass> PhotosArray1 = new ArrayList<>();
        for (i = 0; i < size; i++) {
            FilePathModelClass filePathModelClass = new FilePathModelClass();
            final ImageView imageView = new ImageView(getApplicationContext());
            imageView.setTag(R.id.glide_tag, i);
            imageView.setOnClickListener(new GalleryItemClickListener(DetailGalleryActivity.this, PhotosArray, i));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            String imageUrl = PhotosArray.get(i).getFilePath();
            int position = PhotosArray.get(i).getPosition();

            if (imageUrl != null && imageUrl.length() > 0 && !imageUrl.equalsIgnoreCase("null")) {
                if (position == 2) {
                    imageView.getOverlay().add(getResources().getDrawable(R.drawable.play));
                    Glide.with(context)
                            .load(UiUtils.getYoutubeThumbnail(imageUrl))
                            .apply(new RequestOptions().placeholder(R.drawable.image_link_icon))
                            .into(imageView);
                } else {
                    // The suffix test is case-sensitive, so "photo.JPG" falls through to the link
                    // icon.
                    if (imageUrl.endsWith(".jpg") || imageUrl.endsWith(".jpeg") || imageUrl.endsWith(".png")) {
                        Glide.with(context)
                                .load(imageUrl)
                                .apply(new RequestOptions().placeholder(R.drawable.loadingbar2))
                                .into(imageView);

                    } else {
                        imageView.setImageResource(R.drawable.image_link_icon);
                    }

                }
            } else {
                imageView.setImageResource(R.drawable.noimage);
            }


            // Each new wrapper carries only the view and the type. The whole batch goes to
            // quiltView in one call after the loop.
            filePathModelClass.setSecondaryImage(imageView);
            filePathModelClass.setPosition(position);
            PhotosArray1.add(filePathModelClass);
        }
        quiltView.addImages(PhotosArray1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the user name saved under "usernamekey", or an empty string when it is absent, and
        // logs it on every resume, not only the first.
        SharedPreferences prefs = getSharedPreferences("", Context.MODE_PRIVATE);
        String usernamekey = prefs.getString("usernamekey", "");
        Bundle params = new Bundle();
        params.putString("user_name", usernamekey);
        FirebaseAnalytics.getInstance(this).logEvent("PAGE_DETAIL_GALLERY", params);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow calls super.onBackPressed directly, bypassing onKeyDown, so no 565 result
        // is set on this path.
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        // The share text joins the title and description rendered from HTML, the store URL string
        // and this package name. Any exception is only printed. The method then still falls
        // through to super.onOptionsItemSelected.
        if (id == R.id.action_share) {
            try {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "\n Using Campusly : Example Valley College Parent Portal Mobile App\n" +
                        Html.fromHtml(title) + "\n" + Html.fromHtml(description) +
                        "\n App available at \n " + getResources().getString(R.string.playstore_url) +
                        getApplicationContext().getPackageName());
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Using Campusly : Example Valley College Parent Portal Mobile App");
                startActivity(Intent.createChooser(sendIntent, "Share via..."));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return super.onOptionsItemSelected(item);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK and action 0 is ACTION_DOWN. Pressing back sets result 565,
        // finishes, plays the left_in/right_out transition and consumes the event. Every other key
        // returns false without calling super.
        if ((event.getKeyCode() == 4)
                && (event.getAction() == 0)) {
            setResult(565, new Intent());

            finish();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
            return true;
        }
        return false;
    }


    // Static accessors
    public static Context getContext(DetailGalleryActivity activity) {
        return activity.context;
    }

    public static String getHeading(DetailGalleryActivity activity) {
        return activity.heading;
    }
}
