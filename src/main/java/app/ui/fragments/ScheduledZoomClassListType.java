/*
 * Gson type token for ArrayList<ZoomClass>, used to deserialize a JSON array into that generic
 * list. It also holds the scheduled-classes loading task.
 */
package app.ui.fragments;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;
import app.model.ZoomClass;

public class ScheduledZoomClassListType extends TypeToken<ArrayList<ZoomClass>> {

    public final ScheduledOnlineClassesFragment.LoadScheduledClassesTask callback;

    public ScheduledZoomClassListType(ScheduledOnlineClassesFragment.LoadScheduledClassesTask callback) {
        this.callback = callback;
    }

}
