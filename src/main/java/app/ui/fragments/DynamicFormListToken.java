package app.ui.fragments;

import java.util.ArrayList;

import app.model.DynamicForm;
import com.google.gson.reflect.TypeToken;

/**
 * Type token used for parsing the dynamic forms list.
 */
public class DynamicFormListToken extends TypeToken<ArrayList<DynamicForm>> {

	/**
	 * Held only to tie the token to the task that parses with it; the parsed type comes from the
	 * generic superclass.
	 */
	public final DynamicFormsFragment.FormsLoadTask task;

	public DynamicFormListToken(DynamicFormsFragment.FormsLoadTask formsLoadTask) {
		this.task = formsLoadTask;
	}
}
