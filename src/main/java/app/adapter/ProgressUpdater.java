package app.adapter;

/**
 * Copies the playback position to the seek bar every 100 ms while the player is running.
 */
public class ProgressUpdater implements Runnable {
	public final LearningTopicFragment player;

	public ProgressUpdater(LearningTopicFragment player) {
		this.player = player;
	}

	@Override
	public void run() {
		if (LearningTopicFragment.getMediaPlayer(player) != null && LearningTopicFragment.getMediaPlayer(player).isPlaying()) {
			LearningTopicFragment.setCurrentPosition(player, LearningTopicFragment.getMediaPlayer(player).getCurrentPosition());
			LearningTopicFragment.getSeekBar(player).setProgress(LearningTopicFragment.getCurrentPosition(player));
			// Rescheduling only inside the playing branch means the loop stops once playback
			// pauses or the player becomes null.
			LearningTopicFragment.getHandler(player).postDelayed(this, 100); //Runs again after 0.1 seconds
		}
	}
}
