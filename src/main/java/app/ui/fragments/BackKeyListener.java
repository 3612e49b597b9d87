/*
 * Handles the Back key for the fragment's mView so Back steps back through its page history, and
 * returns false otherwise so the host handles Back.
 */
package app.ui.fragments;

import android.view.KeyEvent;
import android.view.View;

public class BackKeyListener implements View.OnKeyListener {
    public final FeedbackFormFragment fragment;

    public BackKeyListener(FeedbackFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {//Handling the Back button Key Action on WebView.
        // Both key-down and key-up are consumed, but goBack runs only on key-up, so one press
        // moves back exactly one page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && fragment.mView.canGoBack()) {
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) fragment.mView.goBack();
            return true;
        }
        return false;
    }
}
