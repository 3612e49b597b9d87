/*
 * Gson TypeToken subclass whose generic supertype captures ArrayList<StoreSale>, so getType() can
 * drive deserialising a JSON array of store sales. It also keeps the LoadOrdersTask that creates
 * it.
 */
package app.listeners;

import app.model.StoreSale;

import com.google.gson.reflect.TypeToken;
import com.dalbenia.srigayatri.activity.MySchoolStoreOrdersActivity;

import java.util.ArrayList;

public class MySchoolStoreOrdersListType extends TypeToken<ArrayList<StoreSale>> {
    public final MySchoolStoreOrdersActivity.LoadOrdersTask adapter;
    public MySchoolStoreOrdersListType(MySchoolStoreOrdersActivity.LoadOrdersTask adapter) {
        this.adapter = adapter;
    }
}
