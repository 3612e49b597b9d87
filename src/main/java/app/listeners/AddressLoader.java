package app.listeners;

import app.model.AddressItem;
import com.dalbenia.srigayatri.activity.AddDeliveryAddressActivity;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

/**
 * Typed TypeToken subclass for a list of AddressItem, created by the address fetch task.
 */
public class AddressLoader extends TypeToken<ArrayList<AddressItem>> {

    /**
     * Holds the fetch task that created it.
     */
    public final AddDeliveryAddressActivity.AddressFetchTask loader;

    public AddressLoader(AddDeliveryAddressActivity.AddressFetchTask task) {
        this.loader = task;
    }
}
