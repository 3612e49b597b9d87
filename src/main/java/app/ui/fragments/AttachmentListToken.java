/*
 * Captures the generic type ArrayList of Attachment so Gson can serialize attachment lists through
 * getType.
 */
package app.ui.fragments;

import com.google.gson.reflect.TypeToken;

import app.model.Attachment;

import java.util.ArrayList;

public class AttachmentListToken extends TypeToken<ArrayList<Attachment>>{
    public final GalleryItemClickListener listener;

    public AttachmentListToken(GalleryItemClickListener listener) {
        this.listener = listener;
    }
}
