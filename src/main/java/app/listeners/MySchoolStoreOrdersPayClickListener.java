/*
 * Click handler that starts payment by calling the activity's static launchPayment with the
 * activity it was built with.
 */
package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.MySchoolStoreOrdersItemsToPayActivity;

public class MySchoolStoreOrdersPayClickListener implements View.OnClickListener {

    public final MySchoolStoreOrdersItemsToPayActivity activity;
    public MySchoolStoreOrdersPayClickListener(MySchoolStoreOrdersItemsToPayActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        MySchoolStoreOrdersItemsToPayActivity.launchPayment(this.activity);
    }

}
