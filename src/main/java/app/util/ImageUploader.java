package app.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;

import app.api.ApiClient;
import app.api.ApiService;
import app.listeners.SchoolApi;

import c.e.a.k.c_2;
import c.e.a.l.b.a.p;

import com.dalbenia.srigayatri.activity.R;

import java.io.File;
import java.lang.ref.WeakReference;

import k.F;
import k.P;

public class ImageUploader implements c_2 {


    public Context context;

    @Override
    public void a(final String imageUrl, final p listener) {
        upload(imageUrl, listener);
    }



    /**
     * Uploads the file at imagePath as part "file1" with the stored id and API key, showing a
     * blocking dialog until the callback ends it.
     */
    public final void upload(final String imagePath, final p listener) {
        // Held weakly so a pending upload does not keep the listener alive.
        WeakReference listenerRef = new WeakReference<>(listener);

        context = listener.d().getContext();


        final ProgressDialog progressDialog = ProgressDialog.show(context,

                "", "Uploading image. Please wait...", true);

        SharedPreferences spr = context.getSharedPreferences("", Context.MODE_PRIVATE);

        context.getResources().getString(R.string.payonline_url);

        ApiService service = ApiClient.createTeacherRetrofit(context).a(ApiService.class);


        // A missing key yields 0; a stored value that is not an integer throws
        // NumberFormatException.
        int yearId = Integer.parseInt(spr.getString("orgnizationIdKey", "0"));

        P yearIds = P.a(F.a("text/plain"), String.valueOf(yearId));

        P apiK = P.a(F.a("text/plain"),
                SchoolApi.apiKey);

        // The path is not checked here; a missing file surfaces only when the request body is
        // written.
        File file = new File(imagePath);

        P fileBody = P.a(
                F.a("*/*"), file);


        k.G.b_2 monthPart  = k.G.b_2.a("file1", file.getName(), fileBody);

        n.b_2<String> call = service.saveFileToCdn(monthPart, yearIds, apiK);

        UploadCallback uploadCallback = new UploadCallback(this, progressDialog, listenerRef);

        call.a(uploadCallback);

    }
}
