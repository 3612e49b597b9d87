package app.listeners;

import com.dalbenia.srigayatri.activity.DetailGalleryActivity;

import app.model.Attachment;

import java.util.ArrayList;

/**
 * Captures the generic type of a gallery attachments list
 */
public class DetailGalleryLoader extends c.j.c.c.a_2<ArrayList<Attachment>> {

    public final DetailGalleryActivity activity;

    public DetailGalleryLoader(DetailGalleryActivity activity) {
        this.activity = activity;
    }
}
