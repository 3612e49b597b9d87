/*
 * Gson type token for ArrayList<ZoomClass>, used to deserialize JSON arrays. It also holds the
 * online-classes loading task.
 */
package app.ui.fragments;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;
import app.model.ZoomClass;

public class ZoomClassListType extends TypeToken<ArrayList<ZoomClass>> {

    public final OnlineClassesByDateFragment.LoadOnlineClassesTask callback;

    public ZoomClassListType(OnlineClassesByDateFragment.LoadOnlineClassesTask callback) {
        this.callback = callback;
    }

}
