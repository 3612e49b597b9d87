/*
 * Gson type token for a list of ConversationTopicModel that also carries the staff-topics load
 * task.
 */
package app.listeners;

import com.google.gson.reflect.TypeToken;
import com.dalbenia.srigayatri.activity.ViewGroupConversationsActivity;

import app.model.ConversationTopicModel;

import java.util.ArrayList;

public class StaffTopicsTypeToken extends TypeToken<ArrayList<ConversationTopicModel>> {
    /**
     * This class never reads the field; Gson parsing uses only the captured generic type.
     */
    public final ViewGroupConversationsActivity.LoadStaffTopicsTask callback;

    public StaffTopicsTypeToken(ViewGroupConversationsActivity.LoadStaffTopicsTask callback) {
        this.callback = callback;
    }
}
