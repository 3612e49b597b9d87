/*
 * Gson TypeToken subclass that captures the generic type ArrayList<ModuleData> and also keeps the
 * HomeFragment.MenuListTask given to its constructor.
 */
package app.ui.fragments;

import app.model.ModuleData;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

public class CircularListTypeToken extends TypeToken<ArrayList<ModuleData>> {
    public final HomeFragment.MenuListTask callback;

    public CircularListTypeToken(HomeFragment.MenuListTask task) {
        this.callback = task;
    }
}
