/*
 * Dialog button handler for a TLS certificate error in the bus tracking web view. It cancels the
 * handler, so the page with the certificate error is not loaded.
 */
package app.listeners;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import com.dalbenia.srigayatri.activity.BusTrackingActivity;

public class SslCancelListener implements DialogInterface.OnClickListener {

    public final BusTrackingActivity.BusWebViewClient parent;
    public final SslErrorHandler handler;

    public SslCancelListener(BusTrackingActivity.BusWebViewClient parent, SslErrorHandler handler) {
        this.parent = parent;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }
}
