/*
 * Opens DetailGalleryActivity for the tapped attachment group, passing its fields and its
 * attachments serialized as JSON. Long clicks do nothing.
 */
package app.ui.fragments;

import android.content.Intent;
import android.view.View;

import app.model.Attachment;
import app.model.AttachmentGroup;
import app.util.OnItemClickListener;

import com.google.gson.Gson;

import com.dalbenia.srigayatri.activity.DetailGalleryActivity;

import java.util.ArrayList;

public class GalleryItemClickListener implements OnItemClickListener {
    public final FeeFilterFragment fragment;

    public GalleryItemClickListener(FeeFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the static FeeFilterFragment.attachmentGroups, so the clicked list
        // must be laid out in that list's order.
        AttachmentGroup group = FeeFilterFragment.attachmentGroups.get(position);
        String id = group.getCode();      //AttachmentGroup ID
        String date = group.getDescription();
        String heading = group.getName();
        String description = group.getType();

        ArrayList<Attachment> attachments = group.getAttachments();
        Gson gson = new Gson();
        java.lang.reflect.Type type = new AttachmentListToken(this).getType();
        // The token's generic type lets Gson write the list as a JSON array that the detail screen
        // can read back.
        String attachmentsStr = gson.toJson(attachments, type);

        Intent intent = new Intent(fragment.context, DetailGalleryActivity.class);
        // The extras mirror the getters: the group's description is sent under "date" and its type
        // under "description".
        intent.putExtra("id", id);
        intent.putExtra("heading", heading);
        intent.putExtra("date", date);
        intent.putExtra("description", description);
        intent.putExtra("AttachmentsStr", attachmentsStr);
        fragment.startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
