/*
 * Shows online classes as rows with date, topic with duration, agenda, teacher and subject. Each
 * row then offers either a join button or recorded-content controls, depending on the class
 * status. One dialog, built in the constructor and reused, lists a class's recordings and attached
 * files as tappable cards; showRecordedFiles clears and refills it on each call. Row buttons and
 * dialog cards carry their model object as a tag and get listener objects bound to this adapter.
 * Static accessors expose the dialog, the UpcomingAdapterListener, the context and the activity.
 * Rows are recycled through an OnlineClassHolder stored as the row's tag.
 */
package app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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

import androidx.core.content.ContextCompat;

import com.dalbenia.srigayatri.activity.R;

import app.model.FilePathItem;
import app.model.Recording;
import app.model.ZoomClass;

import java.util.ArrayList;

public class ExpandableListHost extends BaseAdapter {

    public Context context;
    public Activity activity;
    public ArrayList<ZoomClass> classes = new ArrayList<>();
    public LayoutInflater inflater;
    public Typeface typeface;
    /**
     * Handed out by both getListener and getCallback, which return this same object.
     */
    public UpcomingAdapterListener listener;

    /**
     * Created once by buildDialog; fileContainer is the layout inside it that showRecordedFiles
     * empties and refills.
     */
    public Dialog recordedFilesDialog;
    public LinearLayout fileContainer;

    public ExpandableListHost(Context context, Activity activity, ArrayList<ZoomClass> items, UpcomingAdapterListener listener) {

        this.context = context;
        this.activity = activity;
        this.classes = items;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        typeface = Typeface.createFromAsset(context.getAssets(),
                "museo_sans_500.ttf");

        // The dialog must exist before showRecordedFiles runs, because that method writes into
        // fileContainer.
        buildDialog();
    }

    // Accessors used by the click listeners of this adapter
    public static Dialog getDialog(ExpandableListHost host) {
        return host.recordedFilesDialog;
    }

    /**
     * Forwards to showRecordedFiles with the raw lists unchanged, so the caller must pass
     * Recording and FilePathItem elements respectively, or reading an element inside the loops
     * fails with a cast error.
     */
    public static void showRecordingsFiles(ExpandableListHost host, ArrayList zoomVideos, ArrayList attachments,
                                         boolean hasRecordings, boolean hasAttachments) {
        host.showRecordedFiles(zoomVideos, attachments, hasRecordings, hasAttachments);
    }

    public static UpcomingAdapterListener getListener(ExpandableListHost host) {
        return host.listener;
    }

    public static Context getContext(ExpandableListHost host) {
        return host.context;
    }

    public static Activity getActivity(ExpandableListHost host) {
        return host.activity;
    }

    public static UpcomingAdapterListener getCallback(ExpandableListHost host) {
        return host.listener;
    }

    public final void buildDialog() {

        recordedFilesDialog = new Dialog(activity);
        recordedFilesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        recordedFilesDialog.setContentView(R.layout.dialog_recorded_files);
        // The back key and outside touches do not close it; the close image is given a
        // DialogDismissListener bound to this adapter.
        recordedFilesDialog.setCancelable(false);

        fileContainer = recordedFilesDialog.findViewById(R.id.ll_recorded_files);

        ImageView close = recordedFilesDialog.findViewById(R.id.img_close);
        close.setOnClickListener(new DialogDismissListener(this));
    }

    public final void showRecordedFiles(ArrayList<Recording> zoomVideos, ArrayList<FilePathItem> attachments,
                                        boolean hasRecordings, boolean hasAttachments) {

        RelativeLayout card;
        TextView fileName, time;
        // Removes the cards of the previous call so each opening lists only the files of the class
        // passed in.
        fileContainer.removeAllViews();

        // The flags decide which sections are drawn; when a flag is true, the matching list must
        // be non-null, because its size is read without a check.
        if (hasRecordings) {

            for (int i = 0; i < zoomVideos.size(); i++) {

                // Each entry gets its own card, inflated from the shared sub-topic layout with no
                // parent and then added to the container.
                card = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.ll_subtopic_list, null);

                fileName = card.findViewById(R.id.txv_sub_topic_name);
                time = card.findViewById(R.id.txv_sub_topic_last_reading_time);

                // The card's tag holds the Recording, so the click handler can tell which entry
                // was tapped.
                card.setOnClickListener(new UrlClickListener(this));

                Recording model = zoomVideos.get(i);
                card.setTag(model);

                String fileType = model.getRecordingType();

                // Labels are numbered from 1 and chosen by recording type, ignoring case:
                // chat_file reads as a file, audio_only, audio_transcript and TIMELINE read as
                // audio, and any other type reads as video. An unknown type in the first entry
                // therefore shows "View Recorded Video 1".
                if (fileType.equalsIgnoreCase("chat_file"))
                    fileName.setText("View Recorded File " + (i + 1));
                else if (fileType.equalsIgnoreCase("audio_only") || fileType.equalsIgnoreCase("audio_transcript") || fileType.equalsIgnoreCase("TIMELINE"))
                    fileName.setText("View Recorded Audio " + (i + 1));
                else
                    fileName.setText("View Recorded Video " + (i + 1));

                time.setText("");

                fileContainer.addView(card);
            }
        }

        if (hasAttachments) {

            for (int i = 0; i < attachments.size(); i++) {

                card = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.ll_subtopic_list, null);

                fileName = card.findViewById(R.id.txv_sub_topic_name);
                time = card.findViewById(R.id.txv_sub_topic_last_reading_time);

                card.setOnClickListener(new LinkOpenListener(this));

                FilePathItem model = attachments.get(i);
                card.setTag(model);

                String path = model.getFilePath();
                // A null path becomes empty; lastIndexOf then returns -1, substring starts at 0,
                // and the label is empty.
                path = path != null ? path.trim() : "";

                // Backslashes become slashes so both separators split alike, and spaces become %20
                // before the name is cut out, so the label shows the encoded form: "docs\notes
                // week 1.pdf" yields "notes%20week%201.pdf".
                path = path.replace("\\", "/").replace(" ", "%20");
                String fileNameWithExtension = path.substring(path.lastIndexOf("/") + 1);
                fileName.setText(fileNameWithExtension);
                time.setText("");

                fileContainer.addView(card);
            }
        }

        // Shown only if not already open, so a second call while the dialog is visible just
        // replaces its cards.
        if (recordedFilesDialog != null && !recordedFilesDialog.isShowing())
            recordedFilesDialog.show();
    }

    @Override
    public int getCount() {
        // A null class list counts as empty rather than failing.
        if (classes == null)
            return 0;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OnlineClassHolder holder;

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.list_item_zoom_online_classes, null);

            holder = new OnlineClassHolder();

            holder.dateTime = convertView.findViewById(R.id.txv_date_time);
            holder.topic = convertView.findViewById(R.id.txv_topic);
            holder.description = convertView.findViewById(R.id.txv_desc);
            holder.staffName = convertView.findViewById(R.id.txv_staff_name);
            holder.status = convertView.findViewById(R.id.txv_status);
            holder.classSection = convertView.findViewById(R.id.txv_class_section);
            holder.joinMeeting = convertView.findViewById(R.id.txv_join_meeting);
            holder.recordedVideo = convertView.findViewById(R.id.txv_recorded_video);
            holder.recordedVideoPassword = convertView.findViewById(R.id.txv_recorded_video_password);

            holder.dateTime.setTypeface(typeface);
            holder.topic.setTypeface(typeface, Typeface.BOLD);
            holder.description.setTypeface(typeface);
            holder.staffName.setTypeface(typeface);
            holder.status.setTypeface(typeface);
            holder.classSection.setTypeface(typeface);
            holder.joinMeeting.setTypeface(typeface, Typeface.BOLD);
            holder.recordedVideoPassword.setTypeface(typeface);
            holder.recordedVideo.setTypeface(typeface, Typeface.BOLD);

            // Both buttons get listener objects bound to this adapter once, at inflation; which
            // class they act on comes from the tag set on each bind.
            holder.joinMeeting.setOnClickListener(new TagClickListener(this));
            holder.recordedVideo.setOnClickListener(new LinkClickListener(this));

            convertView.setTag(holder);

        } else {
            holder = (OnlineClassHolder) convertView.getTag();
        }

        ZoomClass item = classes.get(position);
        holder.joinMeeting.setTag(item);
        holder.recordedVideo.setTag(item);

        String dateTime = item.getStartTime();
        String topic = item.getTopic();
        String desc = item.getAgenda();
        String staffName = item.getStaffName();
        String subjectName = item.getSubjectName();
        int status = item.getStatus();
        int duration = item.getDuration();
        String className = item.getClassName();
        String sectionName = item.getData();
        ArrayList<Recording> zoomVideos = item.getZoomRecords();
        ArrayList<FilePathItem> attachments = item.getAttachedFiles();
        // Only the first recording's password is shown, and showVideoIcon becomes true when there
        // is at least one recording or attachment.
        String vcRecordingPassword = "";
        boolean showVideoIcon = false;

        if (zoomVideos != null && zoomVideos.size() > 0) {
            vcRecordingPassword = zoomVideos.get(0).getRecordingPassword();
        }

        if ((zoomVideos != null && zoomVideos.size() > 0) || (attachments != null && attachments.size() > 0)) {
            showVideoIcon = true;
        }

        // Each text is shown only when it is non-null, non-empty and not the literal text "null"
        // in any case; otherwise its view is hidden, so a recycled row keeps no stale text.
        if (dateTime != null && dateTime.length() > 0 && !dateTime.equalsIgnoreCase("null")) {

            holder.dateTime.setText(dateTime);
            holder.dateTime.setVisibility(View.VISIBLE);

        } else {
            holder.dateTime.setVisibility(View.GONE);
        }

        if (topic != null && topic.length() > 0 && !topic.equalsIgnoreCase("null")) {

            // A topic "Algebra" with duration 45 shows as "Algebra (45 min)".
            holder.topic.setText(topic + " (" + duration + " min)");
            holder.topic.setVisibility(View.VISIBLE);

        } else {
            holder.topic.setVisibility(View.GONE);
        }

        if (desc != null && desc.length() > 0 && !desc.equalsIgnoreCase("null")) {

            holder.description.setText(desc);
            holder.description.setVisibility(View.VISIBLE);

        } else {
            holder.description.setVisibility(View.GONE);
        }

        // The class-section view stays hidden for every row.
        holder.classSection.setVisibility(View.GONE);

        if (staffName != null && staffName.length() > 0 && !staffName.equalsIgnoreCase("null")) {

            holder.staffName.setText(staffName + "(" + subjectName + ")");
            holder.staffName.setVisibility(View.VISIBLE);

        } else {
            holder.staffName.setVisibility(View.GONE);
        }

        // Hidden by default so rows with any status other than 0 show no attendance label, even
        // when recycled from a row that did.
        holder.status.setVisibility(View.GONE);

        // Status 1 offers only the join button; every other status hides it and shows the password
        // and the recordings button only when they have something to show.
        if (status == 1) {

            holder.joinMeeting.setVisibility(View.VISIBLE);
            holder.recordedVideo.setVisibility(View.GONE);
            holder.recordedVideoPassword.setVisibility(View.GONE);

        } else {

            holder.joinMeeting.setVisibility(View.GONE);

            if (vcRecordingPassword != null && vcRecordingPassword.length() > 0 && !vcRecordingPassword.equalsIgnoreCase("null")) {

                holder.recordedVideoPassword.setText("Recorded Video Password : " + vcRecordingPassword);
                holder.recordedVideoPassword.setVisibility(View.VISIBLE);

            } else {
                holder.recordedVideoPassword.setVisibility(View.GONE);
            }

            if (showVideoIcon) {
                holder.recordedVideo.setVisibility(View.VISIBLE);
            } else {
                holder.recordedVideo.setVisibility(View.GONE);
            }

            if (status == 0) {

                // A joined-user id of -1 is shown as "Not Attended" in red; any other value,
                // including 0, is shown as "Attended" in green.
                if (item.getZoomJoinedUserId() == -1) {
                    holder.status.setVisibility(View.VISIBLE);
                    holder.status.setText("Not Attended");
                    holder.status.setTextColor(ContextCompat.getColor(context, R.color.mcb_red));

                } else {
                    holder.status.setVisibility(View.VISIBLE);
                    holder.status.setText("Attended");
                    holder.status.setTextColor(Color.GREEN);
                }
            }
        }

        return convertView;
    }

    /**
     * Caches the nine TextViews of one class row, found once at inflation.
     */
    private class OnlineClassHolder {
        public TextView dateTime, topic, description, staffName, status, classSection, joinMeeting, recordedVideo, recordedVideoPassword;
    }

    /**
     * Callback supplied through the constructor and handed out by getListener and getCallback.
     */
    public interface UpcomingAdapterListener {

        void onClassSelected(ZoomClass model);
    }
}
