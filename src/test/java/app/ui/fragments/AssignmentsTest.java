/*
 * Robolectric tests of the assignments screen, run against the local service controlled through
 * SchoolServiceStandIn. Every test starts signed in and reaches its list through tab(), which
 * opens the screen, waits for the two tabs and returns the selected page's fragment. The tests
 * cover the offline list (detail and paging), a marked online assignment, and answer submission:
 * the empty-answer check, attaching through FileUploadDialog and FilePickerActivity, and a refused
 * submit. Started activities are caught through the application shadow and built by hand from
 * their intents, and results are passed back with receiveResult.
 */
package app.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.srigayatri.activity.DetailAssignmentActivity;
import com.dalbenia.srigayatri.activity.DetailedOnlineAssignmentActivity;
import com.dalbenia.srigayatri.activity.FilePickerActivity;
import com.dalbenia.srigayatri.activity.NavigationActivity;
import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.activity.SubmitOnlineAssignmentActivity;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.SchoolServiceStandIn;
import testsupport.AppTestSupport;

/** Jobs 19 and 20: the assignments tabs, an assignment's detail, an online answer sent. */
@RunWith(RobolectricTestRunner.class)
public class AssignmentsTest {

    @Rule
    public final ExternalResource realSpinners = Screens.realSpinners();

    @Before
    public void setUp() {
        // Each test begins from a fresh sign-in, so no screen state carries over between tests.
        Screens.signIn();
    }

    @Test
    public void offlineAssignmentOpensItsDetail() {
        // Tab 1 is the offline list. The wait polls for up to 20000 ms until exactly five items
        // are shown, the first with id 1204.
        AssignmentsFragment list = tab(1, AssignmentsFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> list.displayedItems.size() == 5, 20000));
        assertEquals("1204", list.displayedItems.get(0).getAssignmentId());

        // The row is built straight from the adapter, so the test does not rely on the list having
        // been laid out on screen.
        View row = list.adapter.getView(0, null, list.listView);
        row.findViewById(R.id.txv_view_more).performClick();
        // Tapping "view more" starts DetailAssignmentActivity; the application shadow records that
        // intent instead of launching the activity.
        Intent intent = shadowOf(AppTestSupport.app()).getNextStartedActivity();
        assertEquals(DetailAssignmentActivity.class.getName(), intent.getComponent().getClassName());
        // the row's due date is the one the detail shows as the last date to submit
        assertEquals(intent.getStringExtra("due"), ((TextView) row.findViewById(R.id.assignment_due)).getText().toString());
        // setup() runs the activity's lifecycle up to resume, and idle() lets its loading finish
        // before the heading and list are read.
        DetailAssignmentActivity detail = Robolectric.buildActivity(DetailAssignmentActivity.class, intent).setup().get();
        AppTestSupport.idle();
        assertEquals("English reading 5", detail.headingText.getText().toString());
        assertTrue(detail.assignmentListView.getAdapter().getCount() > 0);
    }

    @Test
    public void pullingUpLoadsTheOlderPage() {
        StringBuilder rows = new StringBuilder("[");
        // Adds 20 rows, ids 1100 through 1119; every row except the first is preceded by a comma,
        // so the array is valid JSON.
        for (int id = 1100; id < 1120; id++)
            rows.append(id == 1100 ? "" : ",").append("{\"AssignmentID\":\"").append(id)
                    .append("\",\"StudentEnrollmentID\":5001,\"AcademicYearID\":8,\"QuestionBankQuestionID\":0,")
                    .append("\"Title\":\"Old ").append(id).append("\",\"SubjectName\":\"English\",\"Description\":\"d\",\"A\":\"01 Oct 2026\",\"D\":\"08 Oct 2026\"}");
        SchoolServiceStandIn.addRows("assignments", rows.append("]").toString());
        AssignmentsFragment list = tab(1, AssignmentsFragment.class);
        // The first page stops at 20 items even though more rows exist.
        assertTrue(AppTestSupport.waitFor(() -> list.displayedItems.size() == 20, 20000));

        // Loading the next page brings the list to 25, and the last entry, index 24, is 1100, the
        // lowest id added above.
        list.refreshNewer();
        assertTrue(AppTestSupport.waitFor(() -> list.displayedItems.size() == 25, 20000));
        assertEquals("1100", list.displayedItems.get(24).getAssignmentId());
    }

    @Test
    public void submittedOnlineAssignmentShowsMarksAndRemarks() {
        // Tab 0 is the online list; its adapter is only set once the data has loaded, which is why
        // the test waits for it.
        OnlineAssignmentsFragment online = tab(0, OnlineAssignmentsFragment.class);
        RecyclerView rv = online.recyclerView;
        assertTrue(AppTestSupport.waitFor(() -> rv.getAdapter() != null, 20000));
        clickAction(rv, "Fractions in daily life");
        Intent intent = shadowOf(AppTestSupport.app()).getNextStartedActivity();
        assertEquals(DetailedOnlineAssignmentActivity.class.getName(), intent.getComponent().getClassName());
        DetailedOnlineAssignmentActivity detail = Robolectric.buildActivity(DetailedOnlineAssignmentActivity.class, intent).setup().get();
        AppTestSupport.idle();
        // The expected text combines the obtained marks and the grade in one label.
        assertEquals("Obtained Marks : 8 (A)", detail.obtainedMarksTv.getText().toString());
        assertEquals("Well observed", detail.remarksTv.getText().toString());
    }

    @Test
    public void answerWithAttachmentIsSent() throws Exception {
        SubmitOnlineAssignmentActivity submit = openSubmit();

        // With no answer typed, the screen stops at the "Enter Answer" toast instead of posting.
        submit.findViewById(R.id.btn_submit).performClick();
        assertEquals("Enter Answer", ShadowToast.getTextOfLatestToast());

        // "Attach file" → document → the picker's choice comes back to this screen
        File photo = new File(Environment.getExternalStorageDirectory(), "neem.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        submit.findViewById(R.id.txv_attach_file).performClick();
        AppTestSupport.idle();
        FileUploadDialog dialog = null;
        // The dialog is found among the submit screen's fragments, because clicking the attach
        // text only adds it there.
        for (Fragment f : submit.getSupportFragmentManager().getFragments())
            if (f instanceof FileUploadDialog) dialog = (FileUploadDialog) f;
        dialog.getView().findViewById(R.id.txv_document).performClick();
        // The document option starts FilePickerActivity for a result from the submit screen, which
        // is recorded by its shadow.
        Intent pick = shadowOf(submit).getNextStartedActivityForResult().intent;
        assertEquals(FilePickerActivity.class.getName(), pick.getComponent().getClassName());
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, pick).setup().get();
        // Locates neem.png by name in the picker's file list and taps its row through the adapter
        // to select it.
        picker.adapter.getView(picker.files.indexOf(picker.files.stream()
                .filter(f -> f.getFileName().equals("neem.png")).findFirst().get()), null, picker.listView).findViewById(R.id.rl_main).performClick();
        shadowOf(picker).clickMenuItem(R.id.send_ok);
        // Activities built separately are not linked by Robolectric, so the picker's result code
        // and intent are delivered to the submit screen by hand.
        shadowOf(submit).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // One attachment row shows the picked file reached the screen.
        assertEquals(1, submit.attachedFilesLayout.getChildCount());
        submit.descriptionEditor.setText("Neem, tulsi and mango");
        submit.findViewById(R.id.btn_submit).performClick();
        // The screen finishing itself is what the test takes as a successful submit.
        assertTrue(AppTestSupport.waitFor(submit::isFinishing, 20000));

        // The "\\A" delimiter makes the Scanner return the whole response as one token: the JSON
        // of the stored submissions.
        String saved = new Scanner(new URL("http://localhost:8642/standin/rows/online_assignment_submissions")
                .openStream(), "UTF-8").useDelimiter("\\A").next();
        // The response text is the failure message, so a mismatch shows what the service actually
        // stored.
        assertTrue(saved, saved.contains("Neem, tulsi and mango") && saved.contains("neem.png"));
    }

    @Test
    public void answerToWithdrawnAssignmentIsRefused() {
        SubmitOnlineAssignmentActivity submit = openSubmit();
        // The reset comes after the screen has loaded, so the answer is posted to a service that
        // no longer holds the assignment added by openSubmit.
        SchoolServiceStandIn.reset();
        submit.descriptionEditor.setText("Neem");
        submit.findViewById(R.id.btn_submit).performClick();
        AppTestSupport.idle();
        // A refused submit must leave the screen open and show no success toast.
        assertFalse(submit.isFinishing());
        assertFalse(ShadowToast.getTextOfLatestToast().contains("success"));
    }

    /** The submit screen of a new online assignment "Plants around us", opened from its row. */
    private static SubmitOnlineAssignmentActivity openSubmit() {
        // Adds online assignment 1310 with MaxMarks 5, whose value the screen must show as "Max
        // Marks : 5".
        SchoolServiceStandIn.addRows("online_assignments", "{\"AssignmentID\":1310,\"QuestionBankQuestionID\":9310,"
                + "\"AcademicYearID\":8,\"BranchID\":3,\"OrganisationID\":2,\"ClassID\":12,\"Title\":\"Plants around us\","
                + "\"SubjectName\":\"Science\",\"Description\":\"<p>Name three plants.</p>\",\"AssignmentDate\":\"01 Dec 2026\","
                + "\"DeadlineDate\":\"30 Dec 2026\",\"ChkDeadLineDate\":0,\"MaxMarks\":5,\"Wordslimitation\":100,"
                + "\"IsAssignmentDateStarted\":1,\"assignmentfiles\":[]}");
        OnlineAssignmentsFragment online = tab(0, OnlineAssignmentsFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> online.recyclerView.getAdapter() != null, 20000));
        clickAction(online.recyclerView, "Plants around us");
        Intent intent = shadowOf(AppTestSupport.app()).getNextStartedActivity();
        SubmitOnlineAssignmentActivity submit = Robolectric.buildActivity(SubmitOnlineAssignmentActivity.class, intent).setup().get();
        AppTestSupport.idle();
        assertEquals("Max Marks : 5", submit.maxMarksView.getText().toString());
        return submit;
    }

    /** The assignments screen with the given tab selected; its page's fragment. */
    private static <T extends Fragment> T tab(int position, Class<T> type) {
        NavigationActivity nav = Screens.open("assignments");
        AcademicYearFragment tabs = Screens.fragment(nav, "assignments");
        // The tab count is two once the screen's academic-year data has loaded; selecting a tab
        // before then could target a tab that does not exist yet.
        TabLayout tabLayout = tabs.getView().findViewById(R.id.tabs);
        assertTrue(AppTestSupport.waitFor(() -> tabLayout.getTabCount() == 2, 20000));
        tabLayout.getTabAt(position).select();
        AppTestSupport.idle();
        // Returns the first fragment of the requested type anywhere in the navigation screen's
        // fragment tree; if none is found, the test fails with that type's name.
        for (Fragment f : AppTestSupport.allFragments(nav.getSupportFragmentManager()))
            if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the action text of the online assignment with that title. */
    private static void clickAction(RecyclerView rv, String title) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position is bound into a fresh holder of view type 0 instead of a visible view,
            // so rows that have not been laid out can still be matched by title. Only the first
            // row with that title is tapped, and a missing title fails the test.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(rv, 0);
            adapter.onBindViewHolder(holder, i);
            if (((TextView) holder.itemView.findViewById(R.id.heading_assignments)).getText().toString().equals(title)) {
                holder.itemView.findViewById(R.id.submit_view_expire_tv).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }
}
