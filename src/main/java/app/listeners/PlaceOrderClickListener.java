/*
 * Checks the bill summary before saving an order. A delivery place is always required, and a
 * delivery address is also required when the place is home delivery.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.dalbenia.srigayatri.activity.SchoolStoreBillSummaryActivity;

public class PlaceOrderClickListener implements View.OnClickListener {

    public final SchoolStoreBillSummaryActivity activity;

    public PlaceOrderClickListener(SchoolStoreBillSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A source id of zero or less means no delivery place has been chosen yet.
        if(!(SchoolStoreBillSummaryActivity.getDeliverySourceId(activity) > 0)){
            Toast.makeText(activity.getApplicationContext(),"Please select delivery place",Toast.LENGTH_SHORT).show();
        }else{
            // Home delivery is recognised by a case-sensitive 'home' inside the source name. For
            // example, a name containing 'home' with address id 0 shows the address prompt, while
            // any other name saves at once.
            if(SchoolStoreBillSummaryActivity.getDeliverySourceId(activity)>0&&SchoolStoreBillSummaryActivity.getSelectedSourceName(activity)!=null&&SchoolStoreBillSummaryActivity.getSelectedSourceName(activity).length()>0&&SchoolStoreBillSummaryActivity.getSelectedSourceName(activity).contains("home"))
            {
                if(!(SchoolStoreBillSummaryActivity.getAddressId(activity)>0)){
                    Toast.makeText(activity.getApplicationContext(),"Please add delivery address",Toast.LENGTH_SHORT).show();
                }else {
                    SchoolStoreBillSummaryActivity.invokeSaveOrder(activity);
                }
            }else {
                SchoolStoreBillSummaryActivity.invokeSaveOrder(activity);
            }
        }
    }
}
