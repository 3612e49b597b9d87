package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.dalbenia.srigayatri.activity.NewConversationActivity;

public class ConversationSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final NewConversationActivity activity;

    public ConversationSpinnerListener(NewConversationActivity activity){
        this.activity=activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id){
        // The spinner position indexes activity.groups, so the spinner entries must be in the same
        // order as that list. The id is turned into a string, e.g. 12 becomes "12".
        activity.branchId = activity.groups.get(position).getGroupId()+"";
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent){

    }
}
