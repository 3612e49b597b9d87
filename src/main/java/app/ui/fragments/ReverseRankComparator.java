/*
 * Orders Assignment items by numeric assignment id, highest first; the callback passed to the
 * constructor is not stored or used.
 */
package app.ui.fragments;

import app.model.Assignment;

import java.util.Comparator;

public class ReverseRankComparator implements Comparator<Assignment>
{

    public ReverseRankComparator(ResultCallback callback)
    {
    }

    @Override
    public int compare(Assignment obj1, Assignment obj2)
    {
        return Integer.parseInt(obj2.getAssignmentId()) - Integer.parseInt(obj1.getAssignmentId());
    }
}
