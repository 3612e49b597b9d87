/*
 * Handles the result of a new-conversation request made through Retrofit. Both callbacks first
 * hide the activity's loading dialog if it is showing. A failure, or an HTTP 200 reply, then shows
 * the activity's alert dialog with the error text or the response body. Any other status code
 * shows the response's status message as a short toast.
 */
package app.listeners;

import android.util.Log;
import android.widget.Toast;

import com.dalbenia.srigayatri.activity.NewConversationActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback listener for a new conversation
 */
public class NewConversationCallback implements Callback<String> {
    public final NewConversationActivity activity;

    public NewConversationCallback(NewConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (NewConversationActivity.getLoadingDialog(activity) != null && NewConversationActivity.getLoadingDialog(activity).isShowing()) {
            NewConversationActivity.getLoadingDialog(activity).dismiss();
        }
        NewConversationActivity.getAlertText(activity).setText(t.toString());
        NewConversationActivity.getAlertDialog(activity).show();
        Log.e(NewConversationActivity.getLogTag(), "onFailure========" + t.toString());
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (NewConversationActivity.getLoadingDialog(activity) != null && NewConversationActivity.getLoadingDialog(activity).isShowing()) {
            NewConversationActivity.getLoadingDialog(activity).dismiss();
        }
        // Any exception while reading the response or updating the views ends in a generic retry
        // toast, and the stack trace is printed instead of escaping the callback.
        try {
            int statusCode = response.code();
            // Only exactly 200 counts as success, so a 201 or a 204, for example, is reported
            // through the toast with its message.
            if (statusCode == 200) {
                NewConversationActivity.getAlertText(activity).setText(response.body());
                NewConversationActivity.getAlertDialog(activity).show();
            } else {
                Toast.makeText(activity.getApplicationContext(),
                        "" + response.message(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

            Toast.makeText(activity.getApplicationContext(),
                    "Unable to get Server Response,Retry!",
                    Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
