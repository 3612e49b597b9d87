/*
 * Shows a list of deposit accounts in a ListView. The list passed to the constructor is bound
 * through DepositAdapter once the hosting activity exists, and each resume logs a page-view
 * analytics event tagged with the stored user name.
 */
package app.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.adapter.DepositAdapter;
import app.model.Account;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.activity.R;

import java.util.ArrayList;

/**
 * Takes its data through a constructor argument; the system recreating the fragment after a
 * configuration change uses the no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class DepositsFragment extends Fragment
{
	public Activity activity;
	public Context context;

	public ArrayList<Account> deposits = new ArrayList<Account>();

	public ListView depositsList;

	public DepositsFragment()
	{
	}

	public DepositsFragment(ArrayList<Account> deposits)
	{
		// The caller's list is kept by reference, and the adapter built in onActivityCreated is
		// given this same list.
		this.deposits = deposits;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		activity = getActivity();
		// onResume reads preferences through this field, which works because onActivityCreated
		// runs before onResume.
		context = activity.getApplicationContext();

		// getView() is non-null here because onCreateView has already returned the inflated layout
		// that holds lst_deposits.
		depositsList = (ListView) getView().findViewById(R.id.lst_deposits);

		DepositAdapter adapter = new DepositAdapter(context, deposits);
		depositsList.setAdapter(adapter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_impress_account_deposits, container, false);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		String userid = context.getSharedPreferences("", 0).getString("usernamekey", "");
		Bundle params = new Bundle();
		params.putString("user_name", userid);
		FirebaseAnalytics.getInstance(activity).logEvent("PAGE_IMPRESS_ACCOUNT_DEPOSITS", params);
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

}
