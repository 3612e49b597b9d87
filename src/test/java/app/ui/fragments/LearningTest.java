/*
 * Robolectric tests that walk the learning area the way a user would. mathsChapters opens the
 * subject grid and taps the second subject, and fractionsTopics continues into the first chapter's
 * topics. Each test then exercises one part of a topic: reading it, its content items, its notes
 * or its self-assessment. Every hop clicks a row view built by an adapter and then picks up the
 * next screen with startedScreen, so the helpers must be called in the app's navigation order.
 * Results are checked both in screen fields and in service tables read through rows.
 */
package app.ui.fragments;

import static app.ui.fragments.MenuScreen.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.app;
import static testsupport.AppTestSupport.clickDialogButton;
import static testsupport.AppTestSupport.idle;
import static testsupport.AppTestSupport.rows;
import static testsupport.AppTestSupport.startedScreen;
import static testsupport.AppTestSupport.waitFor;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.RadioButton;

import app.adapter.LearningTopicAdapter;
import app.adapter.NotesAdapter;

import com.dalbenia.srigayatri.activity.EditLearningNoteActivity;
import com.dalbenia.srigayatri.activity.LearningAssessmentQuestionsActivity;
import com.dalbenia.srigayatri.activity.LearningAssessmentResultActivity;
import com.dalbenia.srigayatri.activity.LearningLinkActivity;
import com.dalbenia.srigayatri.activity.LearningSubjectChaptersActivity;
import com.dalbenia.srigayatri.activity.LearningTopicDescriptionActivity;
import com.dalbenia.srigayatri.activity.LearningTopicDetailsActivity;
import com.dalbenia.srigayatri.activity.LearningTopicNoteActivity;
import com.dalbenia.srigayatri.activity.LearningTopicsActivity;
import com.dalbenia.srigayatri.activity.LearningVideoActivity;
import com.dalbenia.srigayatri.activity.LearningVideoWebViewActivity;
import com.dalbenia.srigayatri.activity.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** Jobs 34 (learning content), 35 (topic notes) and 36 (topic self-assessment), Aarav (5001). */
@RunWith(RobolectricTestRunner.class)
public class LearningTest {

    @Before
    public void signIn() {
        MenuScreen.signIn();
    }

    /** Learning → Mathematics → its chapters. */
    static ActivityController<LearningSubjectChaptersActivity> mathsChapters() {
        // The grid adapter is set only after the subjects load, so this wait must come before
        // subjects is indexed.
        LearningFragment learning = open("learning", LearningFragment.class);
        assertTrue(waitFor(() -> learning.subjectGrid.getAdapter() != null, 20000));
        // The click below leads to the expected chapters only if position 1 holds Mathematics.
        assertEquals("Mathematics", learning.subjects.get(1).getSubjectName());
        // The click handler sits on the cv card inside the row, so the row is inflated with
        // getView and that child is clicked.
        learning.subjectGrid.getAdapter().getView(1, null, learning.subjectGrid).findViewById(R.id.cv).performClick();
        // The controller is returned, not the activity, so a test can later pause and resume the
        // chapters screen to make it reload.
        ActivityController<LearningSubjectChaptersActivity> chapters = startedScreen(LearningSubjectChaptersActivity.class);
        assertTrue(waitFor(() -> chapters.get().chapters.size() == 2, 20000));
        return chapters;
    }

    /** ... → the topics of the chapter Fractions. */
    static LearningTopicsActivity fractionsTopics() {
        LearningSubjectChaptersActivity chapters = mathsChapters().get();
        // txv_start on chapter row 0, Fractions, opens that chapter's topics.
        chapters.chaptersList.getAdapter().getView(0, null, chapters.chaptersList).findViewById(R.id.txv_start).performClick();
        LearningTopicsActivity topics = startedScreen(LearningTopicsActivity.class).get();
        // Waiting for all three topics keeps the caller from indexing a list that is still
        // loading.
        assertTrue(waitFor(() -> topics.topics.size() == 3, 20000));
        return topics;
    }

    static View topicRow(LearningTopicsActivity topics, int position) {
        // Each call inflates a new row view, so a click goes to that new view and not to one
        // returned earlier.
        return topics.topicsGrid.getAdapter().getView(position, null, topics.topicsGrid);
    }

    @Test
    public void readingATopicCountsInTheChaptersProgress() {
        ActivityController<LearningSubjectChaptersActivity> chapters = mathsChapters();
        assertEquals("Fractions", chapters.get().chapters.get(0).getChapters());
        // Before the test, one topic of the chapter already counts as read.
        assertEquals(1, chapters.get().chapters.get(0).getReadTopics());
        chapters.get().chaptersList.getAdapter().getView(0, null, chapters.get().chaptersList).findViewById(R.id.txv_start).performClick();
        LearningTopicsActivity topics = startedScreen(LearningTopicsActivity.class).get();
        assertTrue(waitFor(() -> topics.topics.size() == 3, 20000));

        topicRow(topics, 1).findViewById(R.id.rl_start_reading).performClick();
        ActivityController<LearningTopicDescriptionActivity> description = startedScreen(LearningTopicDescriptionActivity.class);
        assertEquals("Adding fractions", description.get().topicName);
        // The description reaches the WebView through loadDataWithBaseURL, whose data the shadow
        // records.
        assertEquals("Learn about adding fractions.", shadowOf(description.get().webView).getLastLoadDataWithBaseURL().data);
        // The view is logged when the description screen is paused and stopped; idle lets that
        // write finish before the table is read.
        description.pause().stop();
        idle();
        // The topic view log must now hold a row containing 7002.
        assertTrue(rows("topic_view_log").contains("7002"));

        // pause then resume makes the chapters screen load again, which recounts the read topics.
        chapters.pause().resume();
        assertTrue(waitFor(() -> chapters.get().chapters.get(0).getReadTopics() == 2, 20000));
        // Two of three topics read gives 2 / 3 × 100 = 66.666…, stored as 66.67 and compared
        // within 0.001.
        assertEquals(66.67, chapters.get().chapters.get(0).getTopicReadPercentage(), 0.001);
    }

    @Test
    public void topicContentLinksVideosAndAnEpubBook() {
        LearningTopicsActivity topics = fractionsTopics();
        LearningTopicAdapter adapter = (LearningTopicAdapter) topics.topicsGrid.getAdapter();

        // A video is counted as watched and plays in the YouTube screen.
        topicRow(topics, 1).findViewById(R.id.rl_videos).performClick();
        // Tapping rl_videos fills the adapter's contentContainer; its first child is the video
        // item.
        adapter.contentContainer.getChildAt(0).findViewById(R.id.rl_content).performClick();
        // Only the intent the app would start is read; the video screen itself is never built.
        Intent video = shadowOf(app()).getNextStartedActivity();
        assertEquals(LearningVideoActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getStringExtra("VIDEO_URL").contains("youtube"));
        // idle lets the view-log write finish before learning_view_log is searched for a Video
        // entry.
        idle();
        assertTrue(rows("learning_view_log").contains("\"Video\""));

        // The topic's own screen lists its files, video and link; a link and a video open inside the app.
        topicRow(topics, 1).findViewById(R.id.rl_header).performClick();
        LearningTopicDetailsActivity content = startedScreen(LearningTopicDetailsActivity.class).get();
        // Four content items; the indices used below are 1 for the EPUB, 2 for the video and 3 for
        // the link.
        assertTrue(waitFor(() -> content.contentList.size() == 4, 20000));
        content.contentGrid.getAdapter().getView(3, null, content.contentGrid).findViewById(R.id.rl_content).performClick();
        LearningLinkActivity link = startedScreen(LearningLinkActivity.class).get();
        // The link screen loads the topic's URL straight into its WebView, which the shadow
        // records.
        assertEquals("http://localhost:8642/learning/7002", shadowOf(link.webView).getLastLoadedUrl());
        content.contentGrid.getAdapter().getView(2, null, content.contentGrid).findViewById(R.id.rl_content).performClick();
        LearningVideoWebViewActivity player = startedScreen(LearningVideoWebViewActivity.class).get();
        assertEquals("https://www.youtube.com/watch?v=aqz-KE-bpKQ", shadowOf(player.webView).getLastLoadedUrl());

        // An EPUB file is downloaded on the first tap and opened in the reader on the next.
        View book = content.contentGrid.getAdapter().getView(1, null, content.contentGrid);
        // The same book row view is tapped twice, so the second tap sees the state the first one
        // left.
        book.findViewById(R.id.rl_content).performClick();
        // The download lands in a fixed folder under external storage, named after the item's
        // title.
        File epub = new File(Environment.getExternalStorageDirectory() + "/MyClassboard/Learning/Adding fractions workbook.epub");
        // A non-empty file means the download has written bytes; idle then lets the completion
        // handling run.
        assertTrue(waitFor(() -> epub.length() > 0, 20000));
        idle();
        book.findViewById(R.id.rl_content).performClick();
        // With the file now present, the second tap tries to open it, and with no EPUB handler
        // installed the toast is expected.
        assertEquals("No EPUB reader is available to open Adding fractions workbook.epub", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addEditAndDeleteATopicNote() {
        LearningTopicsActivity topics = fractionsTopics();
        topicRow(topics, 0).findViewById(R.id.rl_notes).performClick();
        ActivityController<LearningTopicNoteActivity> screen = startedScreen(LearningTopicNoteActivity.class);
        LearningTopicNoteActivity notes = screen.get();
        // The topic starts with one note.
        assertTrue(waitFor(() -> notes.notes.size() == 1, 20000));

        // An empty note is refused; a typed one is added.
        notes.addNoteButton.performClick();
        // Saving with the field empty shows a toast instead of adding a note.
        NotesAdapter.getDialog(notes.notesAdapter).findViewById(R.id.btn_save).performClick();
        assertEquals("Please enter note", ShadowToast.getTextOfLatestToast());
        NotesAdapter.getNoteEditText(notes.notesAdapter).setText("Mixed numbers have a whole part.");
        NotesAdapter.getDialog(notes.notesAdapter).findViewById(R.id.btn_save).performClick();
        assertTrue(waitFor(() -> notes.notes.size() == 2, 20000));
        // The newly added note is listed first, at index 0.
        assertEquals("Mixed numbers have a whole part.", notes.notes.get(0).getNotes());

        // Editing opens the editor with the note; saving there replaces it.
        notes.notesList.getAdapter().getView(0, null, notes.notesList).findViewById(R.id.img_edit).performClick();
        EditLearningNoteActivity edit = startedScreen(EditLearningNoteActivity.class).get();
        // The editor receives the id of the first note.
        assertEquals(notes.notes.get(0).getSubjectWiseStudentNoteId(), edit.noteId);
        edit.noteEditor.setText("Improper fractions are at least 1.");
        // Saving is a menu action, fired directly with a RoboMenuItem; success finishes the
        // editor.
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertTrue(waitFor(edit::isFinishing, 20000));
        // The notes screen reloads its list on resume, so this pause/resume brings in the edited
        // text.
        screen.pause().resume();
        assertTrue(waitFor(() -> notes.notes.size() == 2 && notes.notes.get(0).getNotes().contains("Improper fractions"), 20000));

        // Deleting asks first.
        notes.notesList.getAdapter().getView(0, null, notes.notesList).findViewById(R.id.img_delete).performClick();
        // Delete first asks in a dialog, and the positive button confirms.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitFor(() -> notes.notes.size() == 1, 20000));
        // The deleted text must be gone from the stored learning_notes table as well as from the
        // list.
        assertTrue(!rows("learning_notes").contains("Improper"));
    }

    @Test
    public void answerTheSelfAssessmentAndSeeTheResult() {
        LearningTopicsActivity topics = fractionsTopics();
        topicRow(topics, 0).findViewById(R.id.rl_test).performClick();
        LearningAssessmentQuestionsActivity questions = startedScreen(LearningAssessmentQuestionsActivity.class).get();
        // The self-assessment of topic 0 has two questions.
        assertTrue(waitFor(() -> questions.questions.size() == 2, 20000));

        // Question 1: the correct option 2; question 2: option 1 (3 is correct).
        ((RadioButton) questions.optionsLayout.findViewWithTag("0_2")).setChecked(true);
        // The save action submits the current answer and moves on; questionIndex 1 means the
        // second question is showing.
        questions.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertTrue(waitFor(() -> questions.questionIndex == 1, 20000));
        ((RadioButton) questions.optionsLayout.findViewWithTag("1_1")).setChecked(true);
        questions.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        // Saving on the last question finishes this screen and starts the result screen.
        assertTrue(waitFor(questions::isFinishing, 20000));

        LearningAssessmentResultActivity result = startedScreen(LearningAssessmentResultActivity.class).get();
        assertTrue(waitFor(() -> result.answers.size() == 2, 20000));
        // One correct answer out of two gives (1/2).
        assertEquals("Your Score: (1/2)", result.scoreText.getText().toString());
        assertTrue(result.answers.get(0).isCorrect());
        // The wrong answer keeps the submitted option as the string "1".
        assertEquals("1", result.answers.get(1).getSubmittedAnswer());
    }
}
