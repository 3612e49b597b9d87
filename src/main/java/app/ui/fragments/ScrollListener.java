package app.ui.fragments;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stops the announcements' players once the list has scrolled away by more than 10 pixels.
 */
public class ScrollListener extends RecyclerView.OnScrollListener {

    public final AnnouncementsFragment owner;

    public ScrollListener(AnnouncementsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // dy is the distance of one scroll event, not the total. Drags of up to 10 pixels per
        // event keep audio playing.
        if (Math.abs(dy) > 10) {
            owner.stopAudioPlayers();
        }
        super.onScrolled(recyclerView, dx, dy);
    }
}
