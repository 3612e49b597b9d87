/*
 * Copies the fetched place's latitude and longitude into static fields of
 * AddDeliveryAddressActivity, shared by every instance, and passes them to its updateLocation
 * helper.
 */
package app.listeners;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.dalbenia.srigayatri.activity.AddDeliveryAddressActivity;

/**
 * Stores the fetched place's coordinates and updates the delivery address location.
 */
public class PlaceFetchSuccessListener implements OnSuccessListener<FetchPlaceResponse> {

    public final AddDeliveryAddressActivity activity;

    public PlaceFetchSuccessListener(AddDeliveryAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FetchPlaceResponse fetchPlaceResponse) {
        // getLatLng returns null when the fetch request did not ask for the location field, so the
        // request must include that field.
        LatLng latLng = fetchPlaceResponse.getPlace().getLatLng();

        AddDeliveryAddressActivity.latitude = latLng.latitude;
        AddDeliveryAddressActivity.longitude = latLng.longitude;
        AddDeliveryAddressActivity.updateLocation(activity, AddDeliveryAddressActivity.latitude, AddDeliveryAddressActivity.longitude);
    }
}
