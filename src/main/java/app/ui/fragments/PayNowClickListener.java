/*
 * Handles FeeDueFragment's pay button. It collects every installment of each selected fee due into
 * two JSON arrays and passes them to SelectPaymentGateWayActivity, together with the academic year
 * and the payable amount. The owner's transportLoaded flag, set while the first array is built,
 * records whether any fee was selected; if none was, the user gets an alert instead. Fee data
 * comes from the static FeeDueFragment.feeDueList, which is shared with that fragment.
 */
package app.ui.fragments;

import android.content.Intent;
import android.view.View;

import app.adapter.FeeDueAdapter;
import app.model.StudentProfile2;
import app.util.AppUtils;

import com.dalbenia.srigayatri.activity.SelectPaymentGateWayActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayNowClickListener implements View.OnClickListener {
    public final FeeDueFragment owner;

    public PayNowClickListener(FeeDueFragment feeDueFragment) {
        this.owner = feeDueFragment;
        
    }

    @Override
    public void onClick(View v) {
        // The owner's payable and selected installment lists are refreshed only while the adapter
        // reports checked items; otherwise their earlier values stay.
        if (FeeDueAdapter.getCheckedItems() != null) {
            owner.paidInstallments = owner.getPayableItems();
            owner.selectedInstallments = owner.getSelectedInstallments();
        }
        // When the list is empty, neither the payment screen nor the alert is shown.
        if (FeeDueFragment.feeDueList.size() != 0 && FeeDueFragment.feeDueList != null && FeeDueFragment.feeDueList.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            JSONArray balArray = new JSONArray();
            for (int index = 0; index < FeeDueFragment.feeDueList.size(); index++) {
                if (FeeDueFragment.feeDueList.get(index).isSelected()) {
                    // Marks that at least one fee due is selected; the flag is cleared again
                    // before the intent is built.
                    owner.setTransportLoaded(true);

                    for (int index2 = 0; index2 < FeeDueFragment.feeDueList.get(index).getInstallments().size(); index2++) {
                        try {
                            JSONObject json = new JSONObject();
                            // Payment array: the keys take their values from the StudentProfile2
                            // getters exactly as paired here, and the same getPhone value is
                            // FeeInstallmentID in both arrays. A cast or JSON failure drops only
                            // that installment.
                            json.put("FeeAccountID", ((StudentProfile2) (FeeDueFragment.feeDueList.get(index).getInstallments().get(index2))).getDob());
                            json.put("FineAmount", ((StudentProfile2) (FeeDueFragment.feeDueList.get(index).getInstallments().get(index2))).getGender());
                            json.put("PaymentTypeID", ((StudentProfile2) (FeeDueFragment.feeDueList.get(index).getInstallments().get(index2))).getBloodGroup());
                            json.put("AssignFeeTypeID", ((StudentProfile2) (FeeDueFragment.feeDueList.get(index).getInstallments().get(index2))).getReligion());
                            json.put("FeeInstallmentID", ((StudentProfile2) (FeeDueFragment.feeDueList.get(index).getInstallments().get(index2))).getPhone());
                            json.put("PaidAmount", ((StudentProfile2) (FeeDueFragment.feeDueList.get(index).getInstallments().get(index2))).getClassName());
                            jsonArray.put(json);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            if (owner.isTransportLoaded()) {
                owner.setTransportLoaded(false);

                for (int index = 0; index < FeeDueFragment.feeDueList.size(); index++) {
                    if (FeeDueFragment.feeDueList.get(index).isSelected()) {
                        for (int index2 = 0; index2 < FeeDueFragment.feeDueList.get(index).getInstallments().size(); index2++) {
                            try {
                                JSONObject json = new JSONObject();
                                json.put("FeeType", ((StudentProfile2) (FeeDueFragment.feeDueList.get(index).getInstallments().get(index2))).getStudentName());
                                json.put("InstallmentName", ((StudentProfile2) (FeeDueFragment.feeDueList.get(index).getInstallments().get(index2))).getAddress());
                                // Balance is the PaidAmount value plus the FineAmount value, both
                                // parsed as doubles: "500" and "50" give "550.0". Text that does
                                // not parse drops this installment from balArray only.
                                json.put("Balance", (Double.parseDouble(((StudentProfile2) (FeeDueFragment.feeDueList.get(index).getInstallments().get(index2)))
                                        .getClassName()) + Double.parseDouble(((StudentProfile2) (FeeDueFragment.feeDueList.get(index).getInstallments().get(index2)))
                                        .getGender())) + "");
                                json.put("FeeInstallmentID", ((StudentProfile2) (FeeDueFragment.feeDueList.get(index).getInstallments().get(index2))).getPhone());
                                balArray.put(json);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // Extras: the academic year as text, both arrays as JSON strings, the payable
                // amount and a transport value of 0.
                Intent intent = new Intent(owner.activity, SelectPaymentGateWayActivity.class);
                intent.putExtra("AcademicYearId", owner.academicYearId + "");
                intent.putExtra("jsonarray", jsonArray.toString());
                intent.putExtra("array", balArray.toString());
                intent.putExtra("payingAmount", owner.payableAmount);
                intent.putExtra("transport", 0);
                owner.startActivity(intent);
            } else {
                AppUtils.showAlertDialog(owner.activity, "Payment", "Please select installment to pay");
            }

        }
    }
}
