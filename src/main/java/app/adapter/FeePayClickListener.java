/*
 * Opens the payment-gateway screen for one fee row of the vendor adapter when its pay button is
 * clicked. The clicked view's tag holds the row index, which selects the ExerciseDetail. That
 * item's fee account, amount, fee type and installment go into a one-element JSON array. The array
 * is passed as an intent extra, along with adapter fields and the amount as a string.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.ExerciseDetail;

import com.dalbenia.srigayatri.activity.SelectPaymentGateWayActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeePayClickListener implements View.OnClickListener {

    public final VendorAdapter adapter;

    public FeePayClickListener(VendorAdapter vendorAdapter) {
        this.adapter=vendorAdapter;
    }

    @Override
    public void onClick(View v) {

        // The tag must be the row position written as decimal text; any other value makes parseInt
        // throw.
        String tag = v.getTag().toString().trim();
        int itemPosition = Integer.parseInt(tag);

        ExerciseDetail currentItem = adapter.items.get(itemPosition);

        // CALL PAYMENT GATEWAY

        JSONArray payTermArray = new JSONArray();

        // If a put fails, the error is only logged, and the activity still starts with whatever
        // the array holds by then.
        try {

            JSONObject payTermObj = new JSONObject();
            payTermObj.put("FeeAccountID", currentItem.getFeeAccountId());
            payTermObj.put("PaidAmount", currentItem.getPaidAmount());
            payTermObj.put("FineAmount", 0);
            payTermObj.put("PaymentTypeID", 12);
            payTermObj.put("AssignFeeTypeID", currentItem.getAssignFeeTypeId());
            payTermObj.put("FeeInstallmentID",
                    currentItem.getFeeInstallmentId());
            payTermObj.put("Quantity", 0);
            payTermObj.put("IsGroupWise", 0);
            payTermObj.put("StudentMiscFeeDetailsID", 0);

            payTermArray.put(payTermObj);

        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(adapter.context, SelectPaymentGateWayActivity.class);
        // Lets startActivity run from adapter.context even when that context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("AcademicYearId", String.valueOf(adapter.mAdmissionNo));
        intent.putExtra("transactionId", adapter.data_filename);
        intent.putExtra("jsonarray", payTermArray.toString());
        intent.putExtra("array", "[]");

        intent.putExtra("payingAmount",
                String.valueOf(currentItem.getPaidAmount()));
        adapter.context.startActivity(intent);




    }
}
