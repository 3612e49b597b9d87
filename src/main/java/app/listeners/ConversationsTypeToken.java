package app.listeners;

import com.dalbenia.srigayatri.activity.DetailedConversationActivity;

import java.util.ArrayList;

import app.model.CommentItem;

@SuppressWarnings("FieldCanBeLocal")
public class ConversationsTypeToken extends c.j.c.c.a_2<ArrayList<CommentItem>> {

    public final DetailedConversationActivity.ConversationItemHolder owner;

    public ConversationsTypeToken(DetailedConversationActivity.ConversationItemHolder owner) {
        this.owner = owner;
    }
}
