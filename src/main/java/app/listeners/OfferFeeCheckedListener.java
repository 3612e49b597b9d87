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
        if (isChecked) {
            activity.continueButton.setBackgroundColor(b.h.b.a_2.a(activity.appContext, R.color.ColorPrimary));
        } else {
            activity.continueButton.setBackgroundColor(b.h.b.a_2.a(activity.appContext, R.color.dark_gray));
        }

    }
}
