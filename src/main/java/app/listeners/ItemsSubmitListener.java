/*
 * Gathers the chosen rank from each language spinner on the vendor-wise kit screen into one
 * string. It then closes the language dialog and hands the string to the activity's language
 * update.
 */
package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.SchoolStoreKitCatVendorWiseItemsActivity;
import app.model.ExamReport;
import app.model.SpinnerItem;

import java.util.ArrayList;

public class ItemsSubmitListener implements View.OnClickListener {

    public final SchoolStoreKitCatVendorWiseItemsActivity activity;

    public ItemsSubmitListener(SchoolStoreKitCatVendorWiseItemsActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v){
        ArrayList<SpinnerItem> languageList = SchoolStoreKitCatVendorWiseItemsActivity.getLanguageList(activity);
        String languages = "";

        // Builds "index,rank" pairs separated by "/"
        for (int i=0;i<languageList.size();i++)
        {
            SpinnerItem item = languageList.get(i);
            // The spinner's selected item is cast to ExamReport, so its adapter must hold
            // ExamReport objects and have a selection.
            ExamReport rank = (ExamReport) item.getSpinner().getSelectedItem();
            String value = item.getSelectedIndex()+","+rank.getRank();
            // Entries (0, rank 1) and (2, rank 3) give "0,1/2,3". An empty list gives an empty
            // string.
            if (languages.length()==0){
                languages = value;
            }
            else
                languages=languages+"/"+value;
        }
        if (SchoolStoreKitCatVendorWiseItemsActivity.getLanguageDialog(activity) !=null && SchoolStoreKitCatVendorWiseItemsActivity.getLanguageDialog(activity).isShowing())
            SchoolStoreKitCatVendorWiseItemsActivity.getLanguageDialog(activity).dismiss();
        // The update runs only after the dialog has been dismissed.
        SchoolStoreKitCatVendorWiseItemsActivity.updateLanguagesFor(activity, languages);
    }
}
