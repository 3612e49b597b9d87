/*
 * Back-key handler for the receipt web view: while the web view has history, back moves one page
 * back and the key is consumed.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.dalbenia.srigayatri.activity.FeeTransactionReceiptActivity;

public class FeeReceiptKeyListener implements View.OnKeyListener {
    public final FeeTransactionReceiptActivity activity;

    public FeeReceiptKeyListener(FeeTransactionReceiptActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if((keyCode==KeyEvent.KEYCODE_BACK)){
            if(activity.webView.canGoBack()){
                if(event.getAction()==KeyEvent.ACTION_DOWN){
                    activity.webView.goBack();
                }
                // Both the down and up events are consumed, but goBack runs only on the down
                // event, so one press moves back one page.
                return true;
            }
        }

        // Returning false lets the default back handling run when there is no history.
        return false;
    }
}
