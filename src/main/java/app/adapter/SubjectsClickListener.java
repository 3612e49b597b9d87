/*
 * Opens the subjects screen for the course pack at the position stored in the tapped view's tag.
 * The class, grade, subjects, license and pack ids are sent as extras, taken from the
 * DesignMateListHost's list and context.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.dalbenia.srigayatri.activity.DesignMateSubjectsActivity;

import app.model.CoursePack;

public class SubjectsClickListener implements View.OnClickListener {
    public final DesignMateListHost owner;

    public SubjectsClickListener(DesignMateListHost adapter) {
        this.owner = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must be a numeric position string within the host's list, or parsing or get
        // throws.
        int position = Integer.parseInt (v.getTag().toString().trim());
        CoursePack coursePack = (CoursePack) DesignMateListHost.getItems(owner).get(position);

        Intent intent = new Intent(DesignMateListHost.getContext(owner), DesignMateSubjectsActivity.class);
        intent.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("MasterClassId", coursePack.getMasterClassId());
        intent.putExtra("Grade", coursePack.getGrade());
        intent.putExtra("Subjects", coursePack.getSubjects());
        intent.putExtra("DesignmateLicenseId", coursePack.getDesignmateLicenseId());
        intent.putExtra("CoursePackId", coursePack.getCoursePackId());
        // This path sets IsDemo to false, while TopicsClickListener builds the same extras with
        // true and opens the topics screen.
        intent.putExtra("IsDemo", false);
        DesignMateListHost.getContext(owner).startActivity (intent);

    }
}
