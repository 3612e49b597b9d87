/*
 * On tap, turns the selected entries of FeeDueFragment.transportFeeDueList into two JSON arrays
 * and opens SelectPaymentGateWayActivity with them. It also passes the academic year id and the
 * fragment's transportAmount. A first pass builds the payment array and raises the fragment's
 * transport flag when any entry is selected. Only with that flag set does a second pass reset it,
 * build the display array and launch the activity. With entries but none selected, an alert asks
 * the user to pick an installment; an empty list returns silently.
 */
package app.ui.fragments;

import android.content.Intent;
import android.view.View;

import app.adapter.CachedAdapter;
import app.model.StudentProfile2;
import app.util.AppUtils;

import com.dalbenia.srigayatri.activity.SelectPaymentGateWayActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayNowClickListener2 implements View.OnClickListener {
    public final FeeDueFragment owner;

    public PayNowClickListener2(FeeDueFragment feeDueFragment) {
        this.owner = feeDueFragment;
    }

    @Override
    public void onClick(View paramView) {
        if (CachedAdapter.getInstance() != null) {
            FeeDueFragment feeDueFragment = this.owner;
            CachedAdapter.getInstance().getItems();
        }
        // An empty list returns before the alert, so the user gets no message.
        if (FeeDueFragment.transportFeeDueList.size() == 0) {
            return;
        }
        if ((FeeDueFragment.transportFeeDueList != null) && (FeeDueFragment.transportFeeDueList.size() > 0)) {
            JSONArray localJSONArray1 = new JSONArray();
            JSONArray localJSONArray2 = new JSONArray();
            for (int i = 0; i < FeeDueFragment.transportFeeDueList.size(); i++) {
                if (FeeDueFragment.transportFeeDueList.get(i).isSelected()) {
                    // Marks that at least one entry is selected; this same flag gates the second
                    // pass and the launch.
                    FeeDueFragment.setTransportLoaded(this.owner, true);
                    for (int j = 0; j < FeeDueFragment.transportFeeDueList.get(i).getFeeDetails().size(); j++) {
                        try {
                            JSONObject localJSONObject = new JSONObject();
                            // Each key takes the value from the getter on its line. For example,
                            // PaidAmount comes from getClassName, the same value sent as Balance
                            // in the second array.
                            localJSONObject.put("FeeAccountID", ((StudentProfile2) FeeDueFragment.transportFeeDueList.get(i).getFeeDetails().get(j)).getDob());
                            localJSONObject.put("FineAmount", ((StudentProfile2) FeeDueFragment.transportFeeDueList.get(i).getFeeDetails().get(j)).getGender());
                            localJSONObject.put("PaymentTypeID", ((StudentProfile2) FeeDueFragment.transportFeeDueList.get(i).getFeeDetails().get(j)).getBloodGroup());
                            localJSONObject.put("AssignFeeTypeID", ((StudentProfile2) FeeDueFragment.transportFeeDueList.get(i).getFeeDetails().get(j)).getReligion());
                            localJSONObject.put("FeeInstallmentID", ((StudentProfile2) FeeDueFragment.transportFeeDueList.get(i).getFeeDetails().get(j)).getPhone());
                            localJSONObject.put("PaidAmount", ((StudentProfile2) FeeDueFragment.transportFeeDueList.get(i).getFeeDetails().get(j)).getClassName());
                            localJSONArray1.put(localJSONObject);
                        } catch (Exception localException) {
                            localException.printStackTrace();
                        }
                    }
                }
            }
            // False here means no entry was selected, so control falls through to the alert.
            if (FeeDueFragment.isTransportLoaded(this.owner)) {
                // Reset so the next tap recomputes the flag from the current selection.
                FeeDueFragment.setTransportLoaded(this.owner, false);
                for (int i = 0; i < FeeDueFragment.transportFeeDueList.size(); i++) {
                    if (FeeDueFragment.transportFeeDueList.get(i).isSelected()) {
                        for (int j = 0; j < FeeDueFragment.transportFeeDueList.get(i).getFeeDetails().size(); j++) {
                            try {
                                JSONObject localJSONObject = new JSONObject();
                                localJSONObject.put("FeeType", ((StudentProfile2) FeeDueFragment.transportFeeDueList.get(i).getFeeDetails().get(j)).getStudentName());
                                localJSONObject.put("InstallmentName", ((StudentProfile2) FeeDueFragment.transportFeeDueList.get(i).getFeeDetails().get(j)).getAddress());
                                localJSONObject.put("Balance", ((StudentProfile2) FeeDueFragment.transportFeeDueList.get(i).getFeeDetails().get(j)).getClassName());
                                // FeeInstallmentID uses getPhone in both arrays, so matching
                                // entries share the same id value.
                                localJSONObject.put("FeeInstallmentID", ((StudentProfile2) FeeDueFragment.transportFeeDueList.get(i).getFeeDetails().get(j)).getPhone());
                                localJSONArray2.put(localJSONObject);
                            } catch (Exception localException) {
                                localException.printStackTrace();
                            }
                        }
                    }
                }
                Intent localIntent = new Intent(this.owner.activity, SelectPaymentGateWayActivity.class);
                // The payment screen receives the payment array as "jsonarray", the display array
                // as "array", and 1 under "transport".
                localIntent.putExtra("AcademicYearId", String.valueOf(this.owner.academicYearId));
                localIntent.putExtra("jsonarray", localJSONArray1.toString());
                localIntent.putExtra("array", localJSONArray2.toString());
                // The amount is read from the fragment, not summed from the selected entries here.
                localIntent.putExtra("payingAmount", this.owner.transportAmount);
                localIntent.putExtra("transport", 1);
                this.owner.startActivity(localIntent);

                // Returning here skips the alert after a launch.
                return;
            }
        }
        // Reached when entries exist but none is selected.
        AppUtils.showAlertDialog(this.owner.activity, "Payment", "Please select installment to pay");
    }
}
