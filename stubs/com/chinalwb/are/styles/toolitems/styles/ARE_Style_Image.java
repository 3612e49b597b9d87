// Stand-in for ARE's ARE_Style_Image: asks for an image with REQUEST_CODE and inserts an image into the editor.
package com.chinalwb.are.styles.toolitems.styles;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.Spanned;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.spans.AreImageSpan;
import com.chinalwb.are.styles.IARE_Style;

import java.io.InputStream;

public class ARE_Style_Image implements IARE_Style {
    public static int REQUEST_CODE = 1001;

    private final AREditText editText;

    public ARE_Style_Image(AREditText editText) {
        this.editText = editText;
    }

    @Override
    public AREditText getEditText() {
        return editText;
    }

    /** Asks for an image; the editor's activity gets the answer with REQUEST_CODE. */
    public void openImageChooser() {
        Context context = editText.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /**
     * Inserts the image at the cursor, replacing any selection. A URI (a local path or content
     * URI) is shown from its bitmap; a URL is kept as the image's address with a grey box shown.
     */
    public void insertImage(Object src, AreImageSpan.ImageType type) {
        String source = String.valueOf(src);
        Drawable drawable = null;
        if (type == AreImageSpan.ImageType.URI) {
            Bitmap bitmap = decode(source);
            if (bitmap != null) {
                drawable = new BitmapDrawable(editText.getResources(), bitmap);
            }
        }
        if (drawable == null) {
            drawable = new ColorDrawable(Color.LTGRAY);
            drawable.setBounds(0, 0, 200, 200);
        } else {
            int width = Math.min(drawable.getIntrinsicWidth(), Math.max(editText.getWidth(), 200));
            int height = drawable.getIntrinsicWidth() == 0 ? 0
                    : drawable.getIntrinsicHeight() * width / drawable.getIntrinsicWidth();
            drawable.setBounds(0, 0, width, height);
        }
        Editable text = editText.getEditableText();
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        text.replace(start, end, "\uFFFC");
        text.setSpan(new AreImageSpan(drawable, source, type), start, start + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private Bitmap decode(String source) {
        if (source.startsWith("content:") || source.startsWith("file:")) {
            try (InputStream in = editText.getContext().getContentResolver().openInputStream(Uri.parse(source))) {
                return in == null ? null : BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                return null;
            }
        }
        return BitmapFactory.decodeFile(source);
    }
}
