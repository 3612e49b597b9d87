/*
 * Shows Places autocomplete suggestions for Indian regions in a dropdown list. getCount and
 * getItem read only displayItems. getFilter hands this adapter to PlacesAutocompleteFilter, and
 * the static helpers and instance accessors give that filter the shared predictions list and the
 * bold style. fetchPredictions builds a request, initialises Places with the key from the native
 * library, sends the request and blocks until the response arrives.
 */
package com.dalbenia.srigayatri.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import app.adapter.PlacesAutocompleteFilter;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Adapter that handles Autocomplete requests from the Places API.
 * {@link AutocompletePrediction} results from the API are stored
 * directly in this adapter.
 */
public class GooglePlacesAutocompleteAdapter extends ArrayAdapter<String> implements Filterable
{

    public static final String logTag = null;
    /**
     * One span per adapter; boldStyleOf and getBoldStyle both return this same object.
     */
    public final CharacterStyle boldStyle = new StyleSpan(Typeface.BOLD);
    /**
     * The constructor replaces these empty lists with its arguments, so the adapter reads the
     * caller's lists. Only displayItems decides what the dropdown counts and shows.
     */
    public ArrayList<String> displayItems = new ArrayList<>(), allItems = new ArrayList<>();
    /**
     * Null until a query completes. Both the success listener and the value returned by
     * Tasks.await write to it.
     */
    public List<AutocompletePrediction> predictions;
    public Context context;

    /**
     * Loads the native "keys" library when the class is first used, before PlacesAPIKey can run.
     * Without it that native call fails with UnsatisfiedLinkError.
     */
    static
    {
        System.loadLibrary("keys");
    }

    // Places API key supplied by the native "keys" library.
    public native String PlacesAPIKey();

    public GooglePlacesAutocompleteAdapter(Context context, int textViewResourceId, ArrayList<String> allItems, ArrayList<String> displayItems)
    {
        // No list is passed to ArrayAdapter, so its own storage stays empty and the overridden
        // getCount and getItem supply the rows.
        super(context, textViewResourceId);
        this.context = context;
        this.allItems = allItems;
        this.displayItems = displayItems;
    }

    /**
     * These static helpers mirror the instance accessors below using raw List types;
     * setPredictionsOf returns the list it stored.
     */
    public static List predictionsOf(GooglePlacesAutocompleteAdapter adapter)
    {
        return adapter.predictions;
    }

    public static List fetchPredictionsFor(GooglePlacesAutocompleteAdapter adapter, CharSequence constraint)
    {
        return adapter.fetchPredictions(constraint);
    }

    public static List setPredictionsOf(GooglePlacesAutocompleteAdapter adapter, List predictions)
    {
        adapter.predictions = predictions;
        return predictions;
    }

    public static CharacterStyle boldStyleOf(GooglePlacesAutocompleteAdapter adapter)
    {
        return adapter.boldStyle;
    }

    @Override
    public int getCount()
    {
        return displayItems.size();
    }

    @Override
    public String getItem(int position)
    {
        // With displayItems empty, any position returns "" instead of throwing. With items, a
        // position of size() or more still throws IndexOutOfBoundsException.
        if (displayItems.size() > 0)
        {
            return displayItems.get(position);
        }
        else
        {
            return "";
        }
    }

    // Waits for this query's results and returns them; must be called off the main thread.
    public final List<AutocompletePrediction> fetchPredictions(CharSequence constraint) {
        Log.i(logTag, "Starting autocomplete query for: " + constraint);

        // A fresh token per call makes each query its own session. The request limits results to
        // country code "in" and to region types.
        AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();

        // Create a request object, passing the session token and query.
        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                .setCountry("in")
                .setTypeFilter(TypeFilter.REGIONS)
                .setSessionToken(token)
                .setQuery(constraint.toString())
                .build();

        // Places is initialised and a new client is created on every query.
        Places.initialize(context,PlacesAPIKey());
        PlacesClient placesClient = Places.createClient(context);

        // The request runs asynchronously; this method waits for it below before returning.
        Task<FindAutocompletePredictionsResponse> i = placesClient.findAutocompletePredictions(request);
        // With no executor given, this listener runs on the main thread once the task succeeds. It
        // logs each place id and primary text, and it also stores the list.
        i.addOnSuccessListener(response -> {

            predictions = response.getAutocompletePredictions();

            for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
                Log.i(logTag, prediction.getPlaceId());
                Log.i(logTag, prediction.getPrimaryText(null).toString());
            }

        });

        // Only ApiException failures are logged here, with their status code. Every failure also
        // reaches the catch below as an ExecutionException.
        i.addOnFailureListener(exception -> {
            if (exception instanceof ApiException) {
                ApiException apiException = (ApiException) exception;
                Log.e(logTag, "Place not found: " + apiException.getStatusCode());
            }
        });

        try {
            // On failure, predictions keeps what the previous query left there, which may be null.
            predictions = Tasks.await(i).getAutocompletePredictions();
        } catch (ExecutionException e) {
            Log.e(logTag, "Autocomplete query failed", e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the wait cleared, so the caller can still see the
            // interruption.
            Thread.currentThread().interrupt();
        }

        // This is the list from this query, or the stored list if the query did not complete.
        return predictions;
    }

        /**
         * Returns an Autocomplete filter.
         *
         * @return Autocomplete filter
         */
        @Override
        public Filter getFilter() {
            return new PlacesAutocompleteFilter(this);
        }

        
        // The filter's names for the prediction list, the query and the bold style.
        public List<AutocompletePrediction> getPredictions()
        {
            return predictions;
        }

        public void setPredictions(List<AutocompletePrediction> predictions)
        {
            this.predictions = predictions;
        }

        /**
         * Blocks just like fetchPredictions, because it passes the String straight to it.
         */
        public List<AutocompletePrediction> queryPredictions(String constraint)
        {
            return fetchPredictions(constraint);
        }

        public CharacterStyle getBoldStyle()
        {
            return boldStyle;
        }
}
