/*
 * Colours the fee due screen's continue button to match a compound button's state, using the
 * primary colour while checked and dark gray while unchecked. Only the background changes; the
 * button is neither enabled nor disabled here.
 */
package app.listeners;

import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.dalbenia.srigayatri.activity.FeeDueDetailsActivity;
import com.dalbenia.srigayatri.activity.R;

/**
 * Fee toggle listener
 */
public class FeeDueDetailsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final FeeDueDetailsActivity activity;

    public FeeDueDetailsToggleListener(FeeDueDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.continueButton.setBackgroundColor(ContextCompat.getColor(activity.context,
                    R.color.ColorPrimary));
        } else {
            activity.continueButton.setBackgroundColor(ContextCompat.getColor(activity.context,
                    R.color.dark_gray));
        }
    }
}
