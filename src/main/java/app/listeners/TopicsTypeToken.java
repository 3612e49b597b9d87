package app.listeners;

import com.dalbenia.srigayatri.activity.ViewGroupConversationsActivity;

import java.util.ArrayList;

import app.model.ConversationTopicModel;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for ArrayList<ConversationTopicModel>, used to parse the topic list.
 */
public class TopicsTypeToken extends TypeToken<ArrayList<ConversationTopicModel>>{
    public final ViewGroupConversationsActivity.LoadTopicsTask callback;

    /**
     * The callback is only stored here; Gson reads the type from the superclass's arguments.
     */
    public TopicsTypeToken(ViewGroupConversationsActivity.LoadTopicsTask loadTopicsTask) {
        this.callback=loadTopicsTask;
    }
}
