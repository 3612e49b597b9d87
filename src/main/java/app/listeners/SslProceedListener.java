/*
 * Dialog button handler for a TLS certificate error in the bus tracking web view. It tells the
 * handler to proceed, so the page loads despite the certificate error.
 */
package app.listeners;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import com.dalbenia.srigayatri.activity.BusTrackingActivity;

public class SslProceedListener implements DialogInterface.OnClickListener {

    public final BusTrackingActivity.BusWebViewClient parent;
    public final SslErrorHandler handler;

    public SslProceedListener(BusTrackingActivity.BusWebViewClient parent, SslErrorHandler handler) {
        this.parent = parent;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.proceed();
    }
}
