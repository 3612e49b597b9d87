/*
 * Lets the rich-text editor upload an image by sending a local image file to the server as a
 * multipart request and handing the result to UploadCallback. upload takes the context from the
 * editor, shows a progress dialog that cannot be cancelled, and builds the request parts: a text
 * part from a stored id, a text part with the API key, and a file part. It then enqueues the call,
 * and UploadCallback later dismisses the dialog and inserts the returned image URL.
 */
package app.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;

import app.api.ApiClient;
import app.api.ApiService;
import app.listeners.SchoolApi;

import com.chinalwb.are.strategies.ImageStrategy;
import com.chinalwb.are.styles.toolitems.styles.ARE_Style_Image;

import com.dalbenia.srigayatri.activity.R;

import java.io.File;
import java.lang.ref.WeakReference;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

public class ImageUploader implements ImageStrategy {


    /**
     * Set from the editor on every upload; UploadCallback reads it to show its error toast.
     */
    public Context context;

    @Override
    public void uploadAndInsertImage(final String imageUrl, final ARE_Style_Image listener) {
        upload(imageUrl, listener);
    }



    public final void upload(final String imagePath, final ARE_Style_Image listener) {
        // The image style is held only weakly, so the pending call does not keep it alive; if it
        // has been collected, the callback skips the insert.
        WeakReference listenerRef = new WeakReference<>(listener);

        context = listener.getEditText().getContext();


        final ProgressDialog progressDialog = ProgressDialog.show(context,

                "", "Uploading image. Please wait...", true);

        SharedPreferences spr = context.getSharedPreferences("", Context.MODE_PRIVATE);

        context.getResources().getString(R.string.payonline_url);

        ApiService service = ApiClient.createTeacherRetrofit(context).create(ApiService.class);


        // A missing key gives 0, but a stored value that is not an integer makes parseInt throw
        // NumberFormatException before any request is made.
        int yearId = Integer.parseInt(spr.getString("orgnizationIdKey", "0"));

        RequestBody yearIds = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(yearId));

        RequestBody apiK = RequestBody.create(MediaType.parse("text/plain"),
                SchoolApi.apiKey);

        File file = new File(imagePath);

        RequestBody fileBody = RequestBody.create(
                MediaType.parse("*/*"), file);


        MultipartBody.Part monthPart  = MultipartBody.Part.createFormData("file1", file.getName(), fileBody);

        Call<String> call = service.saveFileToCdn(monthPart, yearIds, apiK);

        UploadCallback uploadCallback = new UploadCallback(this, progressDialog, listenerRef);

        call.enqueue(uploadCallback);

    }
}
