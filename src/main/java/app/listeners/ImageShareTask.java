/*
 * Background task that downloads an image from a URL and offers it through the system share sheet.
 * onPreExecute shows a loading dialog on the UI thread, doInBackground fetches and decodes the
 * bitmap off that thread, and onPostExecute closes the dialog and then either launches a chooser
 * with the image URI or shows an alert. A null bitmap marks failure for both an I/O error and
 * undecodable data.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import app.util.LoadingDialog;
import app.util.UiUtils;

import com.dalbenia.srigayatri.activity.GalleryImageViewPagerActivity;
import com.dalbenia.srigayatri.activity.R;

import java.io.IOException;
import java.net.URL;

public class ImageShareTask extends AsyncTask<Void, Void, Bitmap> {
    public final GalleryImageViewPagerActivity activity;
    public final String url;
    public LoadingDialog progressDialog;
    public final Context bInstance;

    public ImageShareTask(GalleryImageViewPagerActivity activity, Context ctx, String url) {
        this.activity = activity;
        this.bInstance = ctx;
        this.url = url;
    }

    @Override
    public Bitmap doInBackground(Void... voids) {
        try {
            URL url = new URL(this.url);
            // decodeStream returns null for data it cannot decode, which reaches onPostExecute the
            // same way as a network failure.
            return BitmapFactory.decodeStream(url.openConnection().getInputStream());
        } catch (IOException e) {
            System.out.println(e);
            return null;
        }
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        // Checked because the dialog may not exist or may already be closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (bitmap != null) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sendIntent.setType("image/*");
            // The activity's helper turns the bitmap into a URI, and the read grant lets the
            // receiving app open it.
            sendIntent.putExtra(Intent.EXTRA_STREAM, GalleryImageViewPagerActivity.getImageUri(bitmap, bInstance));
            bInstance.startActivity(Intent.createChooser(sendIntent, "Share Image"));
        } else {
            UiUtils.showAlertDialog(GalleryImageViewPagerActivity.getActivityContext(activity), "Failed to share! Check your data connection");
        }

    }


    @Override
    public void onPreExecute() {
        // Built with the context passed in, not the activity field, and shown before the download
        // starts.
        progressDialog = new LoadingDialog(bInstance, R.drawable.spinner_loading_imag);
        progressDialog.show();
    }
}
