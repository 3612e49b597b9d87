/*
 * Applies a finished seek bar drag to the adapter's media player. Only onStopTrackingTouch acts,
 * and only while the player is playing, so a drag made while paused moves the bar but not
 * playback.
 */
package app.adapter;

import android.widget.SeekBar;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
		public final LearningTopicAdapter player;

		public SeekBarListener(LearningTopicAdapter player) {
			this.player = player;
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
									  boolean fromUser) {

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			if (LearningTopicAdapter.getMediaPlayer(player) != null && LearningTopicAdapter.getMediaPlayer(player).isPlaying()) {
				LearningTopicAdapter.getMediaPlayer(player).seekTo(seekBar.getProgress());
			}
		}
	}
