/*
 * When a topic row is tapped, builds a custom-scheme URI from that topic's user id, password,
 * course pack, topic, license and language ids and fires it as an ACTION_VIEW intent. The external
 * app that handles the scheme opens the topic. If no app handles it, a short toast is shown
 * instead.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.model.DesignMateTopic;

import com.dalbenia.srigayatri.activity.DesignMateTopicsActivity;

public class DesignMateTopicItemClickListener implements AdapterView.OnItemClickListener {
    public final DesignMateTopicsActivity activity;

    public DesignMateTopicItemClickListener(DesignMateTopicsActivity activity) {
        this.activity = activity;
    }
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes the filtered list, not the full topic list, so the adapter must show
        // getFilteredTopicList for the tapped row and the topic to match.
        DesignMateTopic topic = activity.getFilteredTopicList(activity).get(i);
        // The parameters are joined by plain string concatenation in a fixed order after the fixed
        // server and port parameters.
        String launchContent = "eurekaallcontent://com.dm.eurekacontainerservice/eurekaallcontent?Server=http://3deureka.in&Port=8602" +
                "&userId=" + topic.getUserId() + "&pwd=" + topic.getPassword() + "&coursepackId=" + topic.getCoursePackId() + "&topicid=" + topic.getTopicId() + "&LicenseId="+ topic.getLicenseId() +
                "&lang_id=" + topic.getLanguageId();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(launchContent));
        try {
            // startActivity throws ActivityNotFoundException when no installed app handles the
            // scheme, and the catch turns that into a toast instead of a crash.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No application found to open this topic", Toast.LENGTH_SHORT).show();
        }
    }
}
