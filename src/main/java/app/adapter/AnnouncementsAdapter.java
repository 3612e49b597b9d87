/*
 * Binds a list of MessageModel announcements into RecyclerView cards that show a heading and a
 * duration line, both parsed as HTML. The constructor loads one typeface from assets. Each view
 * holder applies it to its title, date and view-more labels when the holder is created. Each bound
 * card carries its MessageModel as a tag. The click listener attached to each holder receives both
 * the holder and this adapter.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.MessageModel;
import com.dalbenia.srigayatri.activity.R;

import java.util.ArrayList;

public class AnnouncementsAdapter extends RecyclerView.Adapter<AnnouncementsAdapter.AnnouncementViewHolder> {

    public Context context;
    public ArrayList<MessageModel> announcements = new ArrayList<>();
    public Activity activity;
    public Typeface typeface;

    public AnnouncementsAdapter(Context context, Activity activity, ArrayList<MessageModel> Announcements) {
        this.context = context;
        this.activity = activity;
        // The caller's list is stored by reference, so item count and rows follow whatever that
        // list holds when the RecyclerView next binds.
        this.announcements = Announcements;
        // Loaded once per adapter and shared by every holder; a missing asset makes
        // createFromAsset throw here, at construction time.
        typeface=Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
    }

    @Override
    public void onBindViewHolder(AnnouncementViewHolder holder, int position) {
        MessageModel rowItem = announcements.get(position);
        holder.titleText.setText(Html.fromHtml(rowItem.getHeading()));
        holder.dateText.setText(Html.fromHtml(rowItem.getDuration()));
        // The tag is overwritten on every bind, so a recycled card always points at the row it
        // currently shows.
        holder.card.setTag(rowItem);
    }

    @Override
    public AnnouncementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_announcements, parent, false);
        return new AnnouncementViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return announcements.size();
    }

    class AnnouncementViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText, dateText, viewMoreText;
        public CardView card;
        public final AnnouncementsAdapter adapter = AnnouncementsAdapter.this;

        public AnnouncementViewHolder(View v) {
            super(v);
            titleText = (TextView) v.findViewById(R.id.txv_subject);
            dateText = (TextView) v.findViewById(R.id.txv_date);
            viewMoreText = (TextView) v.findViewById(R.id.txv_view_more);
            card = (CardView) v.findViewById(R.id.cv);
            titleText.setTypeface(typeface,Typeface.BOLD);
            dateText.setTypeface(typeface);
            viewMoreText.setTypeface(typeface,Typeface.BOLD);
            // The listener is created once per holder while the row it shows changes with each
            // bind; the current row is the MessageModel that onBindViewHolder stores in the card's
            // tag.
            card.setOnClickListener(new AnnouncementClickListener2(this, AnnouncementsAdapter.this));
        }
    }
}
