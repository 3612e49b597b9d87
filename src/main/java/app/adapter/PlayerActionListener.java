/*
 * Click handler that only asks its LearningTopicAdapter to run triggerProgressUpdate; the clicked
 * view is ignored.
 */
package app.adapter;

import android.view.View;

public class PlayerActionListener implements View.OnClickListener {
    public final LearningTopicAdapter fragment;

    public PlayerActionListener(LearningTopicAdapter fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LearningTopicAdapter.triggerProgressUpdate(fragment);
    }
}
