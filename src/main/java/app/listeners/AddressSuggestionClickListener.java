/*
 * Handles a tap on a place suggestion. It fills the location field with the chosen text, marks a
 * place as picked and asks the activity to move to the location stored at the same index.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.dalbenia.srigayatri.activity.AddDeliveryAddressActivity;

public class AddressSuggestionClickListener implements AdapterView.OnItemClickListener {

    public final AddDeliveryAddressActivity activity;

    public AddressSuggestionClickListener(AddDeliveryAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any exception, such as a position past the end of either list, is swallowed, and the tap
        // then has no effect.
        try {
            // Runs only once locations exist. The suggestion text and the location are read at the
            // same position, so both lists must stay aligned by index.
            if (AddDeliveryAddressActivity.placeLocations.size() > 0) {
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.locationInput.getWindowToken(), 0);
                AddDeliveryAddressActivity.selectedPlace = activity.placeSuggestions.get(position);
                activity.locationInput.setText(AddDeliveryAddressActivity.selectedPlace);
                // Puts the cursor at the start so a long place name shows from its beginning.
                activity.locationInput.setSelection(0);
                activity.placeSelected=true;
                AddDeliveryAddressActivity.moveToLocation(activity,AddDeliveryAddressActivity.placeLocations.get(position));
            }
        } catch (Exception e) {
        }
    }
}
