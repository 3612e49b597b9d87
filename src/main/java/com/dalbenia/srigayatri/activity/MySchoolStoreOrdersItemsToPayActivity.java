package com.dalbenia.srigayatri.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.listeners.MySchoolStoreOrdersPayClickListener;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The items of an order not paid yet, with Pay Now: the order is paid through the payment gateway
 * screen. The items are listed as on the paid order's screen.
 */
public class MySchoolStoreOrdersItemsToPayActivity extends MySchoolStoreOrdersItemsActivity {
    public String academicYearId = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Pay Order");
        Bundle data = getIntent().getExtras();
        // Keeps "0" when the caller passes no academic year.
        academicYearId = data.getString("AcademicYearId", academicYearId);
        // The date is shown only when it is set and is not the literal text "null".
        if (date != null && date.length() > 0 && !date.equalsIgnoreCase("null")) {
            dateView.setText(date);
            dateView.setVisibility(View.VISIBLE);
        }
        payNowView.setVisibility(View.VISIBLE);
        payNowView.setOnClickListener(new MySchoolStoreOrdersPayClickListener(this));
    }

    /**
     * Opens the payment gateway screen for the order; with the order's transaction id it pays a
     * store order.
     */
    public static void launchPayment(MySchoolStoreOrdersItemsToPayActivity activity) {
        try {
            // "0.##" keeps at most two decimals and drops trailing zeros, so 250.5 becomes "250.5"
            // and 250.0 becomes "250". This one string is sent as PaidAmount, Balance and
            // payingAmount, so all three always agree.
            String payingAmount = new DecimalFormat("0.##").format(activity.saleTotal);
            JSONObject line = new JSONObject();
            line.put("FeeAccountID", 0);
            // The payment line names the store sale being paid. The second object below carries
            // only what the gateway screen shows.
            line.put("SchoolStoreSaleID", activity.schoolStoreSaleId);
            line.put("PaidAmount", payingAmount);
            JSONObject shown = new JSONObject();
            // The order's transaction id is shown where a fee screen would show an installment
            // name.
            shown.put("InstallmentName", activity.transactionId);
            shown.put("FeeType", "School Store");
            shown.put("Balance", payingAmount);
            Intent intent = new Intent(activity, SelectPaymentGateWayActivity.class);
            intent.putExtra("AcademicYearId", activity.academicYearId);
            intent.putExtra("transactionId", activity.transactionId);
            intent.putExtra("payingAmount", payingAmount);
            intent.putExtra("jsonarray", new JSONArray().put(line).toString());
            intent.putExtra("array", new JSONArray().put(shown).toString());
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
