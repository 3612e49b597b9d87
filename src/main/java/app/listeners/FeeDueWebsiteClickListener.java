/*
 * Opens the fee due screen's terms link in an external viewer when clicked.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalbenia.srigayatri.activity.FeeDueDetailsActivity;

/**
 * Website click listener for fee due details
 */
public class FeeDueWebsiteClickListener implements View.OnClickListener {
    public final FeeDueDetailsActivity activity;

    public FeeDueWebsiteClickListener(FeeDueDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // A null value, an empty one or the literal text "null" counts as no link, so the click
        // does nothing.
        if (activity.termsUrl != null && activity.termsUrl.length() > 0
                && !activity.termsUrl.equalsIgnoreCase("null")) {
            Uri uri = Uri.parse(activity.termsUrl);
            if (!activity.termsUrl.startsWith("http://") && !activity.termsUrl.startsWith("https://")) {
                uri = Uri.parse("http://" + activity.termsUrl);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Nothing starts when no installed activity can handle the link, which avoids an
            // ActivityNotFoundException.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        }
    }
}
