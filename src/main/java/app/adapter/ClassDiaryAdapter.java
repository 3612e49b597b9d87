/*
 * Binds each StaffDiary to a card with a subject title, an attachment icon and up to five
 * sections: class work, home work, project work, assignment and description. onCreateViewHolder
 * inflates the card, and the ClassDiaryViewHolder constructor looks up its views once, applies the
 * adapter's typeface and sets up every WebView. onBindViewHolder then decides per item which
 * sections and lists to show. Each section's HTML is loaded into its WebView as base64 data, and
 * file lists are filled by a new FileListAdapter. Every visibility is set in both branches because
 * RecyclerView reuses holders that still carry the previous item's state.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.StaffDiary;

import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.utils.ExpandedListViewCustom;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * RecyclerView adapter whose typeface field is read by the inner holder class, so the constructor
 * must set it before any holder is built, as it does.
 */
@SuppressLint("SetJavaScriptEnabled")
public class ClassDiaryAdapter extends RecyclerView.Adapter<ClassDiaryAdapter.ClassDiaryViewHolder> {

    public Activity activity;
    public Typeface typeface;
    public Context context;
    /**
     * The empty list is replaced by the constructor argument, which is kept by reference; a null
     * argument makes getItemCount throw.
     */
    public ArrayList<StaffDiary> items = new ArrayList<>();

    public ClassDiaryAdapter(Context context, Activity activity, ArrayList<StaffDiary> items) {

        this.context = context;
        this.activity = activity;
        this.items = items;
        // Loaded once from the app's assets and shared by every holder, rather than reloaded per
        // row.
        typeface = Typeface.createFromAsset(this.context.getAssets(), "Roboto-Regular.ttf");
    }

    @SuppressWarnings("deprecation")
	@Override
    public void onBindViewHolder(final ClassDiaryViewHolder diaryViewHolder, int i) {

        StaffDiary diary = items.get(i);
        // Markup in the subject name is rendered as styled text, not shown as raw tags.
        diaryViewHolder.subjectView.setText(Html.fromHtml(diary.getSubjectName()));

        // Only a status of exactly 1 shows the icon; every other value hides it.
        if (diary.getFileStatus() == 1) {
            diaryViewHolder.attachmentIcon.setVisibility(View.VISIBLE);
        } else {
            diaryViewHolder.attachmentIcon.setVisibility(View.GONE);
        }

        String classWork = diary.getClassWork(),
                homeWork = diary.getHomeWork(),
                projectWork = diary.getProjectWork(),
                assignment = diary.getAssignment(),
                desc = diary.getDescription();
        String data;

        boolean isClassWorkAvailable = false, isClassWorkFileAvailable = false,
                isHomeWorkAvailable = false, isHomeWorkFileAvailable= false,
                isProjectWorkAvailable = false, isAssignmentWorkAvailable = false,
                isDescAvailable = false, isDescFileAvailable = false;

        // Text counts only when non-null and non-empty; an empty string hides the WebView as a
        // null would.
        if (classWork != null && classWork.length() > 0) {
            isClassWorkAvailable = true;
        }
        // Both lists must be non-null and at least one non-empty: class work files empty with two
        // home work files gives true, but a null in either list gives false whatever the other
        // holds.
        if (diary.getClassWorkFiles() != null && diary.getHomeWorkFiles() != null
                && (diary.getClassWorkFiles().size() > 0 || diary.getHomeWorkFiles().size() > 0)) {
            isClassWorkFileAvailable = true;
        }

        if (isClassWorkAvailable || isClassWorkFileAvailable) {

            diaryViewHolder.classWorkLayout.setVisibility(View.VISIBLE);
            if (isClassWorkAvailable) {
                diaryViewHolder.classWorkWeb.setVisibility(View.VISIBLE);
                try {
                    // The text is encoded to UTF-8 bytes and then to base64, so loadData gets no
                    // characters that need URL escaping. The declared charset lets the WebView
                    // decode the bytes back correctly.
                    data = Base64.encodeToString(classWork.getBytes("UTF-8"), Base64.DEFAULT);
                    diaryViewHolder.classWorkWeb.loadData(data, "text/html; charset=utf-8", "base64");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                diaryViewHolder.classWorkWeb.setVisibility(View.GONE);
            }
            // Both lists are shown together even when one of them is empty; the empty one simply
            // has no rows.
            if (isClassWorkFileAvailable) {
                diaryViewHolder.classWorkAttachments.setVisibility(View.VISIBLE);
                diaryViewHolder.classWorkVideos.setVisibility(View.VISIBLE);

                // A fresh adapter per bind makes a recycled holder list only this item's files.
                FileListAdapter courseFileAdapter = new FileListAdapter(context, activity, diary.getClassWorkFiles(), "ClassDiary");
                diaryViewHolder.classWorkAttachments.setAdapter(courseFileAdapter);

                // The second list of the class work section is fed from getHomeWorkFiles.
                FileListAdapter courseVideoAdapter = new FileListAdapter(context, activity, diary.getHomeWorkFiles(), "ClassDiary");
                diaryViewHolder.classWorkVideos.setAdapter(courseVideoAdapter);
            } else {
                diaryViewHolder.classWorkAttachments.setVisibility(View.GONE);
                diaryViewHolder.classWorkVideos.setVisibility(View.GONE);
            }

        } else {
            diaryViewHolder.classWorkLayout.setVisibility(View.GONE);
        }

        // The home work section follows the same rules as class work, with text from getHomeWork.
        if (homeWork != null && homeWork.length() > 0) {
            isHomeWorkAvailable = true;
        }
        // Its file lists come from the assignment files and the project work files, in that order.
        if (diary.getAssignmentFiles() != null && diary.getProjectWorkFiles() != null
                && (diary.getAssignmentFiles().size() > 0 || diary.getProjectWorkFiles().size() > 0)) {
            isHomeWorkFileAvailable = true;
        }

        if (isHomeWorkAvailable || isHomeWorkFileAvailable) {

            diaryViewHolder.homeWorkLayout.setVisibility(View.VISIBLE);

            if (isHomeWorkAvailable) {

                diaryViewHolder.homeWorkWeb.setVisibility(View.VISIBLE);
                try {
                    data = Base64.encodeToString(homeWork.getBytes("UTF-8"), Base64.DEFAULT);
                    diaryViewHolder.homeWorkWeb.loadData(data, "text/html; charset=utf-8", "base64");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                diaryViewHolder.homeWorkWeb.setVisibility(View.GONE);
            }
            if (isHomeWorkFileAvailable) {
                diaryViewHolder.homeWorkAttachments.setVisibility(View.VISIBLE);
                diaryViewHolder.homeWorkVideos.setVisibility(View.VISIBLE);

                FileListAdapter courseFileAdapter = new FileListAdapter(context, activity, diary.getAssignmentFiles(), "ClassDiary");
                diaryViewHolder.homeWorkAttachments.setAdapter(courseFileAdapter);

                FileListAdapter courseVideoAdapter = new FileListAdapter(context, activity, diary.getProjectWorkFiles(), "ClassDiary");
                diaryViewHolder.homeWorkVideos.setAdapter(courseVideoAdapter);
            } else {
                diaryViewHolder.homeWorkAttachments.setVisibility(View.GONE);
                diaryViewHolder.homeWorkVideos.setVisibility(View.GONE);
            }

        } else {
            diaryViewHolder.homeWorkLayout.setVisibility(View.GONE);
        }

        if (projectWork != null && projectWork.length() > 0) {
            isProjectWorkAvailable = true;
        }

        // Project work has text only, so the whole layout is tied to the text and no file lists
        // are touched.
        if (isProjectWorkAvailable) {
            diaryViewHolder.projectWorkLayout.setVisibility(View.VISIBLE);
            try {
                data = Base64.encodeToString(projectWork.getBytes("UTF-8"), Base64.DEFAULT);
                diaryViewHolder.projectWorkWeb.loadData(data, "text/html; charset=utf-8", "base64");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            diaryViewHolder.projectWorkLayout.setVisibility(View.GONE);
        }

        if (assignment != null && assignment.length() > 0) {
            isAssignmentWorkAvailable = true;
        }
        // Assignment, like project work, shows or hides its layout purely on its text.
        if (isAssignmentWorkAvailable) {
            diaryViewHolder.assignmentLayout.setVisibility(View.VISIBLE);
            try {
                data = Base64.encodeToString(assignment.getBytes("UTF-8"), Base64.DEFAULT);
                diaryViewHolder.assignmentWeb.loadData(data, "text/html; charset=utf-8", "base64");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            diaryViewHolder.assignmentLayout.setVisibility(View.GONE);
        }

        if (desc != null && desc.length() > 0) {
            isDescAvailable = true;
        }
        // The description section draws its two lists from the date-one files and the description
        // files, with the same null and empty rules.
        if (diary.getDateOneFiles() != null && diary.getDescriptionFiles() != null
                && (diary.getDateOneFiles().size() > 0 || diary.getDescriptionFiles().size() > 0)) {
            isDescFileAvailable = true;
        }

        if (isDescAvailable || isDescFileAvailable) {

            diaryViewHolder.descLayout.setVisibility(View.VISIBLE);

            // A positive subject id labels the section "Description"; a subject id of zero or
            // below labels it "Remarks".
            if (diary.getSubjectId() > 0) {
                diaryViewHolder.descHeading.setText("Description");
            } else {
                diaryViewHolder.descHeading.setText("Remarks");
            }

            if (isDescAvailable) {
                diaryViewHolder.descWeb.setVisibility(View.VISIBLE);
                try {
                    data = Base64.encodeToString(desc.getBytes("UTF-8"), Base64.DEFAULT);
                    diaryViewHolder.descWeb.loadData(data, "text/html; charset=utf-8", "base64");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                diaryViewHolder.descWeb.setVisibility(View.GONE);
            }

            if (isDescFileAvailable) {
                diaryViewHolder.diaryAttachments.setVisibility(View.VISIBLE);
                diaryViewHolder.diaryVideos.setVisibility(View.VISIBLE);

                FileListAdapter courseFileAdapter = new FileListAdapter(context, activity, diary.getDateOneFiles(), "ClassDiary");
                diaryViewHolder.diaryAttachments.setAdapter(courseFileAdapter);

                FileListAdapter courseVideoAdapter = new FileListAdapter(context, activity, diary.getDescriptionFiles(), "ClassDiary");
                diaryViewHolder.diaryVideos.setAdapter(courseVideoAdapter);
            } else {
                diaryViewHolder.diaryAttachments.setVisibility(View.GONE);
                diaryViewHolder.diaryVideos.setVisibility(View.GONE);
            }

        } else {
            diaryViewHolder.descLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows the shared list, so callers must notify the adapter after changing it.
        return items.size();
    }

    @Override
    public ClassDiaryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so layout params are resolved.
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.list_item_classdairy, viewGroup, false);

        return new ClassDiaryViewHolder(itemView);
    }

    /**
     * Non-static so it can read the outer typeface and pass the owning adapter to each
     * DescWebClient.
     */
    class ClassDiaryViewHolder extends RecyclerView.ViewHolder {

        public CardView cardView;
        public ImageView attachmentIcon;
        public TextView subjectView, classWorkHeading, homeWorkHeading, projectWorkHeading,
                assignmentHeading, descHeading;
        public WebView classWorkWeb, homeWorkWeb, projectWorkWeb, assignmentWeb, descWeb;
        public RelativeLayout classWorkLayout, homeWorkLayout, projectWorkLayout,
                assignmentLayout, descLayout;
        public ExpandedListViewCustom classWorkAttachments, homeWorkAttachments, diaryAttachments,
                classWorkVideos, homeWorkVideos, diaryVideos;

        /**
         * Runs once per created holder, so the settings below are not repeated on every bind.
         */
        public ClassDiaryViewHolder(View itemView) {
            super(itemView);

            // Each id must exist in list_item_classdairy with the matching view type, or the casts
            // or later calls fail.
            cardView = (CardView) itemView.findViewById(R.id.cv);
            attachmentIcon = (ImageView) itemView.findViewById(R.id.img_attachment_available);
            subjectView = (TextView) itemView.findViewById(R.id.txv_subject);
            classWorkHeading = (TextView) itemView.findViewById(R.id.txv_class_work_heading);
            classWorkWeb = (WebView) itemView.findViewById(R.id.txv_class_work);
            homeWorkHeading = (TextView) itemView.findViewById(R.id.txv_home_work_heading);
            homeWorkWeb = (WebView)itemView.findViewById(R.id.txv_home_work);
            projectWorkHeading = (TextView) itemView.findViewById(R.id.txv_project_work_heading);
            projectWorkWeb = (WebView) itemView.findViewById(R.id.txv_project_work);
            assignmentHeading = (TextView) itemView.findViewById(R.id.txv_assignment_work_heading);
            assignmentWeb = (WebView) itemView.findViewById(R.id.txv_assignment_work);
            descHeading = (TextView) itemView.findViewById(R.id.txv_desc_heading);
            descWeb = (WebView)itemView.findViewById(R.id.txv_desc);
            classWorkLayout = (RelativeLayout) itemView.findViewById(R.id.ll_class_work);
            homeWorkLayout = (RelativeLayout) itemView.findViewById(R.id.ll_home_work);
            projectWorkLayout = (RelativeLayout) itemView.findViewById(R.id.ll_project_work);
            assignmentLayout = (RelativeLayout) itemView.findViewById(R.id.ll_assignment_work);
            descLayout = (RelativeLayout) itemView.findViewById(R.id.ll_desc);
            classWorkAttachments = (ExpandedListViewCustom) itemView.findViewById(R.id.lst_class_work_dairy_attachments);
            classWorkVideos = (ExpandedListViewCustom) itemView.findViewById(R.id.lst_class_work_dairy_video_attachments);
            homeWorkAttachments = (ExpandedListViewCustom) itemView.findViewById(R.id.lst_home_work_dairy_attachments);
            homeWorkVideos = (ExpandedListViewCustom) itemView.findViewById(R.id.lst_home_work_dairy_video_attachments);
            diaryAttachments = (ExpandedListViewCustom) itemView.findViewById(R.id.lst_dairy_attachments);
            diaryVideos = (ExpandedListViewCustom) itemView.findViewById(R.id.lst_dairy_video_attachments);

            // Only the subject title is bold; the section headings use the regular face.
            subjectView.setTypeface(typeface, Typeface.BOLD);
            classWorkHeading.setTypeface(typeface);
            homeWorkHeading.setTypeface(typeface);
            projectWorkHeading.setTypeface(typeface);
            assignmentHeading.setTypeface(typeface);
            descHeading.setTypeface(typeface);

            // Every WebView gets the same three settings: JavaScript on, a default font size of
            // 16, and a DescWebClient holding this holder and the adapter.
            classWorkWeb.getSettings().setJavaScriptEnabled(true);
            classWorkWeb.getSettings().setDefaultFontSize(16);
            classWorkWeb.setWebViewClient(new DescWebClient(this, ClassDiaryAdapter.this));

            homeWorkWeb.getSettings().setJavaScriptEnabled(true);
            homeWorkWeb.getSettings().setDefaultFontSize(16);
            homeWorkWeb.setWebViewClient(new DescWebClient(this, ClassDiaryAdapter.this));

            projectWorkWeb.getSettings().setJavaScriptEnabled(true);
            projectWorkWeb.getSettings().setDefaultFontSize(16);
            projectWorkWeb.setWebViewClient(new DescWebClient(this, ClassDiaryAdapter.this));

            assignmentWeb.getSettings().setJavaScriptEnabled(true);
            assignmentWeb.getSettings().setDefaultFontSize(16);
            assignmentWeb.setWebViewClient(new DescWebClient(this, ClassDiaryAdapter.this));

            descWeb.getSettings().setJavaScriptEnabled(true);
            descWeb.getSettings().setDefaultFontSize(16);
            descWeb.setWebViewClient(new DescWebClient(this, ClassDiaryAdapter.this));
        }
    }

}
