/*
 * Sorts assignments by numeric assignment id in descending order: compare returns the second
 * parsed id minus the first, so comparing 12 with 4 gives -8 and 12 sorts first.
 */
package app.ui.fragments;

import app.model.Assignment;

import java.util.Comparator;

public class DescendingRankComparator implements Comparator<Assignment> {
    public final SubjectListCallback callback;

    public DescendingRankComparator(SubjectListCallback subjectListCallback) {
        this.callback = subjectListCallback;
    }

    @Override
    public int compare(Assignment assignment, Assignment assignment2) {
        return Integer.parseInt(assignment2.getAssignmentId()) - Integer.parseInt(assignment.getAssignmentId());
    }
}
