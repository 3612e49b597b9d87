package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.model.PickListValue;

import com.dalbenia.srigayatri.activity.FillDynamicFormActivity;

import java.util.ArrayList;

/**
 * A tap on an option of the multi-select dialog selects or clears that option, as the list shows it.
 */
public class FormItemClickListener implements AdapterView.OnItemClickListener {

    public final FillDynamicFormActivity activity;
    public final ArrayList<PickListValue> options;

    public FormItemClickListener(FillDynamicFormActivity activity, ArrayList<PickListValue> options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The option takes the list's own checked state for that row, so options must be in row
        // order; the parent must be a ListView.
        options.get(position).setSelected(((ListView) parent).isItemChecked(position));
    }
}
