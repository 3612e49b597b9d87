package app.ui.fragments;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/*
 * A listener for the pull-to-refresh actions.
 */
public class PullRefreshListener4 implements PullToRefreshBase.OnRefreshListener2<ListView> {
	public final ParentChatFragment owner;

	public PullRefreshListener4(ParentChatFragment owner) {
		this.owner = owner;
	}

	/**
	 * Pulling up does nothing, and only pulling down refreshes the messages.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(owner.context,
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		// Update the LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		// refreshes the messages
		ParentChatFragment.refreshMessages(owner);
	}

}
