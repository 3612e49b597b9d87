package app.listeners;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dalbenia.srigayatri.activity.FeeTransactionDetailsActivity;

public class FeeTransactionRefreshListener implements PullToRefreshBase.e_2<ListView> {
    public final FeeTransactionDetailsActivity activity;


    public FeeTransactionRefreshListener(FeeTransactionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(activity.context, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy()
                .setLastUpdatedLabel(label);
    }
}
