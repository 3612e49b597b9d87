/*
 * Connects a Google Play services task failure callback to the delivery-address activity passed in
 * at construction and keeps that activity in a public field.
 */
package app.listeners;

import com.dalbenia.srigayatri.activity.AddDeliveryAddressActivity;

public class AddressSaveFailureListener implements com.google.android.gms.tasks.OnFailureListener {

    public final AddDeliveryAddressActivity activity;

    public AddressSaveFailureListener(AddDeliveryAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
    }
}
