/*
 * Opens the gate pass QR code screen on click, passing the fragment's gatePassId as "gate_pass_id"
 * and gatePassType as "name", both read at click time.
 */
package app.ui.fragments;

import android.content.Intent;
import android.view.View;

import com.dalbenia.srigayatri.activity.GatePassQrcodeActivity;

public class GatePassClickListener2 implements View.OnClickListener {

	public final PresentGatePassFragment fragment;
	
	public GatePassClickListener2(PresentGatePassFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		Intent i = new Intent(fragment.getActivity(), GatePassQrcodeActivity.class);
		i.putExtra("gate_pass_id", fragment.gatePassId);
		i.putExtra("name", fragment.gatePassType);
		fragment.startActivity(i);
	}
}
