package app.ui.fragments;

import android.widget.CompoundButton;

/**
 * Forwards check changes of the first setting toggle to the fragment.
 */
public class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {

	/**
	 * Receives notification changes for setting index 0.
	 */
	public final GroupConversationsFragment settings;

	/**
	 * @param settings
	 *            callback for setting changes.
	 */
	public SettingsCheckListener(final GroupConversationsFragment settings) {
		this.settings = settings;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Notify settings fragment about changes
		this.settings.saveNotificationSetting(0, isChecked);

	}

}
