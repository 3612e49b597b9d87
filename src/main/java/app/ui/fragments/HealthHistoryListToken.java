package app.ui.fragments;

import java.util.ArrayList;

import app.model.MedicalRecord;
import com.google.gson.reflect.TypeToken;

/**
 * Type token used for parsing the health history list.
 */
public class HealthHistoryListToken extends TypeToken<ArrayList<MedicalRecord>> {

	/**
	 * Held only to tie the token to its load task; the element type comes from the generic
	 * superclass, not this field.
	 */
	public final HealthHistoryFragment.HealthHistoryLoadTask task;

	public HealthHistoryListToken(HealthHistoryFragment.HealthHistoryLoadTask healthHistoryLoadTask) {
		this.task = healthHistoryLoadTask;
	}
}
