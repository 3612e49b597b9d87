/*
 * Sorts MessageModel items by numeric id, highest first; every id must parse as an int, or compare
 * throws NumberFormatException.
 */
package app.ui.fragments;

import java.util.Comparator;

import app.model.MessageModel;

public class IdDescendingComparator implements Comparator<MessageModel> {
    public final MessagesFragment owner;

    public IdDescendingComparator(MessagesFragment messagesFragment) {
        this.owner = messagesFragment;
    }

    @Override
    public int compare(app.model.MessageModel lhs, app.model.MessageModel rhs) {
        int n1 = Integer.parseInt(rhs.getId());
        int n2 = Integer.parseInt(lhs.getId());
        // Example: lhs "7" and rhs "3" give 3 - 7 = -4, so 7 sorts first.
        return (n1 - n2);
    }
}
