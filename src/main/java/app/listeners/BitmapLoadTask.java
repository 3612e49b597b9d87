/*
 * Downloads an image over HTTP on a background thread and shows it in ImageZoomInAndOutActivity's
 * image view. AsyncTask runs the steps in order. onPreExecute shows the activity's loading dialog
 * on the UI thread. doInBackground decodes the stream into the bitmap field. onPostExecute
 * dismisses the dialog and sets the bitmap.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.dalbenia.srigayatri.activity.ImageZoomInAndOutActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapLoadTask extends AsyncTask<Void, Void, Void> {

    public final ImageZoomInAndOutActivity activity;
    public final String url;

    public BitmapLoadTask(ImageZoomInAndOutActivity activity, String url){
        super();
        this.activity=activity;
        this.url=url;
    }

    /**
     * The background step writes this field and the UI-thread step reads it. It stays null when
     * the download fails or decoding yields nothing, and setImageBitmap(null) then leaves the view
     * without an image.
     */
    public Bitmap bitmap;

    @Override
    public Void doInBackground(Void... params) {
        try{
            URL newurl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) newurl.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            // BitmapFactory.decodeStream returns null when the bytes are not a decodable image.
            bitmap = BitmapFactory.decodeStream(inputStream);
        }
        catch (IOException ex){

        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (ImageZoomInAndOutActivity.getLoadingDialog(activity) != null && ImageZoomInAndOutActivity.getLoadingDialog(activity).isShowing()){
            ImageZoomInAndOutActivity.getLoadingDialog(activity).dismiss();
        }
        ImageZoomInAndOutActivity.getImageView(activity).setImageBitmap(bitmap);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // The dialog is shown only if it exists and is not already on screen.
        if (ImageZoomInAndOutActivity.getLoadingDialog(activity) != null && !ImageZoomInAndOutActivity.getLoadingDialog(activity).isShowing()){
            ImageZoomInAndOutActivity.getLoadingDialog(activity).show();
        }
    }
}
