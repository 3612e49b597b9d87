/*
 * Reacts to the fee view-mode spinner by storing the chosen option's type id and starting the
 * matching fee load in FeeDetailsActivity.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.dalbenia.srigayatri.activity.FeeDetailsActivity;

public class FeeSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final FeeDetailsActivity activity;

    public FeeSpinnerListener(FeeDetailsActivity activity){
        this.activity=activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id){
        // selectedPosition holds the option's type id, not the spinner position.
        activity.selectedPosition= activity.wiseOptions.get(position).getTypeId();

        // Both views are hidden before a load starts, so the previous mode's results do not stay
        // on screen.
        activity.feeListView.setVisibility(View.GONE);
        activity.alertMessageText.setVisibility(View.GONE);

        // Type id 0 starts the fee-type-wise load, 1 the installment-wise load and 2 the
        // month-wise load. Any other id only hides the views.
        if (activity.selectedPosition ==0) {
            FeeDetailsActivity.startFeeTypeWise(activity);
        }
        else if (activity.selectedPosition ==1)
            FeeDetailsActivity.startInstallmentWise(activity);
        else if (activity.selectedPosition ==2)
            FeeDetailsActivity.startMonthWise(activity);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent){

    }
}
