/*
 * Gson type token for ArrayList<ConversationComment>. Subclassing TypeToken keeps the generic
 * element type at runtime so Gson can build the list, and the creating holder is kept in owner.
 */
package app.listeners;

import com.dalbenia.srigayatri.activity.DetailedConversationActivity;

import java.util.ArrayList;

import app.model.ConversationComment;
import com.google.gson.reflect.TypeToken;

@SuppressWarnings("FieldCanBeLocal")
public class ConversationListTypeToken extends TypeToken<ArrayList<ConversationComment>> {

    public final DetailedConversationActivity.ConversationHolder owner;

    public ConversationListTypeToken(DetailedConversationActivity.ConversationHolder owner) {
        this.owner = owner;
    }

}
