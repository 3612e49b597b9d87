/*
 * Gson type token for SchoolStoreSizes that also keeps the LoadSizeChartTask it was built for.
 */
package app.adapter;

import app.model.SchoolStoreSizes;

import com.google.gson.reflect.TypeToken;

public class DataItemBinder extends TypeToken<SchoolStoreSizes> {

	public final SchoolStoreItemAdapter.LoadSizeChartTask binder;

	public DataItemBinder(final SchoolStoreItemAdapter.LoadSizeChartTask loader) {

	    super();
		this.binder = loader;

	}
}
