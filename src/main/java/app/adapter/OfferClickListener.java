/*
 * Starts the offer fee-due screen for the offer whose position the clicked proceed button carries
 * in its tag, and passes that offer's concession setting id under "ConcessionSettingId". NEW_TASK
 * is set so the start also works from a non-Activity context.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.ConcessionOffer;
import com.dalbenia.srigayatri.activity.OfferFeeDueDetailsActivity;

public class OfferClickListener implements View.OnClickListener {
    public final OfferAdapter owner;
    public OfferClickListener(OfferAdapter adapter){ owner = adapter; }

    @Override
    public void onClick(View v) {
        int selPosition = Integer.parseInt(v.getTag().toString());
        Intent accountFeeIntent = new Intent(OfferAdapter.getContext(owner), OfferFeeDueDetailsActivity.class);
        accountFeeIntent.putExtra("ConcessionSettingId", ((ConcessionOffer) OfferAdapter.getOffers(owner).get(selPosition)).getConcessionSettingId());
        accountFeeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        OfferAdapter.getContext(owner).startActivity(accountFeeIntent);
    }
}
