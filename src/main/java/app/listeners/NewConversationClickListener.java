/*
 * Opens the new-conversation screen for the current group only while a network connection is up;
 * otherwise it shows a short toast and stays on the screen. The activity's group list and the
 * current group id travel as extras.
 */
package app.listeners;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Toast;

import com.dalbenia.srigayatri.activity.NewConversationActivity;
import com.dalbenia.srigayatri.activity.ViewGroupConversationsActivity;

public class NewConversationClickListener implements View.OnClickListener {
    public final ViewGroupConversationsActivity activity;

    public NewConversationClickListener(ViewGroupConversationsActivity viewGroupConversationsActivity) {
        this.activity = viewGroupConversationsActivity;
    }

    @Override
    public void onClick(View view) {
        // Fetches the connectivity service again on every tap and stores it on the activity, where
        // the check below reads it back.
        ViewGroupConversationsActivity.setConnectivityManager(this.activity, (ConnectivityManager) this.activity.getApplicationContext().getSystemService("connectivity"));
        // Any of three cases aborts: no active network, a network that is not available, or one
        // that is not connected.
        if (ViewGroupConversationsActivity.getConnectivityManager(this.activity).getActiveNetworkInfo() == null || !ViewGroupConversationsActivity.getConnectivityManager(this.activity).getActiveNetworkInfo().isAvailable() || !ViewGroupConversationsActivity.getConnectivityManager(this.activity).getActiveNetworkInfo().isConnected()) {
            Toast.makeText(this.activity.getApplicationContext(), "Check your Network Connection", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this.activity.getApplicationContext(), NewConversationActivity.class);
        intent.putParcelableArrayListExtra("groups", ViewGroupConversationsActivity.getGroups(this.activity));
        intent.putExtra("group_id", ViewGroupConversationsActivity.getGroupInfo(this.activity).getGroupId());
        this.activity.startActivity(intent);
    }
}
