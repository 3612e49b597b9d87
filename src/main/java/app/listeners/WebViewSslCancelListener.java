/*
 * Dialog button handler for a certificate error in the learning web view: it cancels the pending
 * SSL error handler, so the web view does not load the page.
 */
package app.listeners;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * cancel listener for learning through web views
 */
public class WebViewSslCancelListener implements DialogInterface.OnClickListener {
    public final LearningLinkWebViewClient owner;
    public final SslErrorHandler handler;

    public WebViewSslCancelListener(LearningLinkWebViewClient owner, SslErrorHandler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }
}
