/*
 * Dialog button handler that restarts the concern requests list after a ticket update: it finishes
 * any running list instance, opens a fresh one, then closes the details screen.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.dalbenia.srigayatri.activity.ParentConcernRequestsActivity;
import com.dalbenia.srigayatri.activity.ParentConcernsDetailsActivity;

public class ConcernRestartListener implements DialogInterface.OnClickListener {
    public final ParentConcernsDetailsActivity.UpdateTicketTask host;

    public ConcernRestartListener(ParentConcernsDetailsActivity.UpdateTicketTask host) {
        this.host = host;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The static reference to the list activity may be null, in which case only a new one is
        // started.
        Activity requestsActivity = ParentConcernRequestsActivity.activity;
        if (requestsActivity != null)
            requestsActivity.finish();
        Intent intent = new Intent(host.activity.getApplicationContext(), ParentConcernRequestsActivity.class);
        host.activity.startActivity(intent);
        host.activity.finish();
    }
}
