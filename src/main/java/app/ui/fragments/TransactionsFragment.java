/*
 * A tab page that lists the transactions handed to it in a ListView through DepositAdapter2, and
 * logs a page-view analytics event each time it resumes. The list arrives through the constructor
 * and is bound to the view in onActivityCreated.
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

import app.adapter.DepositAdapter2;
import app.model.Transaction;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.activity.R;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class TransactionsFragment extends Fragment {

	/**
	 * Starts empty, so a fragment created through the no-argument constructor (as the framework
	 * does when it recreates fragments) shows no rows.
	 */
	private ArrayList<Transaction> transactions = new ArrayList<Transaction>();
	private ListView listView;
	private Activity activity;
	private Context context;

	public TransactionsFragment() {
	}

	/**
	 * Stores the caller's list reference as it is; it is read only once, when the adapter is
	 * built.
	 */
	public TransactionsFragment(ArrayList<Transaction> transactions) {
		this.transactions = transactions;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		context = activity.getApplicationContext();
		// The view already exists here because onCreateView has run, so findViewById can find the
		// list.
		listView = (ListView) getView().findViewById(R.id.lst_transactions);

		// The application context is passed to the adapter instead of the activity.
		DepositAdapter2 adapter = new DepositAdapter2(context, transactions);
		listView.setAdapter(adapter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View convertView = inflater.inflate(
				R.layout.fragment_impress_account_transactions, container,
				false);
		return convertView;
	}

	@Override
	public void onResume() {
		super.onResume();
		Context c = context;
		// Reads the stored user name and sends it as "user_name" with the transactions page event.
		String strname = c.getSharedPreferences("",
				Context.MODE_PRIVATE).getString("usernamekey", "");
		Bundle bundle = new Bundle();
		bundle.putString("user_name", strname);
		FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics
				.getInstance(activity);
		mFirebaseAnalytics.logEvent("PAGE_IMPRESSACCOUNT_TRANSACTIONS",
				bundle);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

}
