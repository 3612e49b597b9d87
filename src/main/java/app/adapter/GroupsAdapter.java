/*
 * Binds GroupsConversationModel items into RecyclerView cards that show a title, a post count, the
 * sender name, an optional staff-post count and a notification switch. Both user actions reach the
 * one ConversationListener. A card click passes the item with false, false. A switch change passes
 * the item with true and the checked state, through GroupSwitchListener. Each bind stores the
 * current model in the card and switch tags, which is how those handlers find their item after
 * views are recycled.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ConversationListener;

import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.model.GroupsConversationModel;

import java.util.ArrayList;

public class GroupsAdapter extends RecyclerView.Adapter<GroupsAdapter.GroupViewHolder> {


    public Context context;
    public ArrayList<GroupsConversationModel> groups;

    public ConversationListener listener;

    public GroupsAdapter(Context context, ArrayList<GroupsConversationModel> groups, ConversationListener listener) {
        this.context = context;
        this.groups = groups;
        this.listener = listener;
    }

    /**
     * Static accessor through which GroupSwitchListener and the view holder reach the listener.
     */
    public static ConversationListener getListener(GroupsAdapter adapter) {
        return adapter.listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        GroupsConversationModel item = groups.get(position);
        TextView unused = holder.groupNameView;
        unused.setText(item.getTitle());
        unused = holder.postsView;
        // postsView is filled from getUnreadCount, so 4 becomes "4 Posts"; membersView receives
        // the sender name.
        unused.setText(item.getUnreadCount() + " Posts");
        unused = holder.membersView;
        unused.setText(item.getSenderName());

        // A count of 3 shows "3 Staff Posts". Zero or less hides the view with GONE, so text left
        // from a recycled row is not seen.
        if (item.getMessageCount() > 0) {
            unused = holder.staffPostsView;
            unused.setText(item.getMessageCount() + " Staff Posts");
            holder.staffPostsView.setVisibility(View.VISIBLE);
        } else {
            holder.staffPostsView.setVisibility(View.GONE);
        }
        // The listener is detached while the checked state is restored, so binding fires no callback.
        holder.notificationSwitch.setOnCheckedChangeListener(null);
        // The switch mirrors isMuted directly, so a muted group shows as checked.
        holder.notificationSwitch.setChecked(item.isMuted());
        holder.notificationSwitch.setOnCheckedChangeListener(new GroupSwitchListener(holder, GroupsAdapter.this));

        // The card tag is reset on every bind, and onClick reads it back to learn which item was
        // tapped.
        holder.cardView.setTag(item);
        holder.notificationSwitch.setTag(item);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but with attachToRoot false, since
        // RecyclerView attaches the view itself.
        return new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.groups_conversation_list_item, parent, false));
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView groupNameView;
        public TextView createdByView;
        public TextView postsView;
        public TextView membersView;
        public TextView staffPostsView;
        public CardView cardView;
        public Switch notificationSwitch;

        public GroupViewHolder(View itemView) {
            super(itemView);

            createdByView = (TextView) itemView.findViewById(R.id.txv_created_by);
            groupNameView = (TextView) itemView.findViewById(R.id.txv_group_name);
            postsView = (TextView) itemView.findViewById(R.id.txv_no_of_posts);
            staffPostsView = (TextView) itemView.findViewById(R.id.txv_no_of_staff_posts);
            membersView = (TextView) itemView.findViewById(R.id.txv_no_of_members);

            cardView = (CardView) itemView.findViewById(R.id.group_cv);
            notificationSwitch = (Switch) itemView.findViewById(R.id.switch_notification);
            // Set per holder and re-attached on each bind; the model passed on comes from the switch
            // tag, which is refreshed on each bind.
            notificationSwitch.setOnCheckedChangeListener(new GroupSwitchListener(this, GroupsAdapter.this));
            // The holder itself handles card clicks.
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {


            // v is the card, so its tag is the model set by the latest bind.
            GroupsConversationModel item = (GroupsConversationModel) v.getTag();
            GroupsAdapter.getListener(GroupsAdapter.this).onConversationUpdated(item, false, false);

        }
    }
}
