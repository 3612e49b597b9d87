/*
 * Shows the state of the offer fee check box on the continue button: checking it paints the button
 * in the primary color, and unchecking it paints dark gray.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.dalbenia.srigayatri.activity.OfferFeeDueDetailsActivity;
import com.dalbenia.srigayatri.activity.R;

public class OfferFeeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final OfferFeeDueDetailsActivity activity;

    public OfferFeeCheckedListener(OfferFeeDueDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the background color changes here; the colors are resolved through ContextCompat
        // from the activity's appContext, and the button's enabled state is not touched.
        if (isChecked) {
            activity.continueButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity.appContext, R.color.ColorPrimary));
        } else {
            activity.continueButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity.appContext, R.color.dark_gray));
        }

    }
}
