/*
 * Opens an amount-entry dialog for one fee-due row when that row is tapped. The row index comes
 * from the tapped view's tag. It is passed to a text watcher and a submit listener, which both act
 * on the same entry in the activity's static feeDueList. The new dialog is stored on the activity
 * first, because every later lookup here and in the cancel listener reaches it through
 * getAlertDialog.
 */
package app.listeners;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import app.util.ConvolutionKernel;
import com.dalbenia.srigayatri.activity.FeeTypewiseFeeDueDetailsActivity;
import com.dalbenia.srigayatri.activity.R;

public class FeeAmountClickListener implements android.view.View.OnClickListener {

    public final FeeTypewiseFeeDueDetailsActivity activity;

    public FeeAmountClickListener(FeeTypewiseFeeDueDetailsActivity _activity){
        activity = _activity;
    }
    @Override
    public void onClick(View v) {
        // The tag must hold an Integer row index; a null tag fails on unboxing.
        int position = (int) v.getTag();
        // A fresh Dialog replaces the stored one on each tap, so the lookups below all reach the
        // dialog built here.
        FeeTypewiseFeeDueDetailsActivity.setAlertDialog(activity, new Dialog(activity));
        // The platform requires requestWindowFeature before setContentView, so this order must
        // stay.
        FeeTypewiseFeeDueDetailsActivity.getAlertDialog(activity).requestWindowFeature(Window.FEATURE_NO_TITLE);

        FeeTypewiseFeeDueDetailsActivity.getAlertDialog(activity).setContentView(R.layout.dialog_enter_amount);
        EditText editTextAmount = FeeTypewiseFeeDueDetailsActivity.getAlertDialog(activity).findViewById(R.id.editAmount_et);
        // messageText is stored on the activity rather than kept locally, so code holding only the
        // activity can reach this dialog's label.
        activity.messageText= FeeTypewiseFeeDueDetailsActivity.getAlertDialog(activity).findViewById(R.id.amountVal_tv);
        editTextAmount.addTextChangedListener(new FeeAmountTextWatcher(this, position));
        TextView dueDetailsTV = FeeTypewiseFeeDueDetailsActivity.getAlertDialog(activity).findViewById(R.id.amountInfo);
        dueDetailsTV.setText("Fee Type : " + FeeTypewiseFeeDueDetailsActivity.feeDueList.get(position).getFeeType()+"\n\n"+
                "Installment Name: "  + FeeTypewiseFeeDueDetailsActivity.feeDueList.get(position).getInstallmentName()+"\n\n"+
                "Due Amount: " + FeeTypewiseFeeDueDetailsActivity.feeDueList.get(position).getDueAmount());
        Log.e(FeeTypewiseFeeDueDetailsActivity.getTag(), "edit text value==============" +  FeeTypewiseFeeDueDetailsActivity.feeDueList.get(position).getAmount());
        // The watcher is already attached, so this prefill also fires it, just as user typing
        // does; the stored amount is passed through ConvolutionKernel.parseRoundedInt before it is
        // shown.
        editTextAmount.setText( ""+ ConvolutionKernel.parseRoundedInt(FeeTypewiseFeeDueDetailsActivity.feeDueList.get(position).getAmount()));
        // Moving the cursor to the end makes typing append to the prefilled amount.
        editTextAmount.setSelection(editTextAmount.getText().length());
        TextView saveButton = FeeTypewiseFeeDueDetailsActivity.getAlertDialog(activity).findViewById(R.id.dialogOkButton);
        TextView cancelButton = FeeTypewiseFeeDueDetailsActivity.getAlertDialog(activity).findViewById(R.id.dialogCancelButton);
        // Both button listeners get this listener, which gives them the activity and, through it,
        // the same stored dialog.
        saveButton.setOnClickListener(new FeeAmountSubmitListener(this, editTextAmount, position));
        cancelButton.setOnClickListener(new FeeDialogCancelListener(this));
        FeeTypewiseFeeDueDetailsActivity.getAlertDialog(activity).show();
    }
}
