/*
 * Orders assignments by numeric ID, largest first: for IDs 5 and 9 it returns 4, placing 9 before
 * 5.
 */
package app.ui.fragments;

import app.model.Assignment;

import java.util.Comparator;

public class DescendingComparator implements Comparator<Assignment> {
    public final AssignmentsFragment owner;

    public DescendingComparator(AssignmentsFragment owner) {
        this.owner = owner;
    }

    public int compare(Assignment arg0, Assignment arg1) {
        return Integer.parseInt(arg1.getAssignmentId()) - Integer.parseInt(arg0.getAssignmentId());
    }
}
