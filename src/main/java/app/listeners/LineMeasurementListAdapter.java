package app.listeners;

import app.model.MeasurementSet;
import com.dalbenia.srigayatri.activity.BaseLineMeasurementsActivity;

/**
 * Adapter over MeasurementSet items that keeps a reference to the load task that created it.
 */
public class LineMeasurementListAdapter extends c.j.c.c.a_2<MeasurementSet> {

    public final BaseLineMeasurementsActivity.BaseLineLoadTask listener;

    public LineMeasurementListAdapter(BaseLineMeasurementsActivity.BaseLineLoadTask listener) {
        this.listener = listener;
    }
}
