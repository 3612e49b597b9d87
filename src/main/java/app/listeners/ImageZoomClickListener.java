/*
 * Opens the zoomable image viewer for the store item on the detail screen, passing the item's
 * image path in the "ImagePath" extra.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.dalbenia.srigayatri.activity.ImageZoomInAndOutActivity;
import com.dalbenia.srigayatri.activity.SchoolStoreCatItemDetailActivity;

public class ImageZoomClickListener  implements android.view.View.OnClickListener{
    public final SchoolStoreCatItemDetailActivity activity;

    public ImageZoomClickListener(SchoolStoreCatItemDetailActivity _activity){
        this.activity = _activity;
    }
    @Override
    public void onClick(View view){
        // The intent is built with the context from the activity's getContext helper, while
        // startActivity is called on the activity itself.
        Intent intent = new Intent(SchoolStoreCatItemDetailActivity.getContext(activity), ImageZoomInAndOutActivity.class);
        intent.putExtra("ImagePath",SchoolStoreCatItemDetailActivity.getImagePath(activity));
        activity.startActivity(intent);
    }
}
