/*
 * Click handler that pauses the LearningTopicAdapter's media player, then swaps the controls by
 * hiding the pause button and showing the play button.
 */
package app.adapter;

import android.view.View;

public class PausePlayClickListener implements View.OnClickListener {
    public final LearningTopicAdapter fragment;

    public PausePlayClickListener(LearningTopicAdapter fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LearningTopicAdapter.getMediaPlayer(fragment).pause();

        LearningTopicAdapter.getPauseButton(fragment).setVisibility(View.GONE);
        LearningTopicAdapter.getPlayButton(fragment).setVisibility(View.VISIBLE);
    }
}
