/*
 * Orders ResultModel items by numeric subject id in ascending order, so "3" comes before "10"; the
 * constructor argument is ignored.
 */
package app.ui.fragments;

import app.model.ResultModel;

import java.util.Comparator;

public class ItemIdComparator implements Comparator<ResultModel>
{

    public ItemIdComparator(SubjectResultFragment.MarksLoadTask marksLoadTask)
    {
    }

    @Override
    public int compare(ResultModel obj1, ResultModel obj2)
    {
        return Integer.parseInt(obj1.getSubjectId()) - Integer.parseInt(obj2.getSubjectId());
    }
}
