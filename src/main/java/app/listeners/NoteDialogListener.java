/*
 * Dialog button handler for the learning note screen. It dismisses the dialog, then starts a new
 * NoteFetchTask on the host's activity when the network is available; otherwise it shows a network
 * toast.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import app.util.UiUtils;
import com.dalbenia.srigayatri.activity.LearningTopicNoteActivity;

public class NoteDialogListener implements DialogInterface.OnClickListener {
    public final LearningTopicNoteActivity.NoteDialogHost host;

    public NoteDialogListener(LearningTopicNoteActivity.NoteDialogHost host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (UiUtils.isNetworkAvailable(LearningTopicNoteActivity.getContext(host.activity))) {
            host.activity.new NoteFetchTask().execute();
        } else
            Toast.makeText(LearningTopicNoteActivity.getContext(host.activity), "Check your Network Connection", Toast.LENGTH_SHORT).show();
    }

}
