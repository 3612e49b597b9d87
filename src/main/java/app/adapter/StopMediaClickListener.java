package app.adapter;

import android.view.View;

/**
 * Responsible to destroy the audio session
 * when the user places the command.
 * */
public class StopMediaClickListener implements android.view.View.OnClickListener {

	/**
	 * Holds the reference for the parent adapter
	 * whose audio player gets stopped.
	 * */
	public final LearningTopicAdapter adapter;

	/**
	 * Captures the identity of adapter with contract instance.
	 * @param parent Reference of {@link LearningTopicAdapter}
	 * */
	public StopMediaClickListener(LearningTopicAdapter parent) {
		this.adapter = parent;
	}
	
	/**
	 * Stops and releases the adapter's player, then clears it so no call reaches a released
	 * player.
	 */
	@Override
	public void onClick(View v) {
		
		// The player must already be set; clicking when no audio was started throws.
		LearningTopicAdapter.getMediaPlayer(adapter).stop();
		LearningTopicAdapter.getMediaPlayer(adapter).release();
		LearningTopicAdapter.setMediaPlayer(adapter, null);

		if(LearningTopicAdapter.getAudioDialog(adapter) != null){
			
			if(LearningTopicAdapter.getAudioDialog(adapter).isShowing()){
				LearningTopicAdapter.getAudioDialog(adapter).dismiss();
			}
		}
	}	
}
