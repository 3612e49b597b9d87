/*
 * Gson type token whose subclassing captures MeasurementSet as the target type, and which also
 * keeps the BaseLineTask passed to it in holder.
 */
package app.adapter;

import app.model.MeasurementSet;

import com.google.gson.reflect.TypeToken;

class BaseLineTypeToken extends TypeToken<MeasurementSet> {
    final SchoolStoreAdapter.BaseLineTask holder;
    BaseLineTypeToken(final SchoolStoreAdapter.BaseLineTask holder) {
        this.holder = holder;
    }



}
