/*
 * Pull-to-refresh handler for FeeDueFragment; only pull-down acts, pull-up does nothing. A
 * pull-down stamps the refresh header with the current date and time, passes true to
 * FeeDueFragment.setSchoolLoaded, blanks the paying-total text and reloads the fee dues.
 */
package app.ui.fragments;

import android.content.Context;
import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class ReloadRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    public final FeeDueFragment fragment;

    public ReloadRefreshListener(FeeDueFragment feeFrag) {
        this.fragment = feeFrag;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        Context ctx = fragment.context;
        String displayedLabel = DateUtils.formatDateTime(ctx,
                System.currentTimeMillis(),
                DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(displayedLabel);

        // The flag is set before reloadFeeDues is called, so it is already in place when the
        // reload starts.
        FeeDueFragment.setSchoolLoaded(fragment, true);
        fragment.payingTotalText.setText(" ");
        FeeDueFragment.reloadFeeDues(fragment);
    }
}
