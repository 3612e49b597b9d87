// Stand-in for RxImagePicker: starts its hidden activity to get an image and emits the image's Uri.
package com.mlsdev.rximagepicker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxImagePicker {
    private static RxImagePicker instance;
    private final Context context;
    private PublishSubject<Uri> publishSubject;

    private RxImagePicker(Context context) {
        this.context = context;
    }

    public static synchronized RxImagePicker with(Context context) {
        if (instance == null) {
            instance = new RxImagePicker(context.getApplicationContext());
        }
        return instance;
    }

    /** Emits the picked image's Uri and completes; completes empty when the user cancels. */
    public Observable<Uri> requestImage(Sources source) {
        publishSubject = PublishSubject.create();
        Intent intent = new Intent(context, HiddenActivity.class);
        intent.putExtra(HiddenActivity.IMAGE_SOURCE, source);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return publishSubject;
    }

    void onImagePicked(Uri uri) {
        if (publishSubject != null) {
            if (uri != null) {
                publishSubject.onNext(uri);
            }
            publishSubject.onComplete();
            publishSubject = null;
        }
    }
}
