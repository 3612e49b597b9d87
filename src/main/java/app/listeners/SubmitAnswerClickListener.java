/*
 * Submits the typed assignment answer. When the editor's plain text is non-blank, it stores the
 * editor's HTML on the activity and starts submission; otherwise it shows an "Enter Answer" toast.
 */
package app.listeners;

import static com.dalbenia.srigayatri.activity.SubmitOnlineAssignmentActivity.getDescriptionEditor;
import static com.dalbenia.srigayatri.activity.SubmitOnlineAssignmentActivity.setAnswerHtml;
import static com.dalbenia.srigayatri.activity.SubmitOnlineAssignmentActivity.triggerSubmit;

import android.view.View;
import android.widget.Toast;

import com.dalbenia.srigayatri.activity.SubmitOnlineAssignmentActivity;

public class SubmitAnswerClickListener implements View.OnClickListener {

    public final SubmitOnlineAssignmentActivity activity;

    public SubmitAnswerClickListener(SubmitOnlineAssignmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Blankness is judged on the plain text, so markup with no visible characters counts as
        // empty. The trimmed HTML is stored before triggerSubmit is called.
        if(getDescriptionEditor(activity).getText().toString().trim().length() > 0) {
            setAnswerHtml(activity, getDescriptionEditor(activity).getHtml().trim());
            triggerSubmit(activity);
        } else {
            Toast.makeText(activity, "Enter Answer", Toast.LENGTH_SHORT).show();
        }
    }
}
