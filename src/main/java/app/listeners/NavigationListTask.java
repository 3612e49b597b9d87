/*
 * A Gson TypeToken subclass that captures ArrayList<ModuleData> for deserializing a JSON array of
 * menu modules. It keeps the MenuLoadTask passed in.
 */
package app.listeners;

import com.google.gson.reflect.TypeToken;
import com.dalbenia.srigayatri.activity.NavigationActivity;
import app.model.ModuleData;

import java.util.ArrayList;

public class NavigationListTask extends TypeToken<ArrayList<ModuleData>> {

    public final NavigationActivity.MenuLoadTask callback;

    public NavigationListTask(NavigationActivity.MenuLoadTask callback){
        super();
        this.callback=callback;
    }
}
