/*
 * Opens the offer's terms URL with a view intent, so whichever app handles that URL shows it,
 * provided the activity holds a usable URL.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalbenia.srigayatri.activity.OfferFeeDueDetailsActivity;

public class OfferFeeLinkClickListener implements View.OnClickListener {

    public final OfferFeeDueDetailsActivity activity;

    public OfferFeeLinkClickListener(OfferFeeDueDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A URL is used only if it is non-null, non-empty and not the literal text "null" in any
        // letter case; in every other case the click does nothing.
        if (activity.termsUrl != null && activity.termsUrl.length() > 0
                && !activity.termsUrl.equalsIgnoreCase("null")) {
            Intent termsIntent = new Intent(Intent.ACTION_VIEW);
            termsIntent.setData(Uri.parse(activity.termsUrl));
            activity.startActivity(termsIntent);
        }
    }
}
