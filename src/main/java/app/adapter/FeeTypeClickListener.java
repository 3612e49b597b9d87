/*
 * Fills the owning DialogHolder's installment dialog with the installments of the FeeSummary
 * tagged on the tapped fee-type label, then shows the dialog.
 */
package app.adapter;

import android.text.Html;
import android.view.View;

import app.model.FeeSummary;
import app.model.Installment;

public class FeeTypeClickListener implements View.OnClickListener {
    public final DialogHolder owner;

    public FeeTypeClickListener(DialogHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        FeeSummary feeSummary = (FeeSummary) v.getTag();
        String installmentsList = "";
        // Builds one HTML line per installment: "Term 1" with a balance of 500 adds "<br><b>Term 1
        // - </b>Rs.500<br>". An empty installment list leaves the dialog text empty.
        for (Installment installment : feeSummary.getInstallmentData()) {
            installmentsList += "<br>" + "<b>" + installment.getInstallmentName() + " - " + "</b>" + "Rs." + owner.amountFormat.format(installment.getInstallBalance()) + "<br>";
        }
        owner.installmentsView.setText(Html.fromHtml(installmentsList));
        // Shown only if not already open.
        if (owner.installmentsDialog != null && !owner.installmentsDialog.isShowing())
            owner.installmentsDialog.show();
    }
}
