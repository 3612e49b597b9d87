package app.adapter;

import app.model.SchoolStoreSizes;

import c.j.c.c.a_2;

/**
 * Binder for store size items that keeps the size chart task it was built with.
 */
public class DataItemBinder extends a_2<SchoolStoreSizes> {

	public final SchoolStoreAdapter.LoadSizeChartTask binder;

	public DataItemBinder(final SchoolStoreAdapter.LoadSizeChartTask loader) {

	    super();
		this.binder = loader;

	}
}
