/*
 * Pull-to-refresh handler for the SMS messages list. Pulling down stamps the header with the
 * current date and time and asks SmsMessagesFragment to fetch messages again. Pulling up does
 * nothing.
 */
package app.ui.fragments;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class PullRefreshListener3 implements PullToRefreshBase.OnRefreshListener2<ListView> {

	public final SmsMessagesFragment fragment;

	public PullRefreshListener3(SmsMessagesFragment smsMessagesFragment) {
		this.fragment = smsMessagesFragment;
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

		// Abbreviated date and time of this refresh, formatted for the device locale.
		String label = DateUtils.formatDateTime(fragment.appContext,
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		refreshView.getLoadingLayoutProxy()
				.setLastUpdatedLabel(label);

		// Fetching goes through the fragment's static helper.
		SmsMessagesFragment.fetchMessages(fragment);
	}

}
