package app.listeners;

import app.model.AddressItem;
import com.dalbenia.srigayatri.activity.SchoolStoreBillSummaryActivity;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

/**
 * Typed TypeToken subclass for a list of AddressItem, created by the student address task.
 */
public class BillSummaryLoader extends TypeToken<ArrayList<AddressItem>> {

    /**
     * Holds the task that created it, possibly for use by the base class.
     */
    public final SchoolStoreBillSummaryActivity.StudentAddressTask loader;

    public BillSummaryLoader(SchoolStoreBillSummaryActivity.StudentAddressTask loader) {
        this.loader = loader;
    }
}
