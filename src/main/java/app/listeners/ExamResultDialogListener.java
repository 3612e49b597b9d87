/*
 * Runs when the exam-finished dialog's button is pressed. It opens the result screen for the same
 * exam and closes the questions screen.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;

import com.dalbenia.srigayatri.activity.OnlineExamQuestionsActivity;
import com.dalbenia.srigayatri.activity.OnlineExamResultActivity;

public class ExamResultDialogListener implements DialogInterface.OnClickListener {

    public final OnlineExamQuestionsActivity.SaveAnswerTask owner;

    public ExamResultDialogListener(OnlineExamQuestionsActivity.SaveAnswerTask owner) {
        this.owner = owner;
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        // The result screen gets the exam id, name and date from the activity under these extra
        // keys. The intent is built on the application context, so NEW_TASK is set.
        Intent intent = new Intent(owner.activity.appContext, OnlineExamResultActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("OnlineExaminationId", owner.activity.examId);
        intent.putExtra("ExamName", owner.activity.examName);
        intent.putExtra("ExamDate", owner.activity.examDate);
        owner.activity.startActivity(intent);

        // Finishing after the result screen starts keeps back navigation from returning to the
        // answered questions.
        owner.activity.finish();
    }
}
