/*
 * Fills the submit-assignment screen from a Retrofit response holding a list of assignment
 * details, of which only the first entry is used. Both callbacks first dismiss the activity's
 * loading dialog if it is showing. A failure, a null response or a null body shows the network
 * error dialog instead. On success the callback sets max marks, turns the words limit into a
 * character length filter, loads the description HTML into the question web view, and splits
 * attached files into a media list and a documents list, each shown through a FileListAdapter.
 */
package app.listeners;

import android.text.InputFilter;
import android.util.Base64;
import android.view.View;

import app.adapter.FileListAdapter;
import app.model.AssignmentDetailModel;
import app.util.PathSplitter;
import app.util.UiUtils;
import com.dalbenia.srigayatri.activity.SubmitOnlineAssignmentActivity;
import com.dalbenia.srigayatri.model.FilePathModelClass;
import com.dalbenia.srigayatri.model.OnlineAssignmentFilesModel;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback handling the response of the online assignment details request.
 */
public class OnlineAssignmentCallback implements Callback<ArrayList<AssignmentDetailModel>> {

    public final SubmitOnlineAssignmentActivity activity;

    public OnlineAssignmentCallback(SubmitOnlineAssignmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ArrayList<AssignmentDetailModel>> call, Throwable t) {
        if (SubmitOnlineAssignmentActivity.getLoadingDialog(activity) != null
                && SubmitOnlineAssignmentActivity.getLoadingDialog(activity).isShowing()) {
            SubmitOnlineAssignmentActivity.getLoadingDialog(activity).dismiss();
        }
        UiUtils.showNetworkErrorDialog(SubmitOnlineAssignmentActivity.getActivity(activity));
    }

    @Override
    public void onResponse(Call<ArrayList<AssignmentDetailModel>> call,
                  Response<ArrayList<AssignmentDetailModel>> response) {
        if (SubmitOnlineAssignmentActivity.getLoadingDialog(activity) != null
                && SubmitOnlineAssignmentActivity.getLoadingDialog(activity).isShowing()) {
            SubmitOnlineAssignmentActivity.getLoadingDialog(activity).dismiss();
        }

        if (response != null && response.body() != null) {
            ArrayList<AssignmentDetailModel> list = response.body();
            // An empty list keeps a freshly built model, so the screen renders with that model's
            // default values instead of failing on get(0).
            AssignmentDetailModel assignmentDetailModel = new AssignmentDetailModel();
            if (list.size() > 0) {
                assignmentDetailModel = list.get(0);
            }

            SubmitOnlineAssignmentActivity.getMaxMarksView(activity).setText(
                    "Max Marks : " + assignmentDetailModel.getMaxMarks());

            // The words limit is kept in the activity's selected index. Zero or below leaves the
            // editor with no length filter and no label. A limit of 500 caps the editor at 500
            // characters and shows "Character Limit : 500".
            int integerList = assignmentDetailModel.getWordsLimitation();
            SubmitOnlineAssignmentActivity.setSelectedIndex(activity, integerList);
            if (SubmitOnlineAssignmentActivity.getSelectedIndex(activity) > 0) {
                SubmitOnlineAssignmentActivity.getDescriptionEditor(activity).setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(SubmitOnlineAssignmentActivity.getSelectedIndex(activity))
                });

                SubmitOnlineAssignmentActivity.getCharLimitView(activity).setText(
                        "Character Limit : " + SubmitOnlineAssignmentActivity.getSelectedIndex(activity));
            }
            try {
                String html = assignmentDetailModel.getDescription();
                // The HTML is passed as Base64 with the base64 encoding flag, so loadData does not
                // misread characters such as '#' or '%'. The charset declared is UTF-8, matching
                // the bytes.
                String base64 = Base64.encodeToString(html.getBytes("UTF-8"), Base64.DEFAULT);
                SubmitOnlineAssignmentActivity.getQuestionWebView(activity).loadData(
                        base64, "text/html; charset=utf-8", "base64");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            List<OnlineAssignmentFilesModel> docModels = assignmentDetailModel.getAssignmentFiles();
            if (docModels != null && docModels.size() > 0) {
                ArrayList<FilePathModelClass> list2 = new ArrayList<>();
                FilePathModelClass obj;
                // A new list replaces the activity's attached files on every response, so entries
                // from an earlier load are not shown again.
                SubmitOnlineAssignmentActivity.setAttachedFiles(activity, new ArrayList<FilePathModelClass>());
                list2.clear();
                SubmitOnlineAssignmentActivity.getAttachedFiles(activity).clear();
                for (int i = 0; i < docModels.size(); i++) {
                    OnlineAssignmentFilesModel docModel = docModels.get(i);
                    String fileUrl = docModel.getFileUrl();
                    String thumbUrl = docModel.getThumbUrl();

                    // A server path such as "docs\My File.pdf" becomes "docs/My%20File.pdf", and
                    // the file name after the last slash is "My%20File.pdf".
                    fileUrl = fileUrl.replace("\\", "/");
                    fileUrl = fileUrl.replace(" ", "%20");

                    String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);

                    obj = new FilePathModelClass();
                    obj.setFileName(fileName);
                    obj.setFilePath(fileUrl);
                    obj.setThumbUrl(thumbUrl);
                    // PathSplitter is given '/' and '.' as separators, and the extension it
                    // returns is compared without regard to case.
                    PathSplitter pathSplitter = new PathSplitter(fileUrl, '/', '.');

                    // Videos and images go to the media list, everything else to the files list
                    String extension = pathSplitter.getExtension();
                    if (extension.equalsIgnoreCase("AVI") || extension.equalsIgnoreCase("MP4")
                            || extension.equalsIgnoreCase("M4P")
                            || extension.equalsIgnoreCase("M4V") || extension.equalsIgnoreCase("WMV")
                            || extension.equalsIgnoreCase("MOV")
                            || extension.equalsIgnoreCase("WEBM") || extension.equalsIgnoreCase("MPG")
                            || extension.equalsIgnoreCase("MP2")
                            || extension.equalsIgnoreCase("MPEG") || extension.equalsIgnoreCase("MPE")
                            || extension.equalsIgnoreCase("MPV")
                            || extension.equalsIgnoreCase("OGG") || extension.equalsIgnoreCase("FLV") ||
                            extension.equalsIgnoreCase("MKV") || extension.equalsIgnoreCase("png")
                            || extension.equalsIgnoreCase("jpg")
                            || extension.equalsIgnoreCase("jpeg")) {

                        SubmitOnlineAssignmentActivity.getAttachedFiles(activity).add(obj);
                    } else {
                        list2.add(obj);
                    }
                }

                // The files list view gets the document entries, and the images/videos list view
                // gets the media entries kept in the activity's attached-files list.
                FileListAdapter fileListAdapter = new FileListAdapter(
                        activity,
                        activity, list2, "Assignments"
                );
                SubmitOnlineAssignmentActivity.getFilesListView(activity).setAdapter(fileListAdapter);

                FileListAdapter fileListAdapter2 = new FileListAdapter(
                        activity,
                        activity, SubmitOnlineAssignmentActivity.getAttachedFiles(activity), "Assignments"
                );

                SubmitOnlineAssignmentActivity.getImagesVideosListView(activity).setAdapter(fileListAdapter2);
            }

            // The main layout is made visible only on this path, after the views above have been
            // filled.
            SubmitOnlineAssignmentActivity.getMainLayout(activity).setVisibility(View.VISIBLE);
        } else {
            UiUtils.showNetworkErrorDialog(SubmitOnlineAssignmentActivity.getActivity(activity));
        }
    }
}
