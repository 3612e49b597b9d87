/*
 * Gson type token for a list of AcademicResponse that keeps the generic element type for parsing.
 * It holds the kits task passed to its constructor.
 */
package app.listeners;

import com.dalbenia.srigayatri.activity.SchoolStoreHomeActivity;

import app.model.AcademicResponse;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class SchoolStoreHomeTypeToken extends TypeToken<ArrayList<AcademicResponse>> {

    public final SchoolStoreHomeActivity.KitsTask adapter;

    public SchoolStoreHomeTypeToken(SchoolStoreHomeActivity.KitsTask adapter) {
        this.adapter = adapter;
    }
}
