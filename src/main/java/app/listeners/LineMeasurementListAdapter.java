/*
 * A Gson type token for MeasurementSet that also holds a reference to the baseline loading task,
 * with no behaviour of its own.
 */
package app.listeners;

import app.model.MeasurementSet;
import com.dalbenia.srigayatri.activity.BaseLineMeasurementsActivity;
import com.google.gson.reflect.TypeToken;

/**
 * Because it subclasses TypeToken with a concrete argument, getType() on an instance returns
 * MeasurementSet for Gson to deserialise into.
 */
public class LineMeasurementListAdapter extends TypeToken<MeasurementSet> {

    public final BaseLineMeasurementsActivity.BaseLineLoadTask listener;

    public LineMeasurementListAdapter(BaseLineMeasurementsActivity.BaseLineLoadTask listener) {
        this.listener = listener;
    }
}
