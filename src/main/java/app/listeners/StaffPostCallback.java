package app.listeners;

import android.widget.Toast;

import com.dalbenia.srigayatri.activity.StaffPostToStudentCommentsActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for posting a staff comment. On success it clears the input and attachment,
 * marks a pending scroll and reloads the comments. Otherwise it shows a toast. In every path it
 * first closes the loading dialog.
 */
public class StaffPostCallback implements Callback<String> {
	
	public final StaffPostToStudentCommentsActivity activity;
	
	public StaffPostCallback(StaffPostToStudentCommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Call<String> call, Throwable t) {
		// Retrofit on Android delivers callbacks on the main thread, so these view calls are
		// allowed. The dialog is closed only if it exists and is showing.
		if (activity.getLoadingDialog() != null && activity.getLoadingDialog().isShowing()) {
	        activity.getLoadingDialog().dismiss();
	    }
		Toast.makeText(activity.getApplicationContext(),
				"Unable to get Server Response,Retry!", Toast.LENGTH_SHORT)
				.show();
		t.printStackTrace();

	}

	@Override
	public void onResponse(Call<String> call, Response<String> response) {

		if (activity.getLoadingDialog() != null && activity.getLoadingDialog().isShowing()) {
			activity.getLoadingDialog().dismiss();
		}
		try {
			// Only status 200 counts as success. Any other code shows the response's status
			// message.
			if (response.code() == 200) {
				activity.getCommentEdit().setText("");
				// The attachment is dropped so the next post does not send it again.
				activity.attachmentPart = null;
				// The pending-scroll flag is set before reloading, so the reload can scroll to the
				// new comment.
				activity.setPendingScroll(true);
				activity.loadTopicsStatic();
			} else {
				Toast.makeText(activity.getApplicationContext(), response.message()+"",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// Any exception while handling the response gets the same generic retry toast as a
			// network failure.
			Toast.makeText(activity.getApplicationContext(),
					"Unable to get Server Response,Retry!", Toast.LENGTH_SHORT)
					.show();
			e.printStackTrace();
		}
	
	}

}
