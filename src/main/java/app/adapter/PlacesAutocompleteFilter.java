/*
 * Filters place suggestions for GooglePlacesAutocompleteAdapter. performFiltering runs on Filter's
 * worker thread: it asks the adapter for predictions matching the typed text, stores them in the
 * adapter, and packs two parallel lists, display texts and place ids, into an Object[] pair.
 * publishResults runs on the UI thread, copies those lists into the adapter's displayItems and
 * allItems, and then notifies the adapter.
 */
package app.adapter;

import android.text.style.CharacterStyle;
import java.util.ArrayList;
import java.util.List;
import android.widget.Filter;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.dalbenia.srigayatri.adapter.GooglePlacesAutocompleteAdapter;

public class PlacesAutocompleteFilter  extends Filter {
    public final GooglePlacesAutocompleteAdapter adapter;
    public PlacesAutocompleteFilter(GooglePlacesAutocompleteAdapter adapter) {
        this.adapter = adapter;
    }
    /**
     * When a suggestion is picked, its full prediction text without styling is used; any other
     * object falls back to Filter's default conversion.
     */
    public CharSequence convertResultToString(Object object) {
        if (object instanceof AutocompletePrediction) {
            AutocompletePrediction prediction = (AutocompletePrediction) object;
            return prediction.getFullText((CharacterStyle) null);
        } else {
            return super.convertResultToString(object);
        }
    }
    public Filter.FilterResults performFiltering(CharSequence constraint) {
        Filter.FilterResults filterResults = new Filter.FilterResults();

        // A null constraint or null predictions leave the results empty with count 0, which
        // publishResults treats as invalidation.
        if (constraint != null) {
            GooglePlacesAutocompleteAdapter googlePlacesAutocompleteAdapter = adapter;
            googlePlacesAutocompleteAdapter.setPredictions(googlePlacesAutocompleteAdapter.queryPredictions(constraint.toString()));
            if (adapter.getPredictions() != null) {
                // The API successfully returned results.
                List<String> displayItems = new ArrayList<>();
                List<String> allItems = new ArrayList<>();
                for (int i = 0; i < adapter.getPredictions().size(); i++) {
                    // The two lists stay aligned: display text i belongs to place id i.
                    displayItems.add(adapter.getPredictions().get(i).getFullText(adapter.getBoldStyle()).toString());
                    allItems.add(adapter.getPredictions().get(i).getPlaceId());
                }
                filterResults.values = new Object[]{displayItems, allItems};
                filterResults.count = displayItems.size();
            }
        }
        return filterResults;
    }

    @SuppressWarnings("unchecked")
    public void publishResults(CharSequence constraint, Filter.FilterResults results) {
        // Lists are replaced only when performFiltering built them; otherwise the old items stay
        // in the adapter.
        if (results != null && results.values instanceof Object[]) {
            Object[] lists = (Object[]) results.values;
            adapter.displayItems.clear();
            adapter.allItems.clear();
            adapter.displayItems.addAll((List<String>) lists[0]);
            adapter.allItems.addAll((List<String>) lists[1]);
        }
        if (results != null && (results.count > 0)) {
            // The API returned at least one result, update the data.
            adapter.notifyDataSetChanged();
        } else {
            // The API did not return any results, invalidate the data set.
            adapter.notifyDataSetInvalidated();
        }
    }
}
