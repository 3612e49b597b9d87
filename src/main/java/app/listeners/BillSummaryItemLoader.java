package app.listeners;

import app.model.DeliveryCharge;
import com.dalbenia.srigayatri.activity.SchoolStoreBillSummaryActivity;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

/**
 * Typed TypeToken subclass for a list of DeliveryCharge, created by the delivery charges task.
 */
public class BillSummaryItemLoader extends TypeToken<ArrayList<DeliveryCharge>> {

    /**
     * Holds the delivery charges task that created it.
     */
    public final SchoolStoreBillSummaryActivity.DeliveryChargesTask loader;

    public BillSummaryItemLoader(SchoolStoreBillSummaryActivity.DeliveryChargesTask task) {
        this.loader = task;
    }
}
