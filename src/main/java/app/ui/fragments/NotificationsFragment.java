/*
 * Lists one category of notifications taken from the fragment arguments: the TYPE string selects
 * general or attendance entries, and any other value, including a missing TYPE, selects transport
 * entries. The parcelable model supplies the lists; a non-empty list gets an InfoListAdapter built
 * with the element class name, while a null or empty list shows the no-data text and hides the
 * list. onResume logs a page-view analytics event with the stored user name.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.adapter.InfoListAdapter;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.model.Attendance;
import com.dalbenia.srigayatri.model.General;
import com.dalbenia.srigayatri.model.NotificationsTypeModel;
import com.dalbenia.srigayatri.model.Transport;

import java.util.ArrayList;

public class NotificationsFragment extends Fragment {

    public ListView notificationList;
    public TextView emptyText;
    public Activity activity;
    public NotificationsTypeModel model;
    public String type;
    public Context context;
    public ArrayList<General> items = null;
    /**
     * Stays null when the chosen list is null or empty, so setAdapter at the end of
     * onActivityCreated receives null in that case.
     */
    public InfoListAdapter adapter;

    public NotificationsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        context = activity.getApplicationContext();
        notificationList = getView().findViewById(R.id.lst_notification);
        emptyText = getView().findViewById(R.id.txv_no_data);
        // Arguments must carry a NOTIFICATION_MODEL parcelable, since model is dereferenced in
        // every branch; TYPE may be absent.
        Bundle bundle = getArguments();
        type = bundle.getString("TYPE");
        model = (NotificationsTypeModel) bundle.getParcelable("NOTIFICATION_MODEL");
        // The comparison ignores case, so "general" and "GENERAL" both select this branch.
        if (type!=null && type.equalsIgnoreCase("GENERAL")){
            if (model.getGeneral()!=null && model.getGeneral().size() >0){
                // The class name passed with the list matches the element type of that list.
                adapter = new InfoListAdapter(context, General.class.getName(), model.getGeneral());
                emptyText.setVisibility(View.GONE);
                notificationList.setVisibility(View.VISIBLE);
            } else {
                // Null and empty lists are handled alike: only the no-data text is shown.
                emptyText.setVisibility(View.VISIBLE);
                notificationList.setVisibility(View.GONE);
            }
        } else if (type!=null && type.equalsIgnoreCase("ATTENDANCE")){
            if (model.getAttendance()!=null && model.getAttendance().size() >0){
                adapter = new InfoListAdapter(context, Attendance.class.getName(),
                        model.getAttendance());
                emptyText.setVisibility(View.GONE);
                notificationList.setVisibility(View.VISIBLE);
            } else {
                emptyText.setVisibility(View.VISIBLE);
                notificationList.setVisibility(View.GONE);
            }
        } else {
            if (model.getTransport()!=null && model.getTransport().size() >0){
                adapter = new InfoListAdapter(context, Transport.class.getName(),
                        model.getTransport());
                emptyText.setVisibility(View.GONE);
                notificationList.setVisibility(View.VISIBLE);
            } else {
                emptyText.setVisibility(View.VISIBLE);
                notificationList.setVisibility(View.GONE);
            }
        }
        notificationList.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.activity_transport_notifications, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // context is the application context set in onActivityCreated, which runs before onResume.
        SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        String userName = prefs.getString("usernamekey", "");
        Bundle params = new Bundle();
        params.putString("user_name", userName);
        FirebaseAnalytics.getInstance(getActivity()).logEvent("PAGE_NOTIFICATIONS", params);
    }

}
