/*
 * Runnable that asks the chrome client of the notifier's web view to hide its custom view. It does
 * nothing when that web view has no chrome client.
 */
package app.util;

import com.dalbenia.srigayatri.utils.VideoEnabledWebView;

public class HideCustomViewTask implements Runnable
{
	public final VideoEnabledWebView.VideoEndNotifier target;

	public HideCustomViewTask(VideoEnabledWebView.VideoEndNotifier target)
	{
		this.target = target;
	}

	@Override
	public void run()
	{

		// Hide the custom view.
		if (VideoEnabledWebView.getChromeClient(target.webView) != null)
		VideoEnabledWebView.getChromeClient(target.webView).onHideCustomView();
	}
}
