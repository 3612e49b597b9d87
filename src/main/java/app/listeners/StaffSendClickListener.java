/*
 * Send-button handler for the staff comments screen. It reads and trims the attach message field
 * and rejects an empty result with an "Enter Message" toast. Without a network it shows a
 * connection toast instead of sending.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.util.AppUtils;
import app.util.UiUtils;
import com.dalbenia.srigayatri.activity.StaffPostToStudentCommentsActivity;

public class StaffSendClickListener implements View.OnClickListener {
    public final StaffPostToStudentCommentsActivity activity;

    public StaffSendClickListener(StaffPostToStudentCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String message = StaffPostToStudentCommentsActivity.getAttachMessageField(activity).getText().toString().trim();
        if(message.length()>0){
            if(UiUtils.isNetworkAvailable(activity.getApplicationContext())){
                AppUtils.hideKeyboard(activity);
                // The message text was captured before the comment edit is cleared, so clearing
                // here does not change what sendCommentStatic receives; the keyboard is hidden
                // first.
                StaffPostToStudentCommentsActivity.getCommentEdit(activity).setText("");
                StaffPostToStudentCommentsActivity.sendCommentStatic(activity,message);
            }
            else {
                Toast.makeText(activity.getApplicationContext(),"Please check your internet connection",Toast.LENGTH_SHORT).show();
            }

        }else{
            Toast.makeText(activity.getApplicationContext(),"Enter Message",Toast.LENGTH_SHORT).show();
        }

    }
}
