/*
 * Makes the back key step back through the report card web view's history while there is any. Once
 * the view cannot go back, the key is left unhandled and normal back handling applies.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.dalbenia.srigayatri.activity.ReportCardActivity;

public class ReportCardKeyListener implements View.OnKeyListener {

    public final ReportCardActivity activity;

    public ReportCardKeyListener(ReportCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && activity.webView.canGoBack()) {
            // Navigation happens only on key-down, but both down and up events are consumed, so
            // one press moves back exactly one page.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                activity.webView.goBack();
            }
            return true;
        }
        return false;
    }
}
