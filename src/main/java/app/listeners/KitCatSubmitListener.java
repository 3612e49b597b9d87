/*
 * A click handler that starts the language load in SchoolStoreKitCatWiseItemsActivity through its
 * static startLanguageLoad, passing the activity it holds.
 */
package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.SchoolStoreKitCatWiseItemsActivity;

public class KitCatSubmitListener implements View.OnClickListener {

    public final SchoolStoreKitCatWiseItemsActivity activity;

    public KitCatSubmitListener(SchoolStoreKitCatWiseItemsActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v){
        SchoolStoreKitCatWiseItemsActivity.startLanguageLoad(activity);
    }
}
