package app.listeners;

import com.dalbenia.srigayatri.activity.ViewGroupConversationsActivity;

import java.util.ArrayList;

import app.model.ConversationTopic;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for ArrayList<ConversationTopic>, used to parse the topic list.
 */
public class ViewGroupConversationsLoader extends TypeToken<ArrayList<ConversationTopic>>{
    public final ViewGroupConversationsActivity.LoadTopicsTask callback;

    public ViewGroupConversationsLoader(ViewGroupConversationsActivity.LoadTopicsTask loadTopicsTask) {
        this.callback=loadTopicsTask;
    }
}
