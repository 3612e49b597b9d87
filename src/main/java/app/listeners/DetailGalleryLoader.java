package app.listeners;

import com.dalbenia.srigayatri.activity.DetailGalleryActivity;

import app.model.Attachment;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

/**
 * Captures the generic type of a gallery attachments list
 */
public class DetailGalleryLoader extends TypeToken<ArrayList<Attachment>> {

    public final DetailGalleryActivity activity;

    public DetailGalleryLoader(DetailGalleryActivity activity) {
        this.activity = activity;
    }
}
