/*
 * Receives the result of the image upload that ImageUploader enqueued. Both outcomes first dismiss
 * the progress dialog if it is still showing. A failure shows a toast using the uploader's
 * context. A response inserts its body into the editor as a URL image.
 */
package app.util;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.chinalwb.are.spans.AreImageSpan;
import com.chinalwb.are.styles.toolitems.styles.ARE_Style_Image;

import java.lang.ref.WeakReference;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

public class UploadCallback
        implements Callback<String> {

    public final ImageUploader uploader;
    public final ProgressDialog progressDialog;
    public final WeakReference listenerRef;

    public UploadCallback(
            ImageUploader uploader,
            ProgressDialog progressDialog,
            final WeakReference listenerRef) {
        this.uploader = uploader;
        this.progressDialog = progressDialog;
        this.listenerRef = listenerRef;
    }

    @Override
    public void onFailure(final Call<String> call,
                  final Throwable throwable) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        Toast.makeText(uploader.context, "A network error occurred while communicating" +
                " with the server. Please check your internet" +
                " connection!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(final Call<String> call,
                  final Response<String> response) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // The insert happens only when the image style is still reachable and the response has a
        // body. Retrofit gives a null body for unsuccessful HTTP statuses, so those responses end
        // without an insert or a toast.
        if (listenerRef.get() != null && response != null && response.body() != null)
            ((ARE_Style_Image) listenerRef.get())
                .insertImage(response.body(), AreImageSpan.ImageType.URL);
    }

}
