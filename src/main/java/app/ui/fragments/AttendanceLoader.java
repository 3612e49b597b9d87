package app.ui.fragments;

import app.model.MenuItem2;

import java.util.ArrayList;

/**
 * Generic loader holding the FavouritesFragment task it reports to.
 */
public class AttendanceLoader extends c.j.c.c.a_2<ArrayList<MenuItem2>> {
    public final FavouritesFragment.FavouritesTask callback;

    public AttendanceLoader(FavouritesFragment.FavouritesTask callback) {
        this.callback = callback;
    }
}
