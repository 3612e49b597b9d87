/*
 * Opens the chapters screen for a tapped learning subject, whose list position is the view's tag
 * as text. Subjects with no chapters do nothing on tap. The launched screen receives the adapter's
 * category value as "SubjectsJson" together with the position, from which it can locate the
 * subject.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.dalbenia.srigayatri.activity.LearningSubjectChaptersActivity;

public class LearningSubjectClickListener implements View.OnClickListener {
    public final LearningSubjectsAdapter owner;

    public LearningSubjectClickListener(LearningSubjectsAdapter learningSubjectsAdapter) {
        this.owner = learningSubjectsAdapter;
    }

    @Override
    public void onClick(View view) {
        int parseInt = Integer.parseInt(view.getTag().toString());
        if (this.owner.items.get(parseInt).getChaptersCount() > 0) {
            Intent intent = new Intent(this.owner.context, LearningSubjectChaptersActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("SubjectsJson", this.owner.category);
            intent.putExtra("SubjectPos", parseInt);
            this.owner.context.startActivity(intent);
        }
    }
}
