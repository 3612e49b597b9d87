/*
 * Exercises the conversation screens from the group list down to one topic, signed in before each
 * test through MenuScreen. openGroup is the shared entry: it waits for the two groups, opens the
 * first and returns its topic list, which the first two tests build on. Started activities are
 * picked up through MenuScreen.started, and every service round trip is awaited with waitFor
 * before the views are read. The last test empties the enrollment id so the group request fails
 * and the network error must show.
 */
package app.ui.fragments;

import static app.ui.fragments.MenuScreen.open;
import static app.ui.fragments.MenuScreen.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.idle;
import static testsupport.AppTestSupport.waitFor;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.dalbenia.srigayatri.activity.DetailedConversationActivity;
import com.dalbenia.srigayatri.activity.NewConversationActivity;
import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.activity.StaffPostToStudentCommentsActivity;
import com.dalbenia.srigayatri.activity.ViewGroupConversationsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 50: conversation groups, a topic with comments and likes, a new topic, staff posts. */
@RunWith(RobolectricTestRunner.class)
public class ConversationsTest {

    @Before
    public void signIn() {
        MenuScreen.signIn();
    }

    /**
     * Waits until both the groups field and the recycler adapter hold two groups, opens the first,
     * and checks the started screen's title and its single topic row before handing it back.
     */
    static ViewGroupConversationsActivity openGroup() {
        GroupConversationsFragment groups = open("conversations", GroupConversationsFragment.class);
        assertTrue(waitFor(() -> groups.groups != null && groups.groups.size() == 2, 20000));
        assertEquals(2, groups.recyclerView.getAdapter().getItemCount());
        // The fragment's update callback is called directly instead of tapping a row; with both
        // flags false it starts ViewGroupConversationsActivity, as the next line checks.
        groups.onConversationUpdated(groups.groups.get(0), false, false);
        ViewGroupConversationsActivity group = started(ViewGroupConversationsActivity.class);
        assertEquals("Grade 6 parents", group.getTitle().toString());
        assertTrue(waitFor(() -> group.conversationsList.getChildCount() == 1, 20000));
        return group;
    }

    @Test
    public void topicCommentAndLike() {
        ViewGroupConversationsActivity group = openGroup();
        View row = group.conversationsList.getChildAt(0);
        assertEquals("Carpool for the field trip", ((TextView) row.findViewById(R.id.txv_topic)).getText().toString());
        // The click goes to the card view cv_main inside the row, which is what opens the topic.
        row.findViewById(R.id.cv_main).performClick();

        DetailedConversationActivity topic = started(DetailedConversationActivity.class);
        // commentItem is set once the topic has loaded, so its arrival is the signal that the
        // topic, comments and like count are filled.
        assertTrue(waitFor(() -> topic.commentItem != null, 20000));
        assertEquals("Carpool for the field trip", topic.topicView.getText().toString());
        assertEquals(1, topic.commentsContainer.getChildCount());
        assertEquals("1 Likes", topic.likeCountView.getText().toString());

        topic.commentEdit.setText("Count us in.");
        topic.sendButton.performClick();
        // The new comment is added after the service answers, so the container grows from one to
        // two.
        assertTrue(waitFor(() -> topic.commentsContainer.getChildCount() == 2, 20000));

        topic.likeView.performClick();
        // The like count text changes after the like request; idle then runs pending main-thread
        // work so the item's liked flag is read after it settles.
        assertTrue(waitFor(() -> "2 Likes".equals(topic.likeCountView.getText().toString()), 20000));
        idle();
        assertTrue(topic.commentItem.isLiked());
    }

    @Test
    public void newTopicAndStaffPosts() throws Exception {
        ViewGroupConversationsActivity group = openGroup();
        group.newConversationFab.performClick();
        NewConversationActivity newTopic = started(NewConversationActivity.class);
        // Posting with an empty topic is refused with a toast before anything is sent.
        newTopic.postButton.performClick();
        assertEquals("Enter Topic", ShadowToast.getTextOfLatestToast());

        // "attach" → document → the picker's choice comes back to this screen
        File leaflet = new File(Environment.getExternalStorageDirectory(), "bottle.png");
        try (FileOutputStream out = new FileOutputStream(leaflet)) {
            out.write(new byte[]{1, 2, 3});
        }
        newTopic.findViewById(R.id.txv_attach).performClick();
        idle();
        // The attach click shows FileUploadDialog as the activity's only fragment, so index 0 is
        // the dialog.
        FileUploadDialog dialog = (FileUploadDialog) newTopic.getSupportFragmentManager().getFragments().get(0);
        dialog.getView().findViewById(R.id.txv_document).performClick();
        Intent pick = shadowOf(newTopic).getNextStartedActivityForResult().intent;
        // The picker's answer is delivered with the code the screen expects and a FilePaths list
        // of one path, which must add exactly one attachment view.
        shadowOf(newTopic).receiveResult(pick, 100, new Intent().putStringArrayListExtra("FilePaths",
                new ArrayList<>(Collections.singletonList(leaflet.getAbsolutePath()))));
        assertEquals(1, newTopic.attachmentsLayout.getChildCount());

        newTopic.topicEdit.setText("Lost water bottle");
        newTopic.descriptionEdit.setText("A blue bottle was left in the bus on Monday.");
        newTopic.postButton.performClick();
        assertTrue(waitFor(() -> newTopic.alertDialog.isShowing(), 20000));
        assertEquals("Conversation posted successfully.", newTopic.alertText.getText().toString());
        newTopic.alertDialog.findViewById(R.id.btn_close).performClick();
        // Closing the success dialog finishes the new-topic screen.
        assertTrue(newTopic.isFinishing());
        // The group list is reloaded by calling loadTopics, after which the posted topic makes a
        // second row.
        group.loadTopics();
        assertTrue(waitFor(() -> group.conversationsList.getChildCount() == 2, 20000));

        group.staffPostsButton.performClick();
        // Switching to staff posts sets isStaff and replaces the list with the one staff post;
        // both are awaited together.
        assertTrue(waitFor(() -> group.isStaff && group.conversationsList.getChildCount() == 1, 20000));
        group.conversationsList.getChildAt(0).findViewById(R.id.cv_main).performClick();
        StaffPostToStudentCommentsActivity post = started(StaffPostToStudentCommentsActivity.class);
        assertTrue(waitFor(() -> post.staffTopic != null, 20000));
        assertEquals("Science project guidelines", post.attachMessageEdit.getText().toString());
        assertEquals(1, post.commentsLayout.getChildCount());
        assertEquals("1 Comments", post.commentsCountText.getText().toString());
    }

    @Test
    public void groupsWithoutAnAnswerShowTheNetworkError() {
        GroupConversationsFragment groups = open("conversations", GroupConversationsFragment.class);
        assertTrue(waitFor(() -> groups.groups != null, 20000));
        // An empty enrollment id leaves loadGroups with no usable answer, which must surface as
        // the network error.
        groups.enrollmentId = "";
        groups.loadGroups();
        assertTrue(waitFor(MenuScreen::networkErrorShown, 20000));
    }
}
