package app.listeners;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import app.model.DynamicFormColumn;

import com.dalbenia.srigayatri.activity.FillDynamicFormActivity;

/**
 * A tap on an image field of the form picks an image from the gallery for that field; the result
 * comes back to the activity's onActivityResult.
 */
public class FormImagePickClickListener implements View.OnClickListener {

    public final FillDynamicFormActivity activity;

    public FormImagePickClickListener(FillDynamicFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The tapped view's tag must hold a DynamicFormColumn; it is stored before the gallery
        // opens so onActivityResult knows which field gets the image.
        activity.currentField = (DynamicFormColumn) view.getTag();
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, activity.imagePickRequestCode);
    }
}
