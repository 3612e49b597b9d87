package app.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

/**
 * Any row click in the list it is attached to unchecks the report fragment's "all" checkbox.
 */
public class CheckOffItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * The field is named checkBox but holds the whole fragment; only its allCB is used.
     */
    private final OtherExamsReportFragment checkBox;

    public CheckOffItemClickListener(OtherExamsReportFragment checkBox)
    {
        this.checkBox = checkBox;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        checkBox.allCB.setChecked(false);
    }
}
