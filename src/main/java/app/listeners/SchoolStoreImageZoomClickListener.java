/*
 * Opens the zoom screen for the current store item's picture. The item's image path is passed
 * under the ImagePath extra.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.dalbenia.srigayatri.activity.ImageZoomInAndOutActivity;
import com.dalbenia.srigayatri.activity.SchoolStoreIndividualItemDetailActivity;

public class SchoolStoreImageZoomClickListener implements View.OnClickListener {
    public final SchoolStoreIndividualItemDetailActivity activity;

    public SchoolStoreImageZoomClickListener(SchoolStoreIndividualItemDetailActivity activity) {
        this.activity = activity;
    }
    public void onClick(View view) {
        Intent imageZoomIntent = new Intent(activity.getContext(activity), ImageZoomInAndOutActivity.class);
        // The path is read when the click happens, so the zoom screen gets the image of whichever
        // item the activity holds then.
        imageZoomIntent.putExtra("ImagePath", activity.getItem(activity).getImagePath());
        activity.startActivity(imageZoomIntent);
    }
}
