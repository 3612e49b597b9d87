/*
 * A Gson TypeToken that fixes the type ArrayList<AddressItem>, so a JSON address array is parsed
 * with that element type; it also stores the AddressLoadTask that created it.
 */
package app.ui.fragments;

import java.util.ArrayList;

import app.model.AddressItem;

import com.google.gson.reflect.TypeToken;

public class AddressListTypeToken extends TypeToken<ArrayList<AddressItem>> {
    public final AddressListFragment.AddressLoadTask listener;

    public AddressListTypeToken(AddressListFragment.AddressLoadTask listener) {
        this.listener = listener;
    }
}
