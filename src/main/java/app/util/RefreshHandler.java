/*
 * Animates a RefreshableListView toward a target position through a chain of messages, each
 * carrying the current position in arg1, applying it and posting the next step.
 */
package app.util;

import android.os.Handler;
import android.os.Message;

import com.dalbenia.srigayatri.utils.RefreshableListView;

public class RefreshHandler extends Handler
{
    public final RefreshableListView listView;

    public RefreshHandler(RefreshableListView listView)
    {
        this.listView = listView;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);

        // Only message code 0 asks the list view for a target; any other code moves toward 0.
        int targetY = 0;

        switch (msg.what)
        {
            case 0:
                targetY = RefreshableListView.getTargetPosition(listView);
                break;
        }

        int curY = msg.arg1;

        if (curY >= targetY)
        {
            // Move step by step toward the target, a fifth of the remaining distance (at least 1) per message.
            RefreshableListView.applyPosition(listView, curY);
            // For example, arg1 100 with target 50 gives steps of 10, 8, 6 and so on; once the gap
            // is under 5, the division yields 0 and the step becomes 1. At the target the position
            // is applied once more and the next message carries target minus 1, which fails the
            // check and ends the chain.
            int newY = (msg.arg1 - targetY) / 5;
            Handler handler;
            Message newMsg;
            if (newY == 0)
            {
                handler = RefreshableListView.getRefreshHandler(listView);
                newMsg = RefreshableListView.getRefreshHandler(listView).obtainMessage(msg.what, msg.arg1 - 1, 0);
                handler.sendMessage(newMsg);
            }
            else
            {
                handler = RefreshableListView.getRefreshHandler(listView);
                newMsg = RefreshableListView.getRefreshHandler(listView).obtainMessage(msg.what, msg.arg1 - newY, 0);
                handler.sendMessage(newMsg);
            }
        }
    }
}
