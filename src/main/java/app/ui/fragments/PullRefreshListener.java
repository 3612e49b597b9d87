package app.ui.fragments;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    public final FeeDueFragment owner;
    public PullRefreshListener(FeeDueFragment owner) {
        this.owner = owner;
    }

    /**
     * Pull-up callback; it is deliberately empty, so pulling from the end edge starts no
     * reload.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    /**
     * Pull-down callback: it stamps the last-updated label with the current date and time, clears
     * the transport total, then reloads fee dues.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(owner.context, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        owner.setSchoolLoaded(true);
        owner.transportPayingTotalText.setText("");
        owner.reloadFeeDues();
    }
}
