package app.adapter;

import app.model.AddressItem;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Typed TypeToken subclass for the list of AddressItem the address list reloads.
 */
public class AddressListTypeToken extends TypeToken<ArrayList<AddressItem>> {
    /**
     * Gson reads the list type from this class's generic superclass. The listener field plays no
     * part in the type.
     */
    public final AddressAdapter.SaveAddressTask listener;

    public AddressListTypeToken(AddressAdapter.SaveAddressTask listener) {
        this.listener = listener;
    }
}
