/*
 * Sorts messages by numeric id, highest first: a message with id "12" comes before one with id
 * "7". The stored task reference is not used when comparing.
 */
package app.ui.fragments;

import java.util.Comparator;

import app.model.MessageModel;

public class DescendingIdComparator2 implements Comparator<MessageModel> {

    public final AnnouncementsFragment.LatestTask sortOwner;

    public DescendingIdComparator2(AnnouncementsFragment.LatestTask sortOwner) {
        this.sortOwner = sortOwner;
    }

    @Override
    public int compare(MessageModel o1, MessageModel o2) {
        // Both ids go through Integer.parseInt, so a non-numeric id throws NumberFormatException
        // out of the comparison.
        return Integer.parseInt(o2.getId()) -Integer.parseInt(o1.getId()) ;
    }
}
