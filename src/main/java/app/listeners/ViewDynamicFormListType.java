/*
 * Gson TypeToken subclass that captures ArrayList<ColumnInfo>, so form column JSON can be read as
 * that list type. It also keeps the FormDataTask passed in.
 */
package app.listeners;

import app.model.ColumnInfo;

import com.google.gson.reflect.TypeToken;
import com.dalbenia.srigayatri.activity.ViewDynamicFormActivity;

import java.util.ArrayList;

public class ViewDynamicFormListType extends TypeToken<ArrayList<ColumnInfo>> {

    public final ViewDynamicFormActivity.FormDataTask adapter;
    public ViewDynamicFormListType(ViewDynamicFormActivity.FormDataTask adapter) {
        this.adapter = adapter;
    }
}
