/*
 * Lists a student's saved addresses and runs the server calls that reload or delete them. getView
 * fills each recycled row from the AddressItem at its index and hides any field that is null,
 * empty or the text "null". It also tags the deliver and menu views with that index; their
 * listeners reach back into this adapter through the static accessors. saveAddress and
 * removeAddress check connectivity before starting an AsyncTask, and both tasks read the student
 * id from preferences and share one loading dialog. A delete that returns a result ends by calling
 * saveAddress, so the list is fetched again.
 */
package app.adapter;

import org.ksoap2.serialization.SoapObject;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.listeners.SchoolApi;
import app.model.AddressItem;
import app.util.LoadingDialog;
import app.util.UiUtils;

import com.dalbenia.srigayatri.activity.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import com.google.gson.Gson;

public class AddressAdapter extends BaseAdapter {

    public ArrayList<AddressItem> addresses = new ArrayList<AddressItem>();

    public Context context;

    public Activity activity;

    public LayoutInflater inflater;

    public int position;

    /**
     * Only stored and read through setItemKey and getItemKey; it starts at 0 and nothing else in
     * this class changes it.
     */
    public long itemKey = 0;

    public SharedPreferences preferences;

    public LoadingDialog loadingDialog;

    /**
     * Only written and read through the static accessors; this class's own logic never uses it.
     */
    public int selectedPosition;

    /**
     * Id of the address that DeleteAddressTask sends, so it must hold the right id before
     * removeAddress is called.
     */
    public int addressId;

    /**
     * Fixed at construction: true shows the deliver-to-this-address link on every row, false hides
     * it on every row.
     */
    public boolean showDeliver;

	/**
	 * Swapped with emptyLayout after each successful reload, depending on whether the new list has
	 * entries.
	 */
	public ListView listView;

	public RelativeLayout emptyLayout;

    public Typeface typeface;

    /**
     * The list is kept by reference, so until the first reload the adapter and the caller share
     * one list object.
     */
    public AddressAdapter(Context context, Activity activity, ArrayList<AddressItem> addresses, ListView listview, RelativeLayout emptyLayout, boolean showDeliver) {

        this.context = context;
        this.activity = activity;
        this.addresses = addresses;
		this.listView = listview;
		this.emptyLayout = emptyLayout;
        this.showDeliver = showDeliver;

        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        preferences = UiUtils.getPreferences(context);
        // One dialog serves both tasks: each shows it in onPreExecute and dismisses it in
        // onPostExecute if it is still showing.
        loadingDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);

        typeface = UiUtils.getRobotoTypeface(context);
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int i) {
        return addresses.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the index, so it only identifies an address until the list is reloaded.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {

        ViewHolder holder;

        this.position = i;

        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.list_address, null);

            holder.personName = (TextView) view.findViewById(R.id.txv_personname);
            holder.personMobile = (TextView) view.findViewById(R.id.txv_personmobile);
            holder.address = (TextView) view.findViewById(R.id.txv_address);
            holder.nearestLocality = (TextView) view.findViewById(R.id.txv_nearest_locality);
            holder.city = (TextView) view.findViewById(R.id.txv_city);

            holder.menuIcon = (ImageView) view.findViewById(R.id.img_menu);
            holder.deliverThisAddress = (TextView) view.findViewById(R.id.txv_deliverthiaddress);
            holder.deliverNotAddress = (TextView) view.findViewById(R.id.txv_deliver_not_address);

            holder.personName.setTypeface(typeface);
            holder.personMobile.setTypeface(typeface);
            holder.address.setTypeface(typeface);
            holder.nearestLocality.setTypeface(typeface);
            holder.city.setTypeface(typeface);
            holder.deliverThisAddress.setTypeface(typeface);
            holder.deliverNotAddress.setTypeface(typeface);

            // Listeners are created once per inflated row and reused when that row is recycled.
            // They find the clicked address from the view tags set below, not from this call's
            // index.
            holder.deliverThisAddress.setOnClickListener(new DeliverAddressClickListener(this));

            holder.menuIcon.setOnClickListener(new AddressMenuClickListener(this, holder));

            view.setTag(holder);

        } else {

            holder = (ViewHolder) view.getTag();
        }

        // Re-tagged on every bind, so a recycled row's listeners act on the address now shown
        // rather than the one the row was first inflated for.
        holder.deliverThisAddress.setTag(position);
        holder.menuIcon.setTag(position);

        if(showDeliver) {

            holder.deliverThisAddress.setVisibility(View.VISIBLE);

        } else {

            holder.deliverThisAddress.setVisibility(View.GONE);
        }

        // The not-deliverable label is hidden on every row, whatever the data.
        holder.deliverNotAddress.setVisibility(View.GONE);

        String person_name = addresses.get(position).getPersonName();
        String nearestlocality = addresses.get(position).getNearestLocality();
        String address_1 = addresses.get(position).getAddressLine1();
        String address_2 = addresses.get(position).getAddressLine2();
        String city = addresses.get(position).getCity();
        String pincode = addresses.get(position).getPincode();

        // mobile_number holds the first and last names joined by a space and becomes the prefix of
        // the mobile line. For example, first "A", last "B" and mobile "900" show "A B - 900".
        String mobile_number = addresses.get(position).getFirstName()+" "+addresses.get(position).getLastName();
        String personmobile = addresses.get(position).getMobile();

        // Every field below follows one rule. It is shown only if it is non-null, non-empty and
        // not equal to "null" ignoring case, so "NULL" is hidden too; otherwise its view is set to
        // GONE.
        if(person_name != null && person_name.length() > 0 && !person_name.equalsIgnoreCase("null")){

            holder.personName.setText(person_name);
            holder.personName.setVisibility(View.VISIBLE);

        } else {

            // Only the name view is also cleared; the other views keep their old text while
            // hidden.
            holder.personName.setText("");
            holder.personName.setVisibility(View.GONE);
        }

        if(personmobile != null && personmobile.length() > 0 && ! personmobile.equalsIgnoreCase("null")) {

            String number = mobile_number + " - " + personmobile;

            holder.personMobile.setText(number);
            holder.personMobile.setVisibility(View.VISIBLE);

        } else {

            holder.personMobile.setVisibility(View.GONE);
        }

        if(nearestlocality != null && nearestlocality.length() > 0 && !nearestlocality.equalsIgnoreCase("null")){

            String name = nearestlocality;

            // Only the text before the first comma is shown: "Station Road, Ward 5" gives "Station
            // Road", and a leading comma gives an empty string.
            if (nearestlocality.indexOf(",") > -1) {
                name = nearestlocality.substring(0, nearestlocality.indexOf(","));
            }

            holder.nearestLocality.setText(name);
            holder.nearestLocality.setVisibility(View.VISIBLE);

        } else {

            holder.nearestLocality.setVisibility(View.GONE);
        }

        if(address_1 != null && address_1.length() > 0 && !address_1.equalsIgnoreCase("null")){

            String address = address_1;

            if(address_2 != null && address_2.length() > 0 && !address_2.equalsIgnoreCase("null")){

                address += ", "+address_2;
            }

            holder.address.setText(address);
            holder.address.setVisibility(View.VISIBLE);

        } else {

            holder.address.setVisibility(View.GONE);
        }

        if(city != null && city.length() > 0 && !city.equalsIgnoreCase("null")){

            String cityName = city;

            // Same pattern for city and pincode: "Pune" and "411001" give "Pune, 411001". A
            // missing pincode shows the city alone, and a missing city hides both.
            if(pincode != null && pincode.length() > 0 && !pincode.equalsIgnoreCase("null")){

                cityName += ", "+pincode;
            }

            holder.city.setText(cityName);
            holder.city.setVisibility(View.VISIBLE);

        } else {

            holder.city.setVisibility(View.GONE);
        }

        return view;
    }

    public static class ViewHolder {

        public TextView personName, personMobile, address, nearestLocality, city;

        public ImageView menuIcon;

        public TextView deliverThisAddress, deliverNotAddress;

    }

    /**
     * Reloads rather than writes: it starts SaveAddressTask, whose background call fetches the
     * student's addresses and replaces the list.
     */
    public final void saveAddress() {

        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // A request is only sent when there is an active network that is both available and
        // connected. Otherwise a toast is shown and no task starts.
        if (manager.getActiveNetworkInfo() != null
                && manager.getActiveNetworkInfo().isAvailable()
                && manager.getActiveNetworkInfo().isConnected()) {

            SaveAddressTask saveAddressTask = new SaveAddressTask();

            saveAddressTask.execute();

        } else {

            Toast.makeText(context,
                    "Check your Network Connection", Toast.LENGTH_LONG)
                    .show();

        }

    }

    /**
     * Deletes the address in addressId, after which the task reloads the list; it uses the same
     * connectivity rule as saveAddress.
     */
    public final void removeAddress() {

        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (manager.getActiveNetworkInfo() != null
                && manager.getActiveNetworkInfo().isAvailable()
                && manager.getActiveNetworkInfo().isConnected()) {

            DeleteAddressTask deleteAddressTask = new DeleteAddressTask();

            deleteAddressTask.execute();

        } else {

            Toast.makeText(context,
                    "Check your Network Connection", Toast.LENGTH_LONG)
                    .show();

        }

    }

    public class SaveAddressTask extends AsyncTask<String, String, String> {

        /**
         * Written on the background thread and read in onPostExecute; it stays null if anything in
         * doInBackground throws.
         */
        public SoapObject response;

        @Override
        public String doInBackground(String... params) {

            try {

                // A missing key falls back to "0". A stored value that is not an integer makes
                // parseInt throw; this is caught here and leaves response null, so the network
                // error dialog follows.
                String enrollmentId = preferences.getString("studentEnrollmentIdKey", "0");

                int studentId = Integer.parseInt(enrollmentId);

                response = SchoolApi.getSchoolStoreStudentAddress(context, studentId);

            } catch (Exception e) {

                e.printStackTrace();
            }

            return null;

        }

        @Override
        public void onPostExecute(String result) {

            // A null response, from any failure in the background call, shows the network error
            // dialog. The loading dialog is dismissed on both paths.
            if (loadingDialog.isShowing()) {

                loadingDialog.dismiss();
            }

            if (response != null) {

                try {

                    if (response.getProperty("GET_SchoolStoreStudentAddressResult") != null) {

                        String jsonString = response.getProperty("GET_SchoolStoreStudentAddressResult").toString();

                        // A result of "0" leaves the current list and both visibilities untouched.
                        if (!jsonString.equals("0")) {

                            // clear() empties the list object held now, which before the first
                            // reload is the caller's own list; the field is then pointed at the
                            // newly parsed list.
                            addresses.clear();

                            Gson gson = new Gson();
                            Type type = new AddressListTypeToken(this).getType();

                            addresses = gson.fromJson(jsonString, type);

							// An empty JSON array hides the list and shows emptyLayout in its
							// place.
							if (addresses.size() > 0) {

								listView.setVisibility(View.VISIBLE);
								emptyLayout.setVisibility(View.GONE);

							} else {

								listView.setVisibility(View.GONE);
								emptyLayout.setVisibility(View.VISIBLE);
							}

                            // Needed so the ListView rebinds its rows against the new list.
                            notifyDataSetChanged();

                        }

                    }

                } catch (Exception e) {
                    // Any exception while reading or parsing the result, such as malformed JSON,
                    // ends in the same dialog as a missing response.
                    UiUtils.showNetworkErrorDialog(activity);
                    e.printStackTrace();
                }

            } else {

                UiUtils.showNetworkErrorDialog(activity);
            }

        }

        @Override
        public void onPreExecute() {

            //show loading dialog
            loadingDialog.show();
        }
    }

    public class DeleteAddressTask extends AsyncTask<String, String, String> {

        public SoapObject response;

        @Override
        public String doInBackground(String... params) {

            try {

                String enrollmentId = preferences.getString("studentEnrollmentIdKey", "0");

                int studentId = Integer.parseInt(enrollmentId);

                // Sends the student id from preferences together with addressId as it stands when
                // the task runs.
                response = SchoolApi.deleteSchoolStoreStudentAddress(context, studentId, addressId);

            } catch (Exception e) {

                e.printStackTrace();
            }

            return null;

        }

        @Override
        public void onPostExecute(String result) {

            if (loadingDialog.isShowing()) {

                loadingDialog.dismiss();
            }

            if (response != null) {

                try {

                    if (response.getProperty("DeleteSchoolStoreStudentAddressResult") != null) {

                        String jsonString = response.getProperty("DeleteSchoolStoreStudentAddressResult").toString();

                        // The server's result text is shown as-is in a toast, whatever it says,
                        // before the reload.
                        Toast.makeText(context, jsonString, Toast.LENGTH_SHORT).show();

                        // Reloads the list; this makes its own connectivity check and shows the
                        // loading dialog again.
                        saveAddress();

                    }

                } catch (Exception e) {

                    e.printStackTrace();

                    UiUtils.showNetworkErrorDialog(activity);
                }

            } else {

                UiUtils.showNetworkErrorDialog(activity);
            }

        }

        @Override
        public void onPreExecute() {

            //show loading dialog
            loadingDialog.show();
        }
    }


    // Accessors for the row and menu listeners.
    public static ArrayList<AddressItem> getAddresses(AddressAdapter adapter) {
        return adapter.addresses;
    }

    public static Context getContext(AddressAdapter adapter) {
        return adapter.context;
    }

    public static Activity getActivity(AddressAdapter adapter) {
        return adapter.activity;
    }

    /**
     * selectedPosition and itemKey are only passed through these accessors; nothing else in this
     * class reads them.
     */
    public static int getSelectedPosition(AddressAdapter adapter) {
        return adapter.selectedPosition;
    }

    public static void setSelectedPosition(AddressAdapter adapter, int position) {
        adapter.selectedPosition = position;
    }

    public static long getItemKey(AddressAdapter adapter) {
        return adapter.itemKey;
    }

    public static void setItemKey(AddressAdapter adapter, long time) {
        adapter.itemKey = time;
    }
}
