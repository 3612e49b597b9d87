package app.listeners;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.dalbenia.srigayatri.activity.EditProfileDetailsActivity;

/**
 * Tapping the photo of the edit form opens the gallery; the picked image comes back in
 * onActivityResult under pickImageRequestCode.
 */
public class ImageClickListener implements View.OnClickListener {
    public final EditProfileDetailsActivity activity;

    public ImageClickListener(EditProfileDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The gallery returns the chosen image as a content URI in the result's data, not as a
        // file path.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, activity.pickImageRequestCode);
    }
}
