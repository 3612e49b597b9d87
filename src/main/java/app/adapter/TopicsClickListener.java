/*
 * Opens the topics screen for the course pack at the position stored in the tapped view's tag. It
 * sends the same class, grade, subjects, license and pack extras as the subjects path, taken from
 * the DesignMateListHost's list and context.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.dalbenia.srigayatri.activity.DesignMateTopicsActivity;

import app.model.CoursePack;

public class TopicsClickListener implements View.OnClickListener {
    public final DesignMateListHost owner;

    public TopicsClickListener(DesignMateListHost adapter) {
        this.owner = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must be a numeric position string within the host's list, or parsing or get
        // throws.
        int position = Integer.parseInt (v.getTag().toString().trim());
        CoursePack coursePack = (CoursePack) DesignMateListHost.getItems(owner).get(position);

        Intent intent = new Intent(DesignMateListHost.getContext(owner), DesignMateTopicsActivity.class);
        intent.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("MasterClassId", coursePack.getMasterClassId());
        intent.putExtra("Grade", coursePack.getGrade());
        intent.putExtra("Subjects", coursePack.getSubjects());
        intent.putExtra("DesignmateLicenseId", coursePack.getDesignmateLicenseId());
        intent.putExtra("CoursePackId", coursePack.getCoursePackId());
        // Setting IsDemo to true is the only extra that differs from SubjectsClickListener,
        // besides the target screen.
        intent.putExtra("IsDemo", true);
        DesignMateListHost.getContext(owner).startActivity (intent);

    }
}
