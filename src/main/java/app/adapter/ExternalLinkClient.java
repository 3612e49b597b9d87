/*
 * Decides where a WebView navigation goes. URLs containing android_asset load inside the WebView;
 * any other URL is handed to an external app through a VIEW intent started from the host adapter's
 * context.
 */
package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ExternalLinkClient extends WebViewClient {
	public final SmsListAdapter host;
	public ExternalLinkClient(SmsListAdapter host) {
		this.host = host;
	}
	public boolean shouldOverrideUrlLoading(WebView webView, String str) {
		if (str.contains("android_asset")) {
			return false;
		}
		try {
			Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
			if (intent.resolveActivity(host.context.getPackageManager()) != null) {
				host.context.startActivity(intent);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returning true here still stops the WebView from loading the URL when no app resolves it
		// or starting the activity throws.
		return true;
	}
}
