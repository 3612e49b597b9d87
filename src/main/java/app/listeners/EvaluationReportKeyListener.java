/*
 * Sends the hardware back key to the report card WebView history while there is a page to go back
 * to.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.dalbenia.srigayatri.activity.EvaluationReportCardActivity;

public class EvaluationReportKeyListener implements View.OnKeyListener {

    public final EvaluationReportCardActivity activity;

    public EvaluationReportKeyListener(EvaluationReportCardActivity activity) {
       this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && this.activity.webView.canGoBack())
        {
            // The down and up events of a back press are both consumed, but navigation happens
            // only on ACTION_DOWN, so one press goes back one page.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                this.activity.webView.goBack();
            return true;
        }
        // With no history, or for any other key, returning false lets the default back handling
        // run.
        return false;
    }
}
