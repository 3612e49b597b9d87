/*
 * Drives the online exam screens through the app's menu. examCard opens the online exam list, lays
 * out its RecyclerView and hands back one card, from which a test starts an exam or opens its
 * syllabus. The exam tests set answers directly in the question models that
 * OtpAdapter.getQuestions returns, save through the options menu, and then check the dialogs, the
 * saved answer rows and the result screen. The last test opens the learning exams list for one
 * month and the details of its first exam. Each load is awaited with waitFor inside assertTrue, so
 * a load that never finishes fails the test.
 */
package app.ui.fragments;

import static app.ui.fragments.MenuScreen.open;
import static app.ui.fragments.MenuScreen.started;
import static app.ui.fragments.ReportCardsTest.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.dialogMessage;
import static testsupport.AppTestSupport.idle;
import static testsupport.AppTestSupport.rows;
import static testsupport.AppTestSupport.waitFor;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.OtpAdapter;
import app.model.ExamQuestionModel;

import com.dalbenia.srigayatri.activity.OnlineExamQuestionsActivity;
import com.dalbenia.srigayatri.activity.OnlineExamResultActivity;
import com.dalbenia.srigayatri.activity.OnlineExamSyllabusActivity;
import com.dalbenia.srigayatri.activity.OnlineObjectiveExamsDetailsActivity;
import com.dalbenia.srigayatri.activity.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 32 (take an online exam, its syllabus) and 33 (learning online exams). */
@RunWith(RobolectricTestRunner.class)
public class OnlineExamsTest {

    /**
     * Runs before every test, so each one starts signed in through MenuScreen.
     */
    @Before
    public void signIn() {
        MenuScreen.signIn();
    }

    @Test
    public void takeAnOnlineExamAndSeeTheResult() {
        // Card 0 is the exam that can still be started; card 1 is the closed one checked in
        // syllabusAndClosedExam.
        View card = examCard(0);
        card.findViewById(R.id.txv_start_exam).performClick();
        OnlineExamQuestionsActivity exam = started(OnlineExamQuestionsActivity.class);
        // The questions arrive asynchronously, and the steps below use indexes 0 to 4, so the test
        // waits for all five questions before it changes any of them.
        assertTrue(waitFor(() -> exam.questions.size() == 5, 20000));
        assertEquals(View.VISIBLE, exam.timerLayout.getVisibility());

        // Answers go into the models from OtpAdapter.getQuestions rather than through tapped
        // views. Questions 0, 1 and 3 each take one option, question 2 takes three checked boxes,
        // and question 4 takes typed text.
        List<ExamQuestionModel> questions = OtpAdapter.getQuestions();
        questions.get(0).setSelectedOption(1);
        questions.get(1).setSelectedOption(2);
        questions.get(2).setSelChbk(true, 1);
        questions.get(2).setSelChbk(true, 2);
        questions.get(2).setSelChbk(true, 4);
        questions.get(3).setSelectedOption(2);
        questions.get(4).setInputOtpText("star");
        // Pages 1 to 4 are shown in turn, with idle() after each one, so every question page has
        // been set up before the exam is saved.
        for (int page = 1; page < 5; page++) {
            exam.viewPager.setCurrentItem(page);
            idle();
        }
        // Save comes from the options menu. The first dialog's positive button
        // (android.R.id.button1) confirms the submission, and the second one dismisses the score
        // message.
        shadowOf(exam).clickMenuItem(R.id.action_save);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        idle();
        assertEquals("Your exam has been submitted. You scored 7.5 out of 10.", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        idle();

        // Counts the saved answers by splitting on the quoted key. Text that holds the key five
        // times splits into six pieces, so length - 1 gives 5, one for each question.
        String saved = rows("online_exam_answers");
        assertEquals(5, saved.split("\"OnlineExaminationQuestionID\"").length - 1);
        // The result screen must show the same score that the submit dialog reported.
        OnlineExamResultActivity result = started(OnlineExamResultActivity.class);
        assertTrue(waitFor(() -> result.scoreText.getText().length() > 0, 20000));
        assertEquals("Your Score: (7.5/10)", result.scoreText.getText().toString());
    }

    @Test
    public void attemptAllCountsABlankOrUnchosenAnswerAsNotAnswered() {
        examCard(0).findViewById(R.id.txv_start_exam).performClick();
        OnlineExamQuestionsActivity exam = started(OnlineExamQuestionsActivity.class);
        assertTrue(waitFor(() -> exam.questions.size() == 5, 20000));
        List<ExamQuestionModel> questions = OtpAdapter.getQuestions();
        // Only question 0 carries the attempt-all flag. Question 4 still has no text at this
        // point, and saving is refused.
        questions.get(0).isAttemptAllQuestions = true;
        questions.get(0).setSelectedOption(1);
        questions.get(1).setSelectedOption(2);
        questions.get(2).setSelChbk(true, 1);
        questions.get(3).setSelectedOption(2);
        shadowOf(exam).clickMenuItem(R.id.action_save);
        assertEquals("Please attempt all questions to finish the exam.", dialogMessage());

        // Question 0 moves to option 0 and question 4 now has text. The same refusal follows, so
        // this state still counts as incomplete.
        questions.get(0).setSelectedOption(0);
        questions.get(4).setInputOtpText("star");
        shadowOf(exam).clickMenuItem(R.id.action_save);
        assertEquals("Please attempt all questions to finish the exam.", dialogMessage());
    }

    @Test
    public void syllabusAndClosedExam() {
        // The second card's exam can no longer be started: its start action is hidden and the
        // expired label shows instead.
        View closed = examCard(1);
        assertEquals(View.GONE, closed.findViewById(R.id.txv_start_exam).getVisibility());
        assertEquals("Due Date Expired", ((TextView) closed.findViewById(R.id.txv_due_date_expired)).getText().toString());

        examCard(0).findViewById(R.id.txv_syllabus).performClick();
        OnlineExamSyllabusActivity syllabus = started(OnlineExamSyllabusActivity.class);
        // Waits until the syllabus adapter is set, then expects two entries and the exam date of
        // the first card.
        assertTrue(waitFor(() -> syllabus.syllabusList.getAdapter() != null, 20000));
        assertEquals(2, syllabus.syllabusList.getAdapter().getCount());
        assertEquals("10 Dec 2026", syllabus.examDateText.getText().toString());
    }

    @Test
    public void learningOnlineExamResult() {
        // Learning exams use ExamsFragment under their own menu key. Months load before the exam
        // list, so the test waits on the month spinner first.
        ExamsFragment exams = open("Learningonlineexams", ExamsFragment.class);
        assertTrue(waitFor(() -> exams.monthSpinner.getCount() > 0, 20000));
        // ReportCardsTest.select picks the month by the index of its label in monthLabels. The
        // exam list then loads for that month and must hold exactly two exams.
        select(exams.monthSpinner, exams.monthLabels.indexOf("December 2026"));
        assertTrue(waitFor(() -> exams.examListView.getAdapter() != null && exams.examListView.getAdapter().getCount() == 2, 20000));

        // onItemClick is called directly for position 0 with a null row view, so only the position
        // chooses the exam.
        exams.onItemClick(exams.examListView, null, 0, 0);
        OnlineObjectiveExamsDetailsActivity detail = started(OnlineObjectiveExamsDetailsActivity.class);
        assertTrue(waitFor(() -> detail.resultsList.getAdapter() != null, 20000));
        // The chosen exam must list five results and a max-marks line of 10.0.
        assertEquals(5, detail.resultsList.getAdapter().getCount());
        assertEquals("Max Marks: 10.0", detail.maxMarksText.getText().toString());
    }

    /** The card of an online exam in the list, laid out as on screen. */
    private static View examCard(int position) {
        // Each call reopens the online exam list through the menu and waits until it holds exactly
        // two exams.
        OnlineExamsFragment online = open("onlineexam", OnlineExamsFragment.class);
        RecyclerView list = online.examsList;
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 20000));
        // RecyclerView creates view holders only while it lays out, so the list is measured and
        // laid out at a fixed 480 by 1600. Without this step, findViewHolderForAdapterPosition
        // returns null and the caller throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
