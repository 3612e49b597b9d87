/*
 * addView hooks each RadioButton that is a direct child of an added TableRow to onClick, and
 * adopts a checked one as the active button. onClick checks the tapped button and unchecks the
 * active one, then makes the tapped button active. removeAllViews forgets the active button along
 * with the rows.
 */
package com.dalbenia.srigayatri.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;

/**
 * TableLayout that acts as one radio group for the RadioButtons of all its rows: checking one
 * unchecks the one checked before.
 */
public class ToggleButtonGroupTableLayout extends TableLayout implements View.OnClickListener {

    public RadioButton activeRadioButton;

    public ToggleButtonGroupTableLayout(Context context) {
        super(context);
    }

    public ToggleButtonGroupTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View view) {
        final RadioButton radioButton = (RadioButton) view;
        // Compared by identity, so tapping the active button again leaves it checked.
        if (activeRadioButton != null && activeRadioButton != radioButton) {
            activeRadioButton.setChecked(false);
        }
        radioButton.setChecked(true);
        activeRadioButton = radioButton;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Only direct children of a TableRow are scanned, and only when the row itself is added;
        // buttons put into a row later are not hooked.
        if (child instanceof TableRow) {
            TableRow row = (TableRow) child;
            for (int i = 0; i < row.getChildCount(); i++) {
                View view = row.getChildAt(i);
                if (view instanceof RadioButton) {
                    view.setOnClickListener(this);
                    if (((RadioButton) view).isChecked()) {
                        // When several added buttons are already checked, the last one scanned
                        // becomes the active one.
                        activeRadioButton = (RadioButton) view;
                    }
                }
            }
        }
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        // Cleared so a later click does not uncheck a button that is no longer in the table.
        activeRadioButton = null;
    }
}
