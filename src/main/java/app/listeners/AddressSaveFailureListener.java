package app.listeners;

import com.dalbenia.srigayatri.activity.AddDeliveryAddressActivity;

/**
 * Failure listener for saving an address; the exception is ignored.
 */
public class AddressSaveFailureListener implements c.j.a.c.p.f_2 {

    public final AddDeliveryAddressActivity activity;

    public AddressSaveFailureListener(AddDeliveryAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Exception e) {
    }
}
