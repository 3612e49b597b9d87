/*
 * Reacts to a group's notification switch by sending the GroupsConversationModel held in the
 * switch's tag to the adapter's ConversationListener, with true as the second argument and the new
 * checked state as the third.
 */
package app.adapter;

import android.widget.CompoundButton;

import com.dalbenia.srigayatri.model.GroupsConversationModel;

public class GroupSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final GroupsAdapter.GroupViewHolder holder;
    public final GroupsAdapter adapter;

    public GroupSwitchListener(GroupsAdapter.GroupViewHolder holder, GroupsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the model from the tag rather than from the holder, so it follows whichever item
        // the switch was last bound to.
        GroupsConversationModel model = (GroupsConversationModel) buttonView.getTag();
        // the holder's enclosing adapter is the same instance as this.adapter
        GroupsAdapter.getListener(adapter).onConversationUpdated(model, true, isChecked);
    }
}
