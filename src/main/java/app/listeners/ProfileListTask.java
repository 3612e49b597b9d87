/*
 * A Gson TypeToken subclass that captures ArrayList<Language> for deserializing a JSON array of
 * languages. It keeps the LanguagesTask passed in.
 */
package app.listeners;

import com.google.gson.reflect.TypeToken;
import com.dalbenia.srigayatri.activity.ProfileActivity;
import app.model.Language;

import java.util.ArrayList;

public class ProfileListTask extends TypeToken<ArrayList<Language>> {

    public final ProfileActivity.LanguagesTask callback;

    public ProfileListTask(ProfileActivity.LanguagesTask callback){
        super();
        this.callback=callback;
    }
}
