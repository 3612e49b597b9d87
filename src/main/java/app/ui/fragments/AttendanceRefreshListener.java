package app.ui.fragments;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh handler for FeeDetailsFragment. Only the pull-down callback acts: it stamps the refresh
 * time, sets loading, and reloads fee details.
 */
public class AttendanceRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    public final FeeDetailsFragment this_;

    public AttendanceRefreshListener(FeeDetailsFragment feeDetailsFragment) {
        this.this_ = feeDetailsFragment;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The flag 524305 is passed to DateUtils as a format bitmask.
        String string = DateUtils.formatDateTime(this.this_.appContext, System.currentTimeMillis(), 524305);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(string);
        FeeDetailsFragment.setLoading(this.this_, true);
        FeeDetailsFragment.reloadFeeDetails(this.this_);
    }
}
