/*
 * On each scroll step whose dy differs from the stored dy by more than 10, stores that dy and
 * stops all of the owner's players.
 */
package app.ui.fragments;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollRefreshListener extends RecyclerView.OnScrollListener {
    public final ClassDiaryFragment owner;
    public ScrollRefreshListener(ClassDiaryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        int up = owner.getSelectedIndex() > dy ? owner.getSelectedIndex() - dy : 0;
        // down is the absolute gap between dy and the stored value: a stored value of 2 and dy of
        // 15 give 13.
        int down = dy > owner.getSelectedIndex() ? dy - owner.getSelectedIndex() : up;
        if(down > 10) {
            owner.setSelectedIndex(dy);
            owner.stopAllPlayers();
        }
        super.onScrolled(rv, dx, dy);
    }
}
