/*
 * Back-key handler for the topic description web view: while it has history, back steps one page
 * back; otherwise the key is passed on.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.dalbenia.srigayatri.activity.LearningTopicDescriptionActivity;

public class TopicDescriptionKeyListener implements View.OnKeyListener {
    public final LearningTopicDescriptionActivity activity;

    public TopicDescriptionKeyListener(LearningTopicDescriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (LearningTopicDescriptionActivity.getWebView(activity).canGoBack()) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    LearningTopicDescriptionActivity.getWebView(activity).goBack();
                }
                // Both the down and up events of the back key are consumed, but goBack runs only
                // on the down event, so one press moves back one page.
                return true;
            }
        }
        return false;
    }
}
