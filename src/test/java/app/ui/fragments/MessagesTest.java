/*
 * Robolectric tests of the message and chat screens. The messages tab screen is opened, and its
 * SMS and staff-message pages are taken with page and filtered through onQueryTextChange. The chat
 * screen lists staff, opens a thread with one of them, sends replies in it and composes a new
 * message. Lists inside pull-to-refresh views are counted with rows, which unwraps the header
 * adapter. Each thread test cancels the thread's refreshTimer at the end.
 */
package app.ui.fragments;

import static app.ui.fragments.MenuScreen.open;
import static app.ui.fragments.MenuScreen.started;
import static app.ui.fragments.StudentRecordsTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.AppTestSupport.clickDialogButton;
import static testsupport.AppTestSupport.dialogMessage;
import static testsupport.AppTestSupport.idle;
import static testsupport.AppTestSupport.waitFor;

import android.content.DialogInterface;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbenia.srigayatri.activity.ComposeMessageActivity;
import com.dalbenia.srigayatri.activity.DetailReplyMessageActivity;
import com.dalbenia.srigayatri.activity.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 48 (staff messages and SMS) and 49 (chat with teachers: a thread, a reply, a new message). */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Before
    public void signIn() {
        MenuScreen.signIn();
    }

    /** Rows of a list, without the pull-to-refresh header. */
    static int rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        return adapter == null ? -1 : adapter.getCount();
    }

    @Test
    public void smsAndStaffMessagesWithSearch() {
        open("messages", MessageTabsFragment.class);
        SmsMessagesFragment sms = page(SmsMessagesFragment.class);
        assertTrue(waitFor(() -> rows(sms.listView) == 4, 20000));
        // Filtering happens at once, so the count is checked without waiting.
        sms.onQueryTextChange("sports day");
        assertEquals(1, rows(sms.listView));
        assertEquals("Reminder: sports day on 19 Dec 2026.", SmsMessagesFragment.displayedMessages.get(0).getDescription());

        MessagesFragment messages = page(MessagesFragment.class);
        assertTrue(waitFor(() -> rows(messages.innerListView) == 5, 20000));
        messages.onQueryTextChange("fractions");
        // messages holds only the filtered entries, and an empty query brings all five back.
        assertEquals(1, messages.messages.size());
        assertEquals("Maths practice", messages.messages.get(0).getHeading());
        messages.onQueryTextChange("");
        assertEquals(5, messages.messages.size());

        // a second resume asks only for newer messages (none); the five already loaded stay listed
        messages.onResume();
        // idle lets that request finish, so the count is checked after it and not before.
        idle();
        assertEquals(5, rows(messages.innerListView));
    }

    @Test
    public void threadWithATeacherAndAReply() {
        ParentChatFragment chat = open("chat", ParentChatFragment.class);
        // PullToRefreshListView wraps the real ListView, which getRefreshableView returns.
        ListView staff = ((PullToRefreshListView) chat.getView().findViewById(R.id.listview_messages)).getRefreshableView();
        assertTrue(waitFor(() -> rows(staff) == 3, 20000));
        assertEquals("Subject Teacher", ((TextView) staff.getAdapter().getView(2, null, staff).findViewById(R.id.staff_type)).getText().toString());
        // Position 2 is the subject teacher's row, whose thread opens next.
        chat.onItemClick(staff, null, 2, 0);

        DetailReplyMessageActivity thread = started(DetailReplyMessageActivity.class);
        assertEquals("Mr. Ravi Kumar", thread.getTitle().toString());
        assertTrue(waitFor(() -> thread.messages.size() == 2, 20000));
        assertEquals("Aarav should practise fractions this week. Worksheet attached.", thread.messages.get(0).getTertiaryText());

        thread.sendButton.performClick();
        // Sending with an empty field is refused with a toast.
        assertEquals("Please enter your message", ShadowToast.getTextOfLatestToast());

        thread.messageEdit.setText("Can we meet on Friday?");
        thread.sendButton.performClick();
        // On success a dialog shows, and only after its positive button does the sent text appear
        // as the third message.
        assertTrue(waitFor(() -> "Message sent successfully".equals(dialogMessage()), 20000));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitFor(() -> thread.messages.size() == 3, 20000));
        assertEquals("Can we meet on Friday?", thread.messages.get(2).getTertiaryText());
        // The thread screen refreshes on a repeating timer, which is stopped here so it does not
        // run on after the test.
        thread.refreshTimer.cancel();
    }

    @Test
    public void replyArrowSendsTheTextToTheTeacher() {
        ParentChatFragment chat = open("chat", ParentChatFragment.class);
        ListView staff = ((PullToRefreshListView) chat.getView().findViewById(R.id.listview_messages)).getRefreshableView();
        assertTrue(waitFor(() -> rows(staff) == 3, 20000));
        chat.onItemClick(staff, null, 2, 0);
        DetailReplyMessageActivity thread = started(DetailReplyMessageActivity.class);
        // adapter is set only once the thread has loaded, so nothing is clicked before then.
        assertTrue(waitFor(() -> thread.adapter != null, 20000));
        // reply_chat on the first message opens a reply dialog held by the adapter, with its own
        // input and send button.
        thread.adapter.getView(0, null, thread.listView).findViewById(R.id.reply_chat).performClick();
        thread.adapter.replyInput.setText("Which worksheet?");
        thread.adapter.replyDialog.findViewById(R.id.newpost_groupmessage_create).performClick();
        // The reply must appear with the typed text and with Maths practice as its status text.
        assertTrue(waitFor(() -> thread.adapter.messages.stream().anyMatch(m -> "Which worksheet?".equals(m.getTertiaryText())
                && "Maths practice".equals(m.getStatusText())), 20000));
        thread.refreshTimer.cancel();
    }

    @Test
    public void composeANewMessageToATeacher() {
        ParentChatFragment chat = open("chat", ParentChatFragment.class);
        chat.getView().findViewById(R.id.class_compose_fab).performClick();
        ComposeMessageActivity compose = started(ComposeMessageActivity.class);
        // Three staff entries must be in the spinner before one is chosen.
        assertTrue(waitFor(() -> compose.staffSpinner.getCount() == 3, 20000));

        compose.messageEdit.setText("Please share the project rubric.");
        compose.sendButton.performClick();
        // Without a subject, the message is refused with a toast.
        assertEquals("Enter Subject", ShadowToast.getTextOfLatestToast());

        compose.staffSpinner.setSelection(2);
        compose.subjectEdit.setText("Science project");
        compose.sendButton.performClick();
        // Success finishes the compose screen; idle lets its toast appear before it is read.
        assertTrue(waitFor(compose::isFinishing, 20000));
        idle();
        assertEquals("Message sent successfully", ShadowToast.getTextOfLatestToast());
        // The fully qualified name is needed because this class's own rows takes a ListView.
        String sent = testsupport.AppTestSupport.rows("messages");
        assertTrue(sent, sent.contains("Please share the project rubric."));
    }
}
