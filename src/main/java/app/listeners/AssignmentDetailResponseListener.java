/*
 * Handles the Retrofit result of an assignment-detail request and fills the detail screen from the
 * first record it returns. Both callbacks first close the loading dialog if it is showing. A
 * failure, a null response or a null body ends in the network error dialog instead. On success it
 * writes marks, grade, question and answer HTML, dates, remarks and two file groups into views
 * reached through the activity's static accessors. Each file list is split into media (video and
 * image extensions) and other documents, and each group is shown by its own FileListAdapter.
 */
package app.listeners;

import static app.util.UiUtils.showNetworkErrorDialog;
import static com.dalbenia.srigayatri.activity.DetailedOnlineAssignmentActivity.getActivity;
import static com.dalbenia.srigayatri.activity.DetailedOnlineAssignmentActivity.getAnsListFiles;
import static com.dalbenia.srigayatri.activity.DetailedOnlineAssignmentActivity.getAnsListImagesVideos;
import static com.dalbenia.srigayatri.activity.DetailedOnlineAssignmentActivity.getAnswerFiles;
import static com.dalbenia.srigayatri.activity.DetailedOnlineAssignmentActivity.getAssignmentDateTv;
import static com.dalbenia.srigayatri.activity.DetailedOnlineAssignmentActivity.getAssignmentDueTv;
import static com.dalbenia.srigayatri.activity.DetailedOnlineAssignmentActivity.getAssignmentFiles;
import static com.dalbenia.srigayatri.activity.DetailedOnlineAssignmentActivity.getHeadingAssignmentsTv;
import static com.dalbenia.srigayatri.activity.DetailedOnlineAssignmentActivity.getListFiles;
import static com.dalbenia.srigayatri.activity.DetailedOnlineAssignmentActivity.getListImagesVideos;
import static com.dalbenia.srigayatri.activity.DetailedOnlineAssignmentActivity.getLoadingDialog;
import static com.dalbenia.srigayatri.activity.DetailedOnlineAssignmentActivity.getMainLayout;
import static com.dalbenia.srigayatri.activity.DetailedOnlineAssignmentActivity.getMaxMarksTv;
import static com.dalbenia.srigayatri.activity.DetailedOnlineAssignmentActivity.getObtainedMarksTv;
import static com.dalbenia.srigayatri.activity.DetailedOnlineAssignmentActivity.getQuestionWebView;
import static com.dalbenia.srigayatri.activity.DetailedOnlineAssignmentActivity.getRemarkStatus;
import static com.dalbenia.srigayatri.activity.DetailedOnlineAssignmentActivity.getRemarksTv;
import static com.dalbenia.srigayatri.activity.DetailedOnlineAssignmentActivity.getStaffRemarksHeaderTv;
import static com.dalbenia.srigayatri.activity.DetailedOnlineAssignmentActivity.getSubjectAssignmentsTv;
import static com.dalbenia.srigayatri.activity.DetailedOnlineAssignmentActivity.getSubmittedDueTv;
import static com.dalbenia.srigayatri.activity.DetailedOnlineAssignmentActivity.getWebView;
import static com.dalbenia.srigayatri.activity.DetailedOnlineAssignmentActivity.renderSubmittedFiles;
import static com.dalbenia.srigayatri.activity.DetailedOnlineAssignmentActivity.setAnswerFiles;
import static com.dalbenia.srigayatri.activity.DetailedOnlineAssignmentActivity.setAssignmentFiles;
import static com.dalbenia.srigayatri.activity.DetailedOnlineAssignmentActivity.setRemarkStatus;

import android.text.Html;
import android.util.Base64;
import android.view.View;

import app.adapter.FileListAdapter;
import app.model.AssignmentDetailModel;
import app.util.PathSplitter;

import com.dalbenia.srigayatri.activity.DetailedOnlineAssignmentActivity;
import com.dalbenia.srigayatri.model.FilePathModelClass;
import com.dalbenia.srigayatri.model.OnlineAssignmentFilesModel;
import com.dalbenia.srigayatri.model.OnlineAssignmentSubmittedFilesModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is handed to each static accessor and to each FileListAdapter, so every view and
 * file list touched here belongs to that one screen.
 */
public class AssignmentDetailResponseListener implements Callback<ArrayList<AssignmentDetailModel>> {

    public final DetailedOnlineAssignmentActivity activity;

    public AssignmentDetailResponseListener(DetailedOnlineAssignmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ArrayList<AssignmentDetailModel>> call, Throwable th) {
        // Runs when the request could not complete. The dialog is checked for null and for showing
        // before dismiss, so a missing or already closed dialog is skipped.
        if (getLoadingDialog(activity) != null && getLoadingDialog(activity).isShowing()) {
            getLoadingDialog(activity).dismiss();
        }
        showNetworkErrorDialog(getActivity(activity));
    }

    @Override
    public void onResponse(Call<ArrayList<AssignmentDetailModel>> call, Response<ArrayList<AssignmentDetailModel>> response) {
        if (getLoadingDialog(activity) != null && getLoadingDialog(activity).isShowing()) {
            getLoadingDialog(activity).dismiss();
        }
        // Retrofit leaves the body null for an unsuccessful HTTP status, so that case is treated
        // like a network failure and returns before any view is touched.
        if (response == null || response.body() == null) {
            showNetworkErrorDialog(getActivity(activity));
            return;
        }
        ArrayList<AssignmentDetailModel> detailsList = response.body();
        // An empty list falls back to a freshly constructed model; otherwise only the first
        // element is read and any further ones are ignored.
        AssignmentDetailModel model = new AssignmentDetailModel();
        if (detailsList.size() > 0) {
            model = detailsList.get(0);
        }
        // Max marks are stored on the activity through setRemarkStatus, and the label is read back
        // from that same stored value.
        setRemarkStatus(activity, model.getMaxMarks());
        getMaxMarksTv(activity).setText("Max Marks : " + getRemarkStatus(activity));
        String obtainedMarks = model.getObtainedMarks();
        String grade = model.getGrades();
        // A value counts as present only if it is non-null, non-empty and not the text "null" in
        // any letter case.
        boolean marksAvail = obtainedMarks != null && obtainedMarks.length() > 0 && !obtainedMarks.equalsIgnoreCase("null");
        boolean gradeAvail = grade != null && grade.length() > 0 && !grade.equalsIgnoreCase("null");
        // Worked cases: marks "18" with grade "A" give "Obtained Marks : 18 (A)"; grade "A" alone
        // gives "Obtained Marks : A"; marks "18" alone give "Obtained Marks : 18"; neither gives
        // "Obtained Marks : --".
        if (!(marksAvail || gradeAvail)) {
            getObtainedMarksTv(activity).setText("Obtained Marks : --");
        } else {
            if (marksAvail && gradeAvail) {
                obtainedMarks = obtainedMarks + " (" + grade + ")";
            } else if (!marksAvail) {
                obtainedMarks = grade;
            }
            getObtainedMarksTv(activity).setText("Obtained Marks : " + obtainedMarks);
        }
        String encodedHtml;
        // The question HTML is Base64-encoded from its UTF-8 bytes and loaded with the base64
        // flag, so non-ASCII text and characters such as # or % reach the WebView intact. Flag 0
        // is Base64.DEFAULT. UTF-8 is a charset Java requires, so the catch only satisfies the
        // checked exception.
        try {
            encodedHtml = Base64.encodeToString(model.getDescription().getBytes("UTF-8"), 0);
            getQuestionWebView(activity).loadData(encodedHtml, "text/html; charset=utf-8", "base64");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The student's answer HTML goes into the second WebView the same way. Each block has its
        // own try, so a failure in one does not skip the other.
        try {
            encodedHtml = Base64.encodeToString(model.getAnswer().getBytes("UTF-8"), 0);
            getWebView(activity).loadData(encodedHtml, "text/html; charset=utf-8", "base64");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String assignmentDate = model.getAssignmentDate();
        String deadlineDate = model.getDeadlineDate();
        String submittedDate = model.getSubmissionDate();
        String teacherRemarks = model.getTeacherRemarks();
        String teacherName = model.getTeacherName();
        String staffSubmittedDate = model.getStaffSubmissionDate();
        // Subject and title are rendered through Html.fromHtml so markup in them is applied. The
        // dates are shown as received, with the assignment and submission dates wrapped in
        // parentheses.
        getSubjectAssignmentsTv(activity).setText(Html.fromHtml(model.getSubjectName()));
        getHeadingAssignmentsTv(activity).setText(Html.fromHtml(model.getTitle()));
        getAssignmentDateTv(activity).setText("(" + assignmentDate + ")");
        getAssignmentDueTv(activity).setText(deadlineDate);
        getSubmittedDueTv(activity).setText("(" + submittedDate + ")");
        // Remarks fall back to "--" under the same presence test used for marks; otherwise they
        // are rendered as HTML.
        if (teacherRemarks == null || teacherRemarks.length() <= 0 || teacherRemarks.equalsIgnoreCase("null")) {
            getRemarksTv(activity).setText("--");
        } else {
            getRemarksTv(activity).setText(Html.fromHtml(teacherRemarks));
        }
        // The header names the teacher and staff submission date only when a teacher name is
        // present. The date itself is not checked and is printed as it arrives.
        if (teacherName == null || teacherName.length() <= 0 || teacherName.equalsIgnoreCase("null")) {
            getStaffRemarksHeaderTv(activity).setText("Assignment Remarks(if any) :");
        } else {
            getStaffRemarksHeaderTv(activity).setText("Assignment Remarks(if any) : " + teacherName + " (" + staffSubmittedDate + ")");
        }
        // Assignment files are processed only when the list is non-empty; otherwise both
        // assignment lists keep whatever adapter they already had.
        List<OnlineAssignmentFilesModel> files = model.getAssignmentFiles();
        FilePathModelClass file;
        if (files != null && files.size() > 0) {
            ArrayList<FilePathModelClass> docsList = new ArrayList<>();
            // A fresh media list is installed on the activity before it is filled, so entries from
            // an earlier response are not carried over.
            setAssignmentFiles(activity, new ArrayList<FilePathModelClass>());
            docsList.clear();
            getAssignmentFiles(activity).clear();
            for (int i = 0; i < files.size(); i++) {
                OnlineAssignmentFilesModel filesModel = files.get(i);
                String url = filesModel.getFilePath();
                String displayName = filesModel.getDisplayName();
                // Backslashes become forward slashes and spaces become %20 so the path works as a
                // URL. For example, "Docs\My File.pdf" becomes "Docs/My%20File.pdf" and gets the
                // name "My%20File.pdf". With no slash, lastIndexOf gives -1 and the whole path
                // becomes the name.
                url = url.replace("\\", "/");
                url = url.replace(" ", "%20");
                String fileName = url.substring(url.lastIndexOf("/") + 1);
                file = new FilePathModelClass();
                file.setName(fileName);
                file.setPath(url);
                file.setDisplayName(displayName);
                // The extension comes from PathSplitter with '/' and '.' as separators. The checks
                // below ignore case, so "MP4" and "mp4" land in the same group.
                String ext = new PathSplitter(url, '/', '.').getExtension();
                // Videos and images are listed apart from the other documents
                if (ext.equalsIgnoreCase("AVI") || ext.equalsIgnoreCase("MP4") || ext.equalsIgnoreCase("M4P")
                        || ext.equalsIgnoreCase("M4V") || ext.equalsIgnoreCase("WMV") || ext.equalsIgnoreCase("MOV")
                        || ext.equalsIgnoreCase("WEBM") || ext.equalsIgnoreCase("MPG") || ext.equalsIgnoreCase("MP2")
                        || ext.equalsIgnoreCase("MPEG") || ext.equalsIgnoreCase("MPE") || ext.equalsIgnoreCase("MPV")
                        || ext.equalsIgnoreCase("OGG") || ext.equalsIgnoreCase("FLV") || ext.equalsIgnoreCase("MKV")
                        || ext.equalsIgnoreCase("png") || ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("jpeg")
                        || ext.equalsIgnoreCase("heic") || ext.equalsIgnoreCase("heif")) {
                    getAssignmentFiles(activity).add(file);
                } else {
                    docsList.add(file);
                }
            }
            // Documents and media each get their own adapter and list view, both tagged
            // "Assignments".
            FileListAdapter adapter = new FileListAdapter(activity, activity, docsList, "Assignments");
            getListFiles(activity).setAdapter(adapter);
            FileListAdapter mediaAdapter = new FileListAdapter(activity, activity, getAssignmentFiles(activity), "Assignments");
            getListImagesVideos(activity).setAdapter(mediaAdapter);
        }
        // Submitted files go through the same routine with two differences: blank or "null" paths
        // are skipped, and the display name is the file name taken from the path.
        List<OnlineAssignmentSubmittedFilesModel> ansfiles = model.getSubmittedFiles();
        if (ansfiles != null && ansfiles.size() > 0) {
            ArrayList<FilePathModelClass> ansDocs = new ArrayList<>();
            // Media answers collect in a fresh list stored on the activity, while documents stay
            // in a local list.
            setAnswerFiles(activity, new ArrayList<FilePathModelClass>());
            for (int i = 0; i < ansfiles.size(); i++) {
                String url = ansfiles.get(i).getFilePath();
                if (url != null && url.length() > 0 && !url.equalsIgnoreCase("null")) {
                    url = url.replace("\\", "/");
                    url = url.replace(" ", "%20");
                    String fileName = url.substring(url.lastIndexOf("/") + 1);
                    file = new FilePathModelClass();
                    file.setName(fileName);
                    file.setPath(url);
                    file.setDisplayName(fileName);
                    String ext = new PathSplitter(url, '/', '.').getExtension();
                    if (ext.equalsIgnoreCase("AVI") || ext.equalsIgnoreCase("MP4") || ext.equalsIgnoreCase("M4P")
                            || ext.equalsIgnoreCase("M4V") || ext.equalsIgnoreCase("WMV") || ext.equalsIgnoreCase("MOV")
                            || ext.equalsIgnoreCase("WEBM") || ext.equalsIgnoreCase("MPG") || ext.equalsIgnoreCase("MP2")
                            || ext.equalsIgnoreCase("MPEG") || ext.equalsIgnoreCase("MPE") || ext.equalsIgnoreCase("MPV")
                            || ext.equalsIgnoreCase("OGG") || ext.equalsIgnoreCase("FLV") || ext.equalsIgnoreCase("MKV")
                            || ext.equalsIgnoreCase("png") || ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("jpeg")
                            || ext.equalsIgnoreCase("heic") || ext.equalsIgnoreCase("heif")) {
                        getAnswerFiles(activity).add(file);
                    } else {
                        ansDocs.add(file);
                    }
                }
            }
            // Each answer list is shown only when it received at least one entry and is hidden
            // otherwise. An answer with only images therefore shows no empty document list.
            if (ansDocs.size() > 0) {
                getAnsListFiles(activity).setVisibility(View.VISIBLE);
                FileListAdapter adapter = new FileListAdapter(activity, activity, ansDocs, "Assignments");
                getAnsListFiles(activity).setAdapter(adapter);
            } else {
                getAnsListFiles(activity).setVisibility(View.GONE);
            }
            if (getAnswerFiles(activity) != null && getAnswerFiles(activity).size() > 0) {
                getAnsListImagesVideos(activity).setVisibility(View.VISIBLE);
                FileListAdapter adapter = new FileListAdapter(activity, activity, getAnswerFiles(activity), "Assignments");
                getAnsListImagesVideos(activity).setAdapter(adapter);
            } else {
                getAnsListImagesVideos(activity).setVisibility(View.GONE);
            }
        }
        // renderSubmittedFiles receives the raw submitted list, which may be null or empty here,
        // after the adapters above are set.
        renderSubmittedFiles(activity, ansfiles);
        // The main layout is revealed last so the screen appears with every field filled. After a
        // failure or a missing body it stays as it was.
        getMainLayout(activity).setVisibility(View.VISIBLE);
    }
}
