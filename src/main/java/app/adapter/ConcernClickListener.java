/*
 * Click handler for a concern row's view-details link that opens ParentConcernsDetailsActivity for
 * the ticket at that row. It reads the row position from the clicked view's tag, which
 * ConcernListAdapter sets on each bind, and copies every shown field of the matching
 * ServiceRequestTicket into the intent as an extra.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.dalbenia.srigayatri.activity.ParentConcernsDetailsActivity;

class  ConcernClickListener implements View.OnClickListener  {
    final ConcernListAdapter adapter;

    ConcernClickListener(final ConcernListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        // The tag holds an Integer. It is turned into text and parsed back, so a missing tag fails
        // here with an exception.
        int position = Integer.parseInt(v.getTag().toString().trim());
        Intent intent = new Intent(adapter.context, ParentConcernsDetailsActivity.class);
        // The adapter's context need not be an Activity, and starting an activity from a
        // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("CreatedDate", adapter.concerns.get(position).getCreatedDate());
        intent.putExtra("TicketNumber", adapter.concerns.get(position).getTicketNumber());
        intent.putExtra("ServiceName", adapter.concerns.get(position).getServiceName());
        intent.putExtra("Message", adapter.concerns.get(position).getMessage());
        intent.putExtra("FileName", adapter.concerns.get(position).getFileName());
        intent.putExtra("Remarks", adapter.concerns.get(position).getRemarks());
        intent.putExtra("IsSatisfied", adapter.concerns.get(position).isSatisfied());
        intent.putExtra("IsZonal", adapter.concerns.get(position).isZonal());
        intent.putExtra("Status", adapter.concerns.get(position).getStatus());
        intent.putExtra("ServiceRequestTicketId", adapter.concerns.get(position).getServiceRequestTicketId());
        adapter.context.startActivity(intent);
    }
}
