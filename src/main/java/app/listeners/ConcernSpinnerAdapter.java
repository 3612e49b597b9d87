/*
 * Spinner adapter that shows each reason's text centred in a plain TextView, reusing the recycled
 * view when one is given and reading the text from the activity's reasons list rather than from
 * the adapter's own items.
 */
package app.listeners;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.model.ReasonModel;

import com.dalbenia.srigayatri.activity.ParentConcernsDetailsActivity;

import java.util.List;

public class ConcernSpinnerAdapter extends ArrayAdapter<ReasonModel> {
    public final ParentConcernsDetailsActivity.FetchReasonsTask host;

    public ConcernSpinnerAdapter(ParentConcernsDetailsActivity.FetchReasonsTask host, Context applicationContext, int layout, List<ReasonModel> statuses) {
        super(applicationContext, layout, statuses);
        this.host = host;
    }

    // Spinner dropdown elements
    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        // A recycled convertView must be a TextView, as built here, or the cast throws
        // ClassCastException.
        TextView view = convertView == null ? new TextView(host.activity) : (TextView) convertView;
        view.setPadding(10, 10, 10, 10);
        view.setGravity(Gravity.CENTER);
        // The position indexes the activity's reasons list, so that list must stay in step with
        // the list passed to the constructor.
        view.setText(host.activity.reasons.get(position).getReason());
        // Posted to run later on the UI thread, after this call returns, so that dropdown rows can
        // wrap onto several lines.
        view.post(new SingleLineRunnable(this,view));
        return view;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView view = convertView == null ? new TextView(host.activity) : (TextView) convertView;
        view.setGravity(Gravity.CENTER);
        view.setText(host.activity.reasons.get(position).getReason());
        view.post(new TextSingleLineRunnable(this,view));
        return view;
    }
}
