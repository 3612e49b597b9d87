/*
 * Opens a calendar event's attached file in whichever app handles a view request for its path.
 * Events with no usable path are ignored, and so are paths that no installed app can open.
 */
package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the attachment of a calendar row; the view's tag holds the row's position.
 */
public class CalendarAttachmentListener implements View.OnClickListener {
    public final CalendarAdapter adapter;

    public CalendarAttachmentListener(CalendarAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The tag is read as text and trimmed before parsing, so it works for an Integer tag or a
        // numeric string tag.
        int position = Integer.parseInt(view.getTag().toString().trim());
        String filePath = adapter.events.get(position).getFilePath();
        // An empty path, a null path or the literal text "null" all mean the event has no
        // attachment, so the click does nothing.
        if (filePath != null && filePath.length() > 0 && !filePath.equalsIgnoreCase("null")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(filePath));
            // NEW_TASK is added because the activity is started from the adapter's context, which
            // need not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // resolveActivity returns null when no app can view the path; startActivity is skipped
            // in that case, so it cannot throw ActivityNotFoundException.
            if (intent.resolveActivity(adapter.context.getPackageManager()) != null) {
                adapter.context.startActivity(intent);
            }
        }
    }
}
