/*
 * Gson type token for ArrayList<CommentItem>. Subclassing TypeToken keeps the generic element type
 * at runtime so Gson can build the list, and the creating item holder is kept in owner.
 */
package app.listeners;

import com.dalbenia.srigayatri.activity.DetailedConversationActivity;

import java.util.ArrayList;

import app.model.CommentItem;
import com.google.gson.reflect.TypeToken;

@SuppressWarnings("FieldCanBeLocal")
public class ConversationsTypeToken extends TypeToken<ArrayList<CommentItem>> {

    public final DetailedConversationActivity.ConversationItemHolder owner;

    public ConversationsTypeToken(DetailedConversationActivity.ConversationItemHolder owner) {
        this.owner = owner;
    }
}
