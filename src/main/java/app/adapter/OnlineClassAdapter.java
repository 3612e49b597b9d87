/*
 * Lists online classes (ZoomClass) as colored cards. The constructor builds one recorded-files
 * dialog that is reused for every class. getView shows a join link for classes with status 1; for
 * other statuses it shows the recording link, the recording password and, for status 0,
 * attendance. Click listeners in separate classes hold only the adapter and reach its context,
 * dialog and listener through the static accessors. addRecordedFiles or renderRecordedFiles
 * refills the dialog and shows it, and joinMeeting opens a class's meeting link.
 */
package app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dalbenia.srigayatri.activity.R;

import java.util.ArrayList;

import app.model.FilePathItem;
import app.model.Recording;
import app.model.ZoomClass;

public class OnlineClassAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    /**
     * May be null; getCount then reports 0 rows.
     */
    public ArrayList<ZoomClass> classes = new ArrayList<>();
    public Typeface typeface;
    public Dialog dialog;
    public LinearLayout recordedFilesLayout;
    public Activity activity;

    /**
     * Card colors indexed by row position modulo their count in getView.
     */
    public int[] colors = {R.color.bg_color1, R.color.bg_color2, R.color.bg_color3,
            R.color.bg_color4, R.color.bg_color5, R.color.bg_color6};

    public interface OnlineClassAdapterListener {
        void onClassSelected(ZoomClass zoomClass);
    }

    public OnlineClassAdapterListener listener;

    /**
     * Joins an online class by opening its meeting link (the join URL followed by the meeting id)
     * in the app that handles it.
     */
    public static void joinMeeting(Context context, ZoomClass zoomClass) {
        String meetingId = zoomClass.getMeetingId();
        // A null or empty id, or the literal "null", means there is no meeting, so nothing opens.
        // Otherwise the trimmed id is appended to the join URL string.
        if (meetingId != null && meetingId.length() > 0 && !meetingId.equalsIgnoreCase("null")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.online_class_join_url) + meetingId.trim()));
            // Needed because the context passed in may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If no installed app can handle the link, the call quietly does nothing.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        }
    }

    // Accessors used by the click listeners of this adapter
    public static Context getContext(OnlineClassAdapter adapter) {
        return adapter.context;
    }

    public static Dialog getDialog(OnlineClassAdapter adapter) {
        return adapter.dialog;
    }

    public static OnlineClassAdapterListener getListener(OnlineClassAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Static entry into renderRecordedFiles for listeners that hold only the adapter.
     */
    public static void addRecordedFiles(OnlineClassAdapter adapter, ArrayList<Recording> recordings, ArrayList<FilePathItem> filePathItems,
                                        boolean hasRecording, boolean filePathAvailable) {
        adapter.renderRecordedFiles(recordings, filePathItems, hasRecording, filePathAvailable);
    }

    public OnlineClassAdapter(Context context, Activity activity,
                              ArrayList<ZoomClass> classes,
                              OnlineClassAdapterListener listener) {
        super();
        this.context = context;
        this.activity = activity;
        this.classes = classes;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        typeface = Typeface.createFromAsset(context.getAssets(), "museo_sans_500.ttf");

        // Built once here, so activity must be usable when the adapter is created.
        setupDialog();
    }

    /**
     * setCancelable(false) keeps the back key and outside touches from closing the dialog; the
     * close image gets a DialogDismissListener2 instead.
     */
    public final void setupDialog() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_recorded_files);
        dialog.setCancelable(false);

        recordedFilesLayout = dialog.findViewById(R.id.ll_recorded_files);
        ImageView closeImage = dialog.findViewById(R.id.img_close);

        closeImage.setOnClickListener(new DialogDismissListener2(OnlineClassAdapter.this));
    }

    @Override
    public int getCount() {
        if (classes == null)
            return 0;
        else
            return classes.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private class OnlineClassViewHolder {
        public TextView dateTimeText;
        public TextView topicText;
        public TextView descText;
        public TextView staffNameText;
        public TextView subjectText;
        public TextView statusText;
        public TextView classSectionText;
        public TextView joinMeetingText;
        public TextView recordedVideoText;
        public TextView recordedVideoPasswordText;
        public CardView card;
    }

    /**
     * Clears the dialog list, then adds one row per recording when hasRecording and one row per
     * attached file when filePathAvailable, and shows the dialog. Each flag may be true only when
     * its list is non-null, because the loops call size() on it without checking.
     */
    public final void renderRecordedFiles(ArrayList<Recording> recordings, ArrayList<FilePathItem> filePathItems,
                                     boolean hasRecording, boolean filePathAvailable) {
        recordedFilesLayout.removeAllViews();
        if (hasRecording) {
            for (int i = 0; i < recordings.size(); i++) {
                RelativeLayout ll = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.ll_subtopic_list, null);
                TextView subTopicNo = ll.findViewById(R.id.txv_sub_topic_name);
                TextView fileType = ll.findViewById(R.id.txv_sub_topic_last_reading_time);
                // The row carries its Recording as its tag, for SingleLinkClickListener to read.
                ll.setOnClickListener(new SingleLinkClickListener(OnlineClassAdapter.this));
                Recording recording = recordings.get(i);
                ll.setTag(recording);
                String type = recording.getRecordingType();
                // Numbering is 1-based, so the third entry of type audio_only reads "View Recorded
                // Audio 3". Any type not named here is labeled a video, and a null type would
                // throw.
                if (type.equalsIgnoreCase("chat_file")) {
                    subTopicNo.setText("View Recorded File " + (i + 1));
                } else if (type.equalsIgnoreCase("audio_only") || type.equalsIgnoreCase("audio_transcript") || type.equalsIgnoreCase("TIMELINE")) {
                    subTopicNo.setText("View Recorded Audio " + (i + 1));
                } else {
                    subTopicNo.setText("View Recorded Video " + (i + 1));
                }
                fileType.setText("");
                recordedFilesLayout.addView(ll);
            }
        }

        if (filePathAvailable) {
            for (int j = 0; j < filePathItems.size(); j++) {
                RelativeLayout ll = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.ll_subtopic_list, null);
                TextView subTopicNo = ll.findViewById(R.id.txv_sub_topic_name);
                TextView fileType = ll.findViewById(R.id.txv_sub_topic_last_reading_time);
                // The row carries its FilePathItem as its tag, for ItemLinkClickListener to read.
                ll.setOnClickListener(new ItemLinkClickListener(OnlineClassAdapter.this));
                FilePathItem item = filePathItems.get(j);
                ll.setTag(item);
                String filePath = item.getFilePath();
                // A missing path is shown as an empty name.
                if (filePath != null) {
                    filePath = filePath.trim();
                } else {
                    filePath = "";
                }
                // Backslashes become slashes and spaces become %20, then only the text after the
                // last slash is shown. For example, "docs\My File.pdf" gives "My%20File.pdf"; a
                // path with no slash is shown whole, since lastIndexOf returns -1.
                filePath = filePath.replace("\\", "/").replace(" ", "%20");
                subTopicNo.setText(filePath.substring(filePath.lastIndexOf("/") + 1));
                fileType.setText("");
                recordedFilesLayout.addView(ll);
            }
        }

        // Showing only when hidden lets a second call refresh the rows of an already open dialog.
        if (dialog != null && !dialog.isShowing())
            dialog.show();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OnlineClassViewHolder holder = null;
        View view = convertView;

        if (convertView == null) {
            view = inflater.inflate(R.layout.list_item_zoom_online_classes_no_date, null);
            holder = new OnlineClassViewHolder();

            holder.dateTimeText = view.findViewById(R.id.txv_date_time);
            holder.topicText = view.findViewById(R.id.txv_topic);
            holder.descText = view.findViewById(R.id.txv_desc);
            holder.staffNameText = view.findViewById(R.id.txv_staff_name);
            holder.subjectText = view.findViewById(R.id.txv_subject_name);
            holder.statusText = view.findViewById(R.id.txv_status);
            holder.classSectionText = view.findViewById(R.id.txv_class_section);
            holder.joinMeetingText = view.findViewById(R.id.txv_join_meeting);
            holder.recordedVideoText = view.findViewById(R.id.txv_recorded_video);
            holder.recordedVideoPasswordText = view.findViewById(R.id.txv_recorded_video_password);
            holder.card = view.findViewById(R.id.cv);

            holder.dateTimeText.setTypeface(typeface);
            holder.topicText.setTypeface(typeface, Typeface.BOLD);
            holder.descText.setTypeface(typeface);
            holder.staffNameText.setTypeface(typeface, Typeface.ITALIC);
            holder.subjectText.setTypeface(typeface, Typeface.BOLD);
            holder.statusText.setTypeface(typeface);
            holder.classSectionText.setTypeface(typeface);
            holder.joinMeetingText.setTypeface(typeface, Typeface.BOLD);
            holder.recordedVideoPasswordText.setTypeface(typeface);
            holder.recordedVideoText.setTypeface(typeface, Typeface.BOLD);

            // Attached once per newly inflated row; both listeners find their class through the
            // tags reset on every bind.
            holder.joinMeetingText.setOnClickListener(new TagClickListener2(OnlineClassAdapter.this));
            holder.recordedVideoText.setOnClickListener(new LinkClickListener2(OnlineClassAdapter.this));

            view.setTag(holder);
        } else {
            holder = (OnlineClassViewHolder) view.getTag();
        }

        ZoomClass zoomClass = classes.get(position);
        holder.joinMeetingText.setTag(zoomClass);
        holder.recordedVideoText.setTag(zoomClass);

        // Makes the six colors repeat, e.g. row 7 uses colors[1]. From here on, position is used
        // only to pick the color.
        if (position >= 6) {
            position = position % 6;
        }

        holder.card.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(context, colors[position]));
        holder.joinMeetingText.setTextColor(androidx.core.content.ContextCompat.getColor(context, colors[position]));

        String dateTime = zoomClass.getStartTime();
        String topic = zoomClass.getTopic();
        String description = zoomClass.getAgenda();
        String staffName = zoomClass.getStaffName();
        int status = zoomClass.getStatus();
        int duration = zoomClass.getDuration();
        zoomClass.getClassName();
        zoomClass.getData();
        String subjectName = zoomClass.getSubjectName();
        ArrayList<Recording> recordings = zoomClass.getZoomRecords();
        ArrayList<FilePathItem> filePathItems = zoomClass.getAttachedFiles();
        String recordingPassword = "";
        // Only the first recording's password is shown for the whole class.
        if (recordings != null && recordings.size() > 0) {
            recordingPassword = recordings.get(0).getRecordingPassword();
        }
        // True when there is at least one recording or at least one attached file; either one is
        // enough to show the recorded-video link.
        boolean recordingAvailable = (recordings != null && recordings.size() > 0 || filePathItems != null && filePathItems.size() > 0);
        boolean recordingStatus = recordingAvailable;

        if (dateTime != null && dateTime.length() > 0 && !dateTime.equalsIgnoreCase("null")) {
            holder.dateTimeText.setText(dateTime);
            holder.dateTimeText.setVisibility(View.VISIBLE);
        } else {
            holder.dateTimeText.setVisibility(View.GONE);
        }

        if (topic != null && topic.length() > 0 && !topic.equalsIgnoreCase("null")) {
            holder.topicText.setText(topic + " (" + duration + " min)");
            holder.topicText.setVisibility(View.VISIBLE);
        } else {
            holder.topicText.setVisibility(View.GONE);
        }

        if (description != null && description.length() > 0 && !description.equalsIgnoreCase("null")) {
            holder.descText.setText(description);
            holder.descText.setVisibility(View.VISIBLE);
        } else {
            holder.descText.setVisibility(View.GONE);
        }

        // The class and section label is hidden on every bind.
        holder.classSectionText.setVisibility(View.GONE);

        if (staffName != null && staffName.length() > 0 && !staffName.equalsIgnoreCase("null")) {
            holder.staffNameText.setText(staffName);
            holder.staffNameText.setVisibility(View.VISIBLE);
        } else {
            holder.staffNameText.setVisibility(View.GONE);
        }

        if (subjectName != null && subjectName.length() > 0 && !subjectName.equalsIgnoreCase("null")) {
            holder.subjectText.setText(subjectName);
            holder.subjectText.setVisibility(View.VISIBLE);
        } else {
            holder.subjectText.setVisibility(View.GONE);
        }

        // Hidden on every bind; only the status 0 branch below shows it again.
        holder.statusText.setVisibility(View.GONE);

        // Status 1 shows the join link and hides the recording views. Any other status hides the
        // join link and shows recording details when present, and status 0 also shows attendance,
        // with a joined user id of -1 meaning Not Attended.
        if (status == 1) {
            holder.joinMeetingText.setVisibility(View.VISIBLE);
            holder.recordedVideoText.setVisibility(View.GONE);
            holder.recordedVideoPasswordText.setVisibility(View.GONE);
        } else {
            holder.joinMeetingText.setVisibility(View.GONE);

            if (recordingPassword != null && recordingPassword.length() > 0 && !recordingPassword.equalsIgnoreCase("null")) {
                holder.recordedVideoPasswordText.setText("Recorded Video Password : " + recordingPassword);
                holder.recordedVideoPasswordText.setVisibility(View.VISIBLE);
            } else {
                holder.recordedVideoPasswordText.setVisibility(View.GONE);
            }

            if (recordingStatus) {
                holder.recordedVideoText.setVisibility(View.VISIBLE);
            } else {
                holder.recordedVideoText.setVisibility(View.GONE);
            }
            if (status == 0) {
                if (zoomClass.getZoomJoinedUserId() == -1) {
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.statusText.setText("Not Attended");
                } else {
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.statusText.setText("Attended");
                }
            }
        }
        return view;
    }
}
