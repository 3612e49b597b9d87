/*
 * Handles the Retrofit reply to an assignment submission. It dismisses the loading dialog, shows
 * the outcome in a toast, and closes the submit screen on failure or on a successful reply with a
 * body.
 */
package app.listeners;

import android.widget.Toast;

import com.dalbenia.srigayatri.activity.SubmitOnlineAssignmentActivity;

import java.net.HttpURLConnection;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubmitAssignmentCallback implements Callback<String> {

    public final SubmitOnlineAssignmentActivity activity;

    public SubmitAssignmentCallback(SubmitOnlineAssignmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A network failure shows the throwable's message and still finishes the screen after the
        // dialog is closed.
        Toast.makeText(activity.getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();

        if (SubmitOnlineAssignmentActivity.getLoadingDialog(activity) != null && SubmitOnlineAssignmentActivity.getLoadingDialog(activity).isShowing()) {
            SubmitOnlineAssignmentActivity.getLoadingDialog(activity).dismiss();
        }

        activity.finish();
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // The dialog is dismissed first on every reply, before the status is checked.
        if (SubmitOnlineAssignmentActivity.getLoadingDialog(activity) != null && SubmitOnlineAssignmentActivity.getLoadingDialog(activity).isShowing()) {
            SubmitOnlineAssignmentActivity.getLoadingDialog(activity).dismiss();
        }
        try {
            String result;
            // Only HTTP 200 counts as success. Any other code shows the server's status message
            // and returns with the screen left open, so the user can submit again.
            if(response != null && response.code() == HttpURLConnection.HTTP_OK) {
                result = response.body();
            } else {
                Toast.makeText(activity.getApplicationContext(), response.message(), Toast.LENGTH_SHORT).show();

                return;
            }
            // A 200 with a null body does nothing further and leaves the screen open; a body is
            // shown as a long toast and the screen finishes.
            if (result != null) {
                Toast.makeText(activity.getApplicationContext(), response.body(), Toast.LENGTH_LONG).show();
                activity.finish();
            }
        } catch (Exception e) {
            // An exception while handling the reply shows a retry message instead of closing the
            // screen.
            Toast.makeText(activity.getApplicationContext(), "Unable to get Server Response,Retry!", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
