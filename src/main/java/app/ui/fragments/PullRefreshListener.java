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
     * Pull-down callback; it is deliberately empty, so pulling from the start edge starts no
     * reload.
     */
    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {

    }

    /**
     * Pull-up callback: it stamps the last-updated label with the current date and time, clears
     * the transport total, then reloads fee dues.
     */
    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(owner.context, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        owner.setSchoolLoaded(true);
        owner.transportPayingTotalText.setText("");
        owner.reloadFeeDues();
    }
}
