/*
 * Opens the note screen for a learning topic when a row is clicked. The clicked view's tag must
 * hold that row's TopicDetail. Its id and name go into the intent as extras, together with the
 * subject GUID and chapter id read from the owning LearningTopicAdapter.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.TopicDetail;

import com.dalbenia.srigayatri.activity.LearningTopicNoteActivity;

public class NoteClickListener implements View.OnClickListener {

    private final LearningTopicAdapter fragment;

    public NoteClickListener(LearningTopicAdapter fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A tag that is not a TopicDetail throws ClassCastException. A null tag gives a null item,
        // which fails at the first getter call.
        TopicDetail item = (TopicDetail) v.getTag();
        Intent topicIntent = new Intent(LearningTopicAdapter.getContext(fragment), LearningTopicNoteActivity.class);
        // NEW_TASK lets the activity start from a non-Activity context, which the adapter's
        // context may be.
        topicIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        topicIntent.putExtra("TopicId", item.getTopicId());
        topicIntent.putExtra("TopicName", item.getName());
        topicIntent.putExtra("SubjectGUID", LearningTopicAdapter.getSubjectGuid(fragment));
        topicIntent.putExtra("ChapterId", LearningTopicAdapter.getChapterId(fragment));
        LearningTopicAdapter.getContext(fragment).startActivity(topicIntent);
    }

}
