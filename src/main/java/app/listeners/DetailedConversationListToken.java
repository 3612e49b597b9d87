package app.listeners;

import com.dalbenia.srigayatri.activity.DetailedConversationActivity;
import app.model.ConversationItem;

import java.util.ArrayList;

/**
 * Captures the generic conversation list type for deserialisation; the owner reference is only
 * stored.
 */
public class DetailedConversationListToken extends c.j.c.c.a_2<ArrayList<ConversationItem>> {

	public final DetailedConversationActivity.ConversationListTask owner;
	
	public DetailedConversationListToken(DetailedConversationActivity.ConversationListTask owner) {
		this.owner = owner;
	}
	
}
