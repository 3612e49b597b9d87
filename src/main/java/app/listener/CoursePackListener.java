package app.listener;

import app.model.CoursePack;

/**
 * Told which course pack the user chose to buy from DesignMateListHost's rows.
 */
public interface CoursePackListener {

    void onCoursePackSelected(CoursePack coursePack);
}
