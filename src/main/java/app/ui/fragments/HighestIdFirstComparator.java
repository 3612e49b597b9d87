/*
 * Sorts messages by numeric id, highest first; ids are parsed from strings, so a non-numeric id
 * throws NumberFormatException.
 */
package app.ui.fragments;

import java.util.Comparator;

import app.model.MessageModel;

public class HighestIdFirstComparator implements Comparator<MessageModel> {
    public final AnnouncementsFragment.OlderTask listSortOwner;
    public HighestIdFirstComparator(AnnouncementsFragment.OlderTask listSortOwner) {

        this.listSortOwner=listSortOwner;
    }
    @Override
    public int compare(MessageModel o1, MessageModel o2) {
        // For o1 id "7" and o2 id "12" this returns 12 - 7 = 5, so 12 sorts before 7.
        return (Integer.parseInt(o2.getId()))-(Integer.parseInt(o1.getId()));
    }
}
