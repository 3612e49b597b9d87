/*
 * Opens the announcement detail screen for a tapped row. It reads the MessageModel stored in the
 * clicked view's tag and passes its id, duration and heading as extras.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.dalbenia.srigayatri.activity.DetailAnnouncementActivity;
import app.model.MessageModel;

public class AnnouncementClickListener2 implements View.OnClickListener {
    public AnnouncementClickListener2(AnnouncementsAdapter.AnnouncementViewHolder aHolder, AnnouncementsAdapter announcementsAdapter) {
        this.holder = aHolder;
        this.owner = announcementsAdapter;
    }

    public final AnnouncementsAdapter.AnnouncementViewHolder holder;
    public final AnnouncementsAdapter owner;

    @Override
    public void onClick(View v) {
        MessageModel model = (MessageModel) v.getTag();
        Intent i = new Intent(holder.adapter.context, DetailAnnouncementActivity.class);
        // Needed because the launch goes through the adapter's context, which may not be an
        // Activity, and Android requires a new task for such launches.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("AnnouncementId", model.getId());
        i.putExtra("Date", model.getDuration());
        i.putExtra("Heading", model.getHeading());
        holder.adapter.context.startActivity(i);
    }
}
