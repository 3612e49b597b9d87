/*
 * Runs the gallery screen in two network steps. onActivityCreated reads the student's ids from
 * shared preferences and starts FilterOptionsTask, whose result fills the year/class spinner. When
 * no years come back, that task starts the album load itself. loadAttachments runs ClassListHost,
 * which fetches the albums for either the chosen year and class or the stored ones. Parsed albums
 * go into the static attachmentGroups list, which AlbumAdapter reads directly, and showAlbums
 * swaps the list for a no-data text when it is empty. Both tasks share one LoadingDialog, and the
 * static accessors at the end expose the options, the filter flag and the load to other classes.
 */
package app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalbenia.srigayatri.activity.R;

import app.listeners.SchoolApi;
import app.model.Attachment;
import app.model.AttachmentGroup;
import app.model.LookupItem2;
import app.util.LoadingDialog;
import app.util.RecyclerTouchListener;
import app.util.UiUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * The school gallery (menu key "gallery"): the albums of the student's activities (each a group of
 * uploaded pictures and videos), newest first, for the academic year and class picked in the
 * filter; a tap opens the album in DetailGalleryActivity.
 */
public class FeeFilterFragment extends Fragment {

    public Activity activity;
    /**
     * Application context taken in onActivityCreated. isOnline, both tasks and the adapter use it,
     * so none of them can run before that.
     */
    public Context context;

    /**
     * The albums shown; pendingAttachmentGroups holds those of a load still being read.
     */
    public static ArrayList<AttachmentGroup> attachmentGroups = new ArrayList<AttachmentGroup>();
    /**
     * Static, so both lists outlive the fragment and are shared by every instance.
     * onActivityCreated clears them before any load.
     */
    public static ArrayList<AttachmentGroup> pendingAttachmentGroups = new ArrayList<AttachmentGroup>();

    public ArrayList<LookupItem2> filterOptions = new ArrayList<LookupItem2>();
    /**
     * ClassListHost uses selectedId as the year and selectedParentId as the class, but only while
     * filterApplied is true; otherwise it sends the stored ids.
     */
    public Integer selectedId = 0, selectedParentId = 0, selectedRank = 0;
    public boolean filterApplied = false;

    public Spinner filterSpinner;
    public RecyclerView galleryList;
    public TextView noDataView;
    public LoadingDialog loadingDialog;
    /**
     * Read from preferences as strings with a default of "0". The tasks parse them with
     * Integer.parseInt, so a non-numeric value throws inside doInBackground and leaves the
     * response null.
     */
    public String organizationId, branchId, classId, sectionId, enrollmentId, academicYearId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gallery, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without this, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The search item comes from the host's menu; this screen only hides it, and a menu
        // without it is left alone.
        MenuItem item = menu.findItem(R.id.action_search);
        if (item != null) {
            item.setVisible(false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        context = activity.getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        organizationId = prefs.getString("orgnizationIdKey", "0");
        branchId = prefs.getString("BranchIdKey", "0");
        classId = prefs.getString("ClassidKey", "0");
        sectionId = prefs.getString("BranchSectionIDKey", "0");
        enrollmentId = prefs.getString("studentEnrollmentIdKey", "0");
        academicYearId = prefs.getString("AcademicyearIdKey", "0");

        loadingDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
        filterSpinner = (Spinner) getView().findViewById(R.id.filter_spinner);
        noDataView = (TextView) getView().findViewById(R.id.no_data_tv);
        galleryList = (RecyclerView) getView().findViewById(R.id.gallery_rv);
        galleryList.setLayoutManager(new LinearLayoutManager(activity));
        galleryList.addOnItemTouchListener(new RecyclerTouchListener(activity, galleryList, new GalleryItemClickListener(this)));
        noDataView.setVisibility(View.GONE);

        // Clears the static lists so albums from a previous visit don't carry into this one.
        attachmentGroups.clear();
        pendingAttachmentGroups.clear();
        // When offline, nothing is loaded and isOnline shows a toast, so the no-data text stays
        // hidden.
        if (isOnline()) {
            new FilterOptionsTask().execute();
        }
    }

    @Override
    public void onPause() {
        // A task still running when the dialog is dismissed keeps going. Its onPostExecute
        // dismisses the dialog only if it is showing, so no double dismiss happens.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onPause();
    }

    public final boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing active network, or one that is not both available and connected, counts as
        // offline.
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected()) {
            return true;
        }
        Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        return false;
    }

    public final void showAlbums() {
        // A new adapter on each call rebinds every row from attachmentGroups.
        galleryList.setAdapter(new AlbumAdapter());
        if (attachmentGroups.size() > 0) {
            noDataView.setVisibility(View.GONE);
            galleryList.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.VISIBLE);
            galleryList.setVisibility(View.GONE);
        }
    }

    /**
     * The student's academic years, each with the class of that year, as filter options.
     */
    public class FilterOptionsTask extends AsyncTask<String, String, String> {

        public SoapObject response;

        @Override
        public void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // Any failure here, including a non-numeric enrollment id, is caught and leaves
                // response null for onPostExecute to report.
                response = SchoolApi.getStudentAcademicYears(context, Integer.parseInt(enrollmentId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            try {
                // A null response and a missing result property both end in the network error
                // dialog.
                if (response != null && response.getProperty("Get_Student_AcademicYearsResult") != null) {
                    JSONArray years = new JSONArray(response.getProperty("Get_Student_AcademicYearsResult").toString());
                    filterOptions.clear();
                    // This is the index of the option whose year id equals the stored academic
                    // year, compared as text. For example, stored "12" with years 10, 11, 12 gives
                    // 2. With no match it stays 0, the first option.
                    int selection = 0;
                    for (int i = 0; i < years.length(); i++) {
                        JSONObject obj = years.getJSONObject(i);
                        // Each row becomes an option whose id is the year and whose parentId is
                        // the class of that row; rank is the row's index.
                        LookupItem2 option = new LookupItem2();
                        option.setLabel(obj.optString("ClassName"));
                        option.setRemark(obj.optString("Section"));
                        option.setCode(obj.optString("AcademicYearName"));
                        option.setId(obj.optInt("AcademicYearID"));
                        option.setParentId(obj.optInt("ClassID"));
                        option.setRank(i);
                        filterOptions.add(option);
                        if (String.valueOf(option.getId()).equals(academicYearId)) {
                            selection = i;
                        }
                    }
                    if (filterOptions.size() > 0) {
                        // ArrayAdapter renders each option by its toString.
                        filterSpinner.setAdapter(new ArrayAdapter<LookupItem2>(context, R.layout.custom_textview, filterOptions));
                        filterSpinner.setSelection(selection);
                        // When options exist, this task does not start the album load; only the
                        // empty case below does.
                        filterSpinner.setOnItemSelectedListener(new FilterSelectionListener(FeeFilterFragment.this));
                    } else {
                        // With no years, albums still load using the stored year, class and
                        // section, unless filterApplied was already set.
                        loadAttachments();
                    }
                } else {
                    UiUtils.showNetworkErrorDialog(activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Malformed JSON is treated like a failed call.
                UiUtils.showNetworkErrorDialog(activity);
            }
        }
    }

    public final void loadAttachments() {
        if (isOnline()) {
            new ClassListHost().execute();
        }
    }

    /**
     * Loads the albums (the student's activities with their pictures) of the chosen year and class,
     * or of the current ones while no filter is applied.
     */
    public class ClassListHost extends AsyncTask<String, String, String> {

        public SoapObject response;

        @Override
        public void onPreExecute() {
            // Checked so a dialog that is already showing isn't shown twice.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // With a filter applied, the chosen year and class are sent with section 0. For
                // example, year 12 and class 5 become class 5, section 0, year 12. Without a
                // filter, the stored year, class and section are parsed from preferences.
                int yearId = filterApplied ? selectedId : Integer.parseInt(academicYearId);
                int albumClassId = filterApplied ? selectedParentId : Integer.parseInt(classId);
                int albumSectionId = filterApplied ? 0 : Integer.parseInt(sectionId);
                response = SchoolApi.getStudentActivities(context, Integer.parseInt(organizationId), Integer.parseInt(branchId),
                        albumClassId, albumSectionId, Integer.parseInt(enrollmentId), yearId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            try {
                if (response != null && response.getProperty("GET_StudentActivitiesResult") != null) {
                    JSONArray albums = new JSONArray(response.getProperty("GET_StudentActivitiesResult").toString());
                    // Albums are built in the pending list and copied to attachmentGroups only
                    // after parsing and sorting succeed. A JSON error midway therefore leaves the
                    // shown list as it was, and the half-filled pending list is cleared on the
                    // next load.
                    pendingAttachmentGroups.clear();
                    for (int i = 0; i < albums.length(); i++) {
                        JSONObject album = albums.getJSONObject(i);
                        AttachmentGroup group = new AttachmentGroup();
                        group.setCode(album.optString("ActivityID"));
                        group.setName(album.optString("ActivityName"));
                        // The Date value is kept in the group's description and the Description
                        // text in its type. AlbumAdapter shows getDescription on the date line.
                        group.setDescription(album.optString("Date"));
                        group.setType(album.optString("Description"));
                        ArrayList<Attachment> attachments = new ArrayList<Attachment>();
                        JSONArray images = album.optJSONArray("Images");
                        // A missing Images array gives an album with no attachments, not an error.
                        for (int j = 0; images != null && j < images.length(); j++) {
                            JSONObject image = images.getJSONObject(j);
                            Attachment attachment = new Attachment();
                            attachment.setAttachmentId(image.optInt("CoCurricularActivityUploadedImageID"));
                            attachment.setFileName(image.optString("FileName"));
                            attachment.setAttachmentType(image.optInt("AttachmentType"));
                            attachment.setFilePath(image.optString("FilePath"));
                            attachments.add(attachment);
                        }
                        group.setAttachments(attachments);
                        pendingAttachmentGroups.add(group);
                    }
                    // Sorted with DateComparator3 before being published to the shown list.
                    Collections.sort(pendingAttachmentGroups, new DateComparator3(this));
                    attachmentGroups.clear();
                    attachmentGroups.addAll(pendingAttachmentGroups);
                    pendingAttachmentGroups.clear();
                    showAlbums();
                } else {
                    UiUtils.showNetworkErrorDialog(activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A parse failure here shows a toast instead of the network dialog.
                Toast.makeText(context, "Something went wrong, Try again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * One card per album: its cover (first picture), name, date and number of items.
     */
    public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumHolder> {

        @Override
        public AlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AlbumHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_gallery_album, parent, false));
        }

        @Override
        public void onBindViewHolder(AlbumHolder holder, int position) {
            // Reads the static list directly, so changing attachmentGroups without a new adapter
            // or a notify call leaves the view stale.
            AttachmentGroup group = attachmentGroups.get(position);
            holder.nameView.setText(group.getName());
            holder.dateView.setText(group.getDescription());
            ArrayList<Attachment> attachments = group.getAttachments();
            // Counts every attachment, whatever its type.
            holder.countView.setText(attachments.size() + " items");
            String cover = null;
            for (Attachment attachment : attachments) {
                // The cover is the first attachment of type 1. Its path's backslashes become
                // slashes and its spaces become %20, so "a\b c.jpg" turns into "a/b%20c.jpg". With
                // no type-1 attachment, the noimage drawable is shown.
                if (attachment.getAttachmentType() == 1) {
                    cover = attachment.getFilePath().replace("\\", "/").replace(" ", "%20");
                    break;
                }
            }
            if (cover != null) {
                // The placeholder shows until Glide finishes loading the cover.
                Glide.with(context).load(cover).apply(new RequestOptions().placeholder(R.drawable.loadingbar2)).into(holder.coverView);
            } else {
                holder.coverView.setImageResource(R.drawable.noimage);
            }
        }

        @Override
        public int getItemCount() {
            return attachmentGroups.size();
        }

        public class AlbumHolder extends RecyclerView.ViewHolder {
            public ImageView coverView;
            public TextView nameView, dateView, countView;

            public AlbumHolder(View itemView) {
                super(itemView);
                coverView = (ImageView) itemView.findViewById(R.id.img_album);
                nameView = (TextView) itemView.findViewById(R.id.txv_album_name);
                dateView = (TextView) itemView.findViewById(R.id.txv_album_date);
                countView = (TextView) itemView.findViewById(R.id.txv_album_count);
            }
        }
    }

    // Static accessors
    public static ArrayList<LookupItem2> getFilterOptions(FeeFilterFragment fragment) {
        // Returns the live list, not a copy.
        return fragment.filterOptions;
    }

    public static void setFilterApplied(FeeFilterFragment fragment, boolean filterApplied) {
        // Only sets the flag; the next loadAttachments reads it, so set it before starting the
        // load.
        fragment.filterApplied = filterApplied;
    }

    public static void loadAttachments(FeeFilterFragment fragment) {
        // Same as the instance method: when offline, nothing happens except the toast.
        fragment.loadAttachments();
    }
}
