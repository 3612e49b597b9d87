/*
 * Makes the back key step back through the report WebView's history. It returns true to consume
 * the key while there is a page to go back to. It returns false otherwise, so normal back handling
 * can close the screen.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.dalbenia.srigayatri.activity.EvaluationReportCardActivity;

public class EvaluationReportBackKeyListener implements View.OnKeyListener {
    public final EvaluationReportCardActivity activity;

    public EvaluationReportBackKeyListener(EvaluationReportCardActivity activity) {
        this.activity = activity;
    }
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && activity.webView.canGoBack()) {
            activity.webView.goBack();
            return true;
        }

        return false;
    }
}
