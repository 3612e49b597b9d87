/*
 * Tab colorizer for the objective detail screen's sliding tabs. It gives every tab position the
 * same white indicator color, read from the activity's resources on each call.
 */
package app.listeners;

import com.dalbenia.srigayatri.activity.ObjectiveDetailActivity;
import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.activity.SlidingTabLayout;

public class ObjectiveTabColorizer implements SlidingTabLayout.TabColorizer {

    public final ObjectiveDetailActivity activity;

    public ObjectiveTabColorizer(ObjectiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getIndicatorColor(int position) {
        return activity.getResources().getColor(R.color.white);
    }
}
