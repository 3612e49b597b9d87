/*
 * A Gson type token for an ArrayList of HealthCheckRecord, built with a
 * HealthDetailsFragment.HealthDetailsTask reference that it keeps in a final field.
 */
package app.ui.fragments;

import java.util.ArrayList;

import app.model.HealthCheckRecord;

import com.google.gson.reflect.TypeToken;

public class QuestionListTypeToken extends TypeToken<ArrayList<HealthCheckRecord>> {

    public final HealthDetailsFragment.HealthDetailsTask callback;

    public QuestionListTypeToken(HealthDetailsFragment.HealthDetailsTask callback) {
        this.callback = callback;
    }

}
