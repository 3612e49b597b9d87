/*
 * Toggling row k either unchecks k and every later row, or checks k and every earlier row, then
 * the activity recomputes the totals. As a result, checked rows that start as a run from the top
 * of the static fee list stay that way.
 */
package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.FeeTypewiseFeeDueDetailsActivity;
import com.dalbenia.srigayatri.activity.R;

/**
 * Click logic for a fee row's checkbox: a checked row is unchecked together with every row after it,
 * an unchecked row is checked together with every row before it.
 */
public class FeeSelectAllListener implements View.OnClickListener {

    public final FeeTypewiseFeeDueDetailsActivity activity;

    public FeeSelectAllListener(FeeTypewiseFeeDueDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The row index comes from the view's tag, so each checkbox view must carry an Integer
        // tag.
        int position = (Integer) view.getTag();

        // Example with four rows, rows 0 to 2 checked: clicking row 1 unchecks rows 1, 2 and 3,
        // while clicking row 3 checks rows 0 to 3.
        if (FeeTypewiseFeeDueDetailsActivity.feeDueList.get(position).isChecked()) {
            for (int i = position; i < FeeTypewiseFeeDueDetailsActivity.feeDueList.size(); i++) {
                FeeTypewiseFeeDueDetailsActivity.feeDueList.get(i).setChecked(false);
                // Rows with no stored image view get only their checked flag changed.
                if (FeeTypewiseFeeDueDetailsActivity.feeDueList.get(i).getCheckImage() != null) {
                    FeeTypewiseFeeDueDetailsActivity.feeDueList.get(i).getCheckImage().setImageDrawable(activity.context.getResources().getDrawable(R.drawable.uncheck));
                }
            }
        } else {
            for (int i = position; i >= 0; i--) {
                FeeTypewiseFeeDueDetailsActivity.feeDueList.get(i).setChecked(true);
                if (FeeTypewiseFeeDueDetailsActivity.feeDueList.get(i).getCheckImage() != null) {
                    FeeTypewiseFeeDueDetailsActivity.feeDueList.get(i).getCheckImage().setImageDrawable(activity.context.getResources().getDrawable(R.drawable.check));
                }
            }
        }

        FeeTypewiseFeeDueDetailsActivity.triggerUpdateTotal(activity);
    }
}
