/*
 * Retrofit callback for posting a comment on the conversation screen. Both outcomes first dismiss
 * the activity's progress dialog if it is showing. On an HTTP 200 reply it clears the comment
 * field, drops the pending attachment, sets the scroll-pending flag and reloads the comments.
 * Other statuses, and exceptions, end in a toast.
 */
package app.listeners;

import android.widget.Toast;

import com.dalbenia.srigayatri.activity.DetailedConversationActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConversationResponseCallback implements Callback<String> {
    public final DetailedConversationActivity activity;

    public ConversationResponseCallback(DetailedConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A network failure only closes the dialog and shows no message to the user.
        if (DetailedConversationActivity.getProgressDialog(activity) != null && DetailedConversationActivity.getProgressDialog(activity).isShowing()) {
            DetailedConversationActivity.getProgressDialog(activity).dismiss();
        }
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (DetailedConversationActivity.getProgressDialog(activity) != null && DetailedConversationActivity.getProgressDialog(activity).isShowing()) {
            DetailedConversationActivity.getProgressDialog(activity).dismiss();
        }
        try {
            // Only a 200 status counts as success. Any other status shows the value of
            // response.message() as a toast.
            if (response.code() == 200) {
                DetailedConversationActivity.getCommentField(activity).setText("");
                activity.attachmentPart = null;
                activity.scrollPending = true;
                DetailedConversationActivity.refreshComments(activity);
            } else {
                Toast.makeText(activity.getApplicationContext(), "" + response.message(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // An exception thrown in either branch while handling the reply is reported with a
            // fixed retry toast and its stack trace.
            Toast.makeText(activity.getApplicationContext(), "Unable to get Server Response,Retry!", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
