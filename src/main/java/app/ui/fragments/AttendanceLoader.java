package app.ui.fragments;

import app.model.MenuItem2;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

/**
 * Generic loader holding the HomeFragment favourites task it reports to.
 */
public class AttendanceLoader extends TypeToken<ArrayList<MenuItem2>> {
    public final HomeFragment.FavouritesTask callback;

    public AttendanceLoader(HomeFragment.FavouritesTask callback) {
        this.callback = callback;
    }
}
