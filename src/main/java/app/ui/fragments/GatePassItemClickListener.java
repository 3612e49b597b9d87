/*
 * Opens GatePassQrcodeActivity for the tapped pass in PresentGatePassFragment's list, passing the
 * pass id joined by "@" to its date reformatted as MM/dd/yyyy, plus the holder's name.
 */
package app.ui.fragments;

import android.content.Intent;
import android.view.View;

import app.util.OnItemClickListener;

import com.dalbenia.srigayatri.activity.GatePassQrcodeActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GatePassItemClickListener implements OnItemClickListener {
    public final PresentGatePassFragment fragment;

    public GatePassItemClickListener(PresentGatePassFragment gatePassFragment) {
        this.fragment = gatePassFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        try {
            String date = this.fragment.allPasses.get(position).getDate();
            // The stored date must match day, short English month, year and 12-hour time with
            // AM/PM; a parse failure or bad position is caught below, and nothing opens.
            SimpleDateFormat f = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.US);
            Date d1 = f.parse(date);

            SimpleDateFormat fStr = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            String dateStr = fStr.format(d1);

            Intent mI = new Intent(this.fragment.getActivity(), GatePassQrcodeActivity.class);
            mI.putExtra("gate_pass_id", this.fragment.allPasses.get(position).getGatePassId()+"@"+dateStr);
            mI.putExtra("name", this.fragment.allPasses.get(position).getName());
            this.fragment.startActivity(mI);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
