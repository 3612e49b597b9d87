package app.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;

import app.model.StudentProfile2;

/**
 * Base adapter exposing a single static instance slot, which stays null until some code assigns
 * it.
 */
public abstract class CachedAdapter extends BaseAdapter {
	public static CachedAdapter instance;

	public static CachedAdapter getInstance() {
		return instance;
	}

	/**
	 * Callers must not rely on the result; a subclass has to override this.
	 */
	public ArrayList<StudentProfile2> getItems()
	{
		// Always throws a NullPointerException; no item list is held here
		throw null;
	}

}
