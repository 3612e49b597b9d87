/*
 * While the adapter's media player is playing, this Runnable copies the playback position into the
 * adapter and the seek bar and reposts itself every 100 ms. Once playback stops the loop ends, and
 * it runs again only if it is posted again.
 */
package app.adapter;

public class ProgressUpdater implements Runnable {
	public final LearningTopicAdapter player;

	public ProgressUpdater(LearningTopicAdapter player) {
		this.player = player;
	}

	@Override
	public void run() {
		if (LearningTopicAdapter.getMediaPlayer(player) != null && LearningTopicAdapter.getMediaPlayer(player).isPlaying()) {
			LearningTopicAdapter.setCurrentPosition(player, LearningTopicAdapter.getMediaPlayer(player).getCurrentPosition());
			LearningTopicAdapter.getSeekBar(player).setProgress(LearningTopicAdapter.getCurrentPosition(player));
			LearningTopicAdapter.getHandler(player).postDelayed(this, 100); //Runs again after 0.1 seconds
		}
	}
}
