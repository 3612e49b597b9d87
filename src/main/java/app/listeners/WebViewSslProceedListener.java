/*
 * Dialog button handler for a certificate error in the learning web view: it tells the pending SSL
 * error handler to proceed, so the page loads despite the reported error.
 */
package app.listeners;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * proceed listener for learning through web views
 */
public class WebViewSslProceedListener implements DialogInterface.OnClickListener {
    public final LearningLinkWebViewClient owner;
    public final SslErrorHandler handler;

    public WebViewSslProceedListener(LearningLinkWebViewClient owner, SslErrorHandler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.proceed();
    }
}
