package app.listeners;

import com.dalbenia.srigayatri.activity.DetailedConversationActivity;

import java.util.ArrayList;

import app.model.ConversationItem;

@SuppressWarnings("FieldCanBeLocal")
public class ConversationListTypeToken extends c.j.c.c.a_2<ArrayList<ConversationItem>> {

    public final DetailedConversationActivity.ConversationHolder owner;

    public ConversationListTypeToken(DetailedConversationActivity.ConversationHolder owner) {
        this.owner = owner;
    }

}
