package app.ui.fragments;

import java.util.ArrayList;

import app.model.TimeTableEntryModel;
import com.google.gson.reflect.TypeToken;

/*
ItemListResultHolder:
- Type token for a list of TimeTableEntryModel, holding a reference to its owner.
*/
public class ItemListResultHolder extends TypeToken<ArrayList<TimeTableEntryModel>> {

	/** Owner reference. */
	public final DayTimeTableFragment callback;

	/**
	 * @param callback owner reference
	 */
	public ItemListResultHolder(DayTimeTableFragment callback) {
		// Gson reads the element type from this subclass's generic superclass, so only instances
		// of this subclass carry it.
		super();
		this.callback = callback;
	}
}
