/*
 * Shows a dialog holding one image that spins about its centre while the dialog is shown. show
 * starts a one-second linear rotation that repeats without end, and dismiss clears it before
 * closing. The constructor sets up the whole window, so the dialog is ready at once.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * Progress dialog shown while a request runs: the given spinner drawable, turning, on a
 * transparent window that the user cannot dismiss.
 */
public class LoadingDialog extends Dialog {

    public final ImageView spinnerImage;

    public LoadingDialog(Context context, int drawableId) {
        super(context);
        // Must come before setContentView, because the platform rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        spinnerImage = new ImageView(context);
        spinnerImage.setImageResource(drawableId);
        setContentView(spinnerImage);
    }

    @Override
    public void show() {
        super.show();
        RotateAnimation rotation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(1000);
        rotation.setRepeatCount(Animation.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        spinnerImage.startAnimation(rotation);
    }

    @Override
    public void dismiss() {
        // Clearing first stops the endlessly repeating rotation along with the dialog.
        spinnerImage.clearAnimation();
        super.dismiss();
    }
}
