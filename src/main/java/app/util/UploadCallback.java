package app.util;

import android.app.ProgressDialog;
import android.widget.Toast;

import c.e.a.j.f_2.a_2;
import c.e.a.l.b.a.p;

import java.lang.ref.WeakReference;

import n.d_2;

public class UploadCallback
        implements d_2<String> {

    /**
     * Kept for its context, which the failure toast needs.
     */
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
    public void a(final n.b_2<String> call,
                  final Throwable throwable) {
        // Dismisses only a dialog still showing, so a dialog already closed is left alone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        Toast.makeText(uploader.context, "A network error occurred while communicating" +
                " with the server. Please check your internet" +
                " connection!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(final n.b_2<String> call,
                  final n.u<String> response) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // Notifies only if the listener has not been collected and the response carries a body;
        // otherwise the result is dropped silently.
        if (listenerRef.get() != null && response != null && response.a() != null)
            ((p) listenerRef.get())
                .a(response.a(), a_2.URL);
    }

}
