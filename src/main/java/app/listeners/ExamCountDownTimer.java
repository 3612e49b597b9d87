package app.listeners;

import android.os.CountDownTimer;

import com.dalbenia.srigayatri.activity.OnlineExamQuestionsActivity;

/**
 * Counts down the exam time and pushes each remaining-time value into the activity. When time runs
 * out, it saves the answer on the page currently shown.
 */
public class ExamCountDownTimer extends CountDownTimer {

	public final OnlineExamQuestionsActivity activity;
	
	public ExamCountDownTimer(OnlineExamQuestionsActivity activity, long durationMs, long intervalMs) {
		super(durationMs, intervalMs);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// The time is stored before the text is refreshed, so the label always shows the latest
		// value.
		OnlineExamQuestionsActivity.setTimeLeftMillis(activity, millisUntilFinished);
        OnlineExamQuestionsActivity.refreshTimerText(activity);
    }

	@Override
	public void onFinish() {
		// Zero is stored explicitly because the last tick may fire before the full time has
		// passed.
		OnlineExamQuestionsActivity.setTimeLeftMillis(activity, 0L);
        OnlineExamQuestionsActivity.refreshTimerText(activity);
        // Saving only happens for a time-based exam that has at least one question, so an empty or
        // untimed exam only shows zero.
        if (activity.questions != null && activity.questions.size() > 0 && activity.timeBased) {
			int currentPosition = OnlineExamQuestionsActivity.getViewPager(activity).getCurrentItem();
			activity.saveAnswer(currentPosition, 1);
		}

	}

}
