package app.listeners;

import com.google.gson.reflect.TypeToken;
import com.dalbenia.srigayatri.activity.ChangeLanguageActivity;
import app.model.Language;

import java.util.ArrayList;

/**
 * Gson type token for an ArrayList of Language, kept with the language list task.
 */
public class ChangeLanguageListTask extends TypeToken<ArrayList<Language>> {

    public final ChangeLanguageActivity.LanguageLoadTask callback;

    public ChangeLanguageListTask(ChangeLanguageActivity.LanguageLoadTask callback){
        // TypeToken reads ArrayList<Language> from this subclass's generic superclass, which
        // erasure would otherwise hide from Gson.
        super();
        this.callback=callback;
    }
}
