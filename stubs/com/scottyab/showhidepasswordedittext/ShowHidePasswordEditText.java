// Stand-in for ShowHidePasswordEditText: a password field with an eye icon at its end that shows or hides the text.
package com.scottyab.showhidepasswordedittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class ShowHidePasswordEditText extends AppCompatEditText {
    private boolean passwordVisible;

    public ShowHidePasswordEditText(Context context) {
        this(context, null);
    }

    public ShowHidePasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ShowHidePasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        showPassword(false);
    }

    private void showPassword(boolean visible) {
        passwordVisible = visible;
        int start = getSelectionStart();
        int end = getSelectionEnd();
        setInputType(InputType.TYPE_CLASS_TEXT | (visible
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        // The icon is always the platform's ic_menu_view, dimmed while the text is hidden; the
        // library's custom show and hide icon attributes are not read.
        Drawable icon = getContext().getDrawable(android.R.drawable.ic_menu_view);
        if (icon != null) {
            icon.setAlpha(visible ? 255 : 110);
        }
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null);
        if (start >= 0 && end >= 0) {
            setSelection(start, end);
        }
    }

    /** A tap on the eye icon toggles between shown and hidden text. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable icon = getCompoundDrawablesRelative()[2];
        if (event.getAction() == MotionEvent.ACTION_UP && icon != null
                && event.getX() >= getWidth() - getPaddingRight() - icon.getBounds().width()) {
            showPassword(!passwordVisible);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
