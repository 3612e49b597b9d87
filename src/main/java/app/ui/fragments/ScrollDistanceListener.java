/*
 * Pauses the handbook fragment's players during scrolling once the vertical scroll delta moves far
 * enough from the last delta stored in owner.itemCount.
 */
package app.ui.fragments;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollDistanceListener extends RecyclerView.OnScrollListener {

    public final HandBookFragment owner;

    public ScrollDistanceListener(final HandBookFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // distance is the absolute difference. For example, stored 0 and dy 15 gives 15, so 15 is
        // stored and the players pause; a next dy of 12 then gives 3, and nothing happens.
        int distance;
        if (owner.itemCount > dy) {
            distance = owner.itemCount - dy;
        } else {
            distance = 0;
        }

        if (dy > owner.itemCount) {
            distance = dy - owner.itemCount;
        }

        // Pause players once the vertical delta differs from the last stored one by more than 10
        if (distance > 10) {
            owner.itemCount = dy;
            HandBookFragment.pauseFragmentPlayers(owner);
        }

        super.onScrolled(recyclerView, dx, dy);
    }


}
