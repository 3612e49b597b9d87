/*
 * Joins the rank chosen in each language spinner of the kit-category screen into one string,
 * closes that screen's dialog, and sends the string through the activity's language update.
 */
package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.SchoolStoreKitCatWiseItemsActivity;
import app.model.ExamReport;
import app.model.SpinnerItem;

import java.util.ArrayList;

public class KitWiseSubmitListener implements View.OnClickListener {

    public final SchoolStoreKitCatWiseItemsActivity activity;

    public KitWiseSubmitListener(SchoolStoreKitCatWiseItemsActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v){
        ArrayList<SpinnerItem> languageList = SchoolStoreKitCatWiseItemsActivity.getLanguageList(activity);
        String languages = "";

        // Builds "index,rank" pairs separated by "/"
        for (int i=0;i<languageList.size();i++)
        {
            SpinnerItem item = languageList.get(i);
            // Each spinner must have a selected item, and that item must be an ExamReport for the
            // cast to succeed.
            ExamReport rank = (ExamReport) item.getSpinner().getSelectedItem();
            String value = item.getSelectedIndex()+","+rank.getRank();
            // The first pair is written without a separator and later pairs are prefixed with "/",
            // so indexes 1 and 4 with ranks 2 and 5 give "1,2/4,5".
            if (languages.length()==0){
                languages = value;
            }
            else
                languages=languages+"/"+value;
        }
        if (SchoolStoreKitCatWiseItemsActivity.getDialog(activity) != null && SchoolStoreKitCatWiseItemsActivity.getDialog(activity).isShowing())
            SchoolStoreKitCatWiseItemsActivity.getDialog(activity).dismiss();
        SchoolStoreKitCatWiseItemsActivity.sendLanguageUpdate(activity, languages);
    }
}
