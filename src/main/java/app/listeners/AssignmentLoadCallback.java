/*
 * Handles the Retrofit result of an assignment attachment request, reading and changing
 * DetailAssignmentActivity's state through its static accessors. Both outcomes first dismiss the
 * activity's loader if it is showing. A failure, a null response or a null body shows the network
 * error dialog. A non-null body clears both attachment lists and hides the attachment text and
 * content layout. Only when the body is non-empty does it either sort each file into the document
 * or video list and bind a FileListAdapter to each list view, or show a message with the start
 * date, depending on the activity's date-started value.
 */
package app.listeners;

import android.text.Html;
import android.view.View;

import com.dalbenia.srigayatri.activity.DetailAssignmentActivity;
import com.dalbenia.srigayatri.model.FilePathModelClass;
import app.model.FileLocation;
import app.util.PathSplitter;
import app.util.UiUtils;
import app.adapter.FileListAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssignmentLoadCallback implements Callback<ArrayList<FileLocation>> {

    public final DetailAssignmentActivity activity;

    public AssignmentLoadCallback(DetailAssignmentActivity activity){
        this.activity=activity;
    }

    @Override
    public void onFailure(Call<ArrayList<FileLocation>> call, Throwable t){
        // The loader is checked for null and for being on screen before it is dismissed, so an
        // absent or already closed loader is left alone.
        if (DetailAssignmentActivity.getLoader(activity)!= null && DetailAssignmentActivity.getLoader(activity).isShowing()){
            DetailAssignmentActivity.getLoader(activity).dismiss();
        }
        UiUtils.showNetworkErrorDialog(DetailAssignmentActivity.getHostActivity(activity));
    }

    @Override
    public void onResponse(Call<ArrayList<FileLocation>> call, Response<ArrayList<FileLocation>> response){
        if (DetailAssignmentActivity.getLoader(activity) != null && DetailAssignmentActivity.getLoader(activity).isShowing()){
            DetailAssignmentActivity.getLoader(activity).dismiss();
        }
        // A null response or body falls through to the network error dialog, the same as a failed
        // call.
        if (response != null && response.body() != null){
            // Both lists are emptied before refilling so that a repeated response does not add its
            // files a second time; they are emptied even when the new body turns out to be empty.
            DetailAssignmentActivity.getAttachments(activity).clear();
            DetailAssignmentActivity.getVideoAttachments(activity).clear();
            ArrayList<FileLocation> attachments = response.body();
            // Both views start hidden. Which one becomes visible depends on the branches below,
            // and for an empty list both stay hidden.
            DetailAssignmentActivity.getAttachmentText(activity).setVisibility(View.GONE);
            DetailAssignmentActivity.getContentLayout(activity).setVisibility(View.GONE);
            if (attachments != null && attachments.size()>0){
                // A value of 1 lists the files; any other value shows the start-date message
                // instead.
                if (DetailAssignmentActivity.getDateStarted(activity) == 1){
                    DetailAssignmentActivity.getContentLayout(activity).setVisibility(View.VISIBLE);
                    for (FileLocation fileLocation : attachments) {
                        String path = fileLocation.getDirectoryPath();
                        String fileName = fileLocation.getFileName();
                        String fileName1 = fileLocation.getFileName();
                        // Backslashes become forward slashes and spaces become %20, so Docs\My
                        // File.pdf turns into Docs/My%20File.pdf.
                        path = path.replace("\\", "/").replace(" ", "%20");
                        // The text after the last slash is kept, e.g. My%20File.pdf. With no
                        // slash, lastIndexOf gives -1, so the whole path is used.
                        String basename = path.substring(path.lastIndexOf("/") + 1);
                        FilePathModelClass filePathModelClass = new FilePathModelClass();
                        filePathModelClass.setBaseName(basename);
                        filePathModelClass.setPath(path);
                        // The file name from the FileLocation is stored separately from the base
                        // name taken from the path.
                        filePathModelClass.setFileName(fileName1);

                        // media files go to the video list, everything else to the document list
                        String extension1 = new PathSplitter(path, '/', '.').getExtension();
                        // The comparison ignores case, so Mp4 and JPG both match. The image
                        // extensions png, jpg, jpeg, heic and heif go to the video list together
                        // with the video formats.
                        if (extension1.equalsIgnoreCase("AVI")
                                || extension1.equalsIgnoreCase("MP4")
                                || extension1.equalsIgnoreCase("M4P")
                                || extension1.equalsIgnoreCase("M4V")
                                || extension1.equalsIgnoreCase("WMV")
                                || extension1.equalsIgnoreCase("MOV")
                                || extension1.equalsIgnoreCase("WEBM")
                                || extension1.equalsIgnoreCase("MPG")
                                || extension1.equalsIgnoreCase("MP2")
                                || extension1.equalsIgnoreCase("MPEG")
                                || extension1.equalsIgnoreCase("MPE")
                                || extension1.equalsIgnoreCase("MPV")
                                || extension1.equalsIgnoreCase("OGG")
                                || extension1.equalsIgnoreCase("FLV")
                                || extension1.equalsIgnoreCase("MKV")
                                || extension1.equalsIgnoreCase("png")
                                || extension1.equalsIgnoreCase("jpg")
                                || extension1.equalsIgnoreCase("jpeg")
                                || extension1.equalsIgnoreCase("heic")
                                || extension1.equalsIgnoreCase("heif")) {
                            DetailAssignmentActivity.getVideoAttachments(activity).add(filePathModelClass);

                        } else {
                            DetailAssignmentActivity.getAttachments(activity).add(filePathModelClass);

                        }
                    }

                    // A new adapter is built for each list on every response, and both adapters
                    // get the activity in both context arguments and the tag Assignments.
                    FileListAdapter documentAdapter = new FileListAdapter(activity,
                            activity, DetailAssignmentActivity.getAttachments(activity), "Assignments");
                    DetailAssignmentActivity.getAssignmentListView(activity).setAdapter(documentAdapter);

                    FileListAdapter videoAdapter = new FileListAdapter(activity,
                            activity, DetailAssignmentActivity.getVideoAttachments(activity), "Assignments");
                    DetailAssignmentActivity.getVideoListView(activity).setAdapter(videoAdapter);
                }
                else {
                    // Html.fromHtml turns the start date into styled text. Joining it into a
                    // String keeps only its characters, so any styling is lost.
                    DetailAssignmentActivity.getAttachmentText(activity).setVisibility(View.VISIBLE);
                    DetailAssignmentActivity.getAttachmentText(activity).setText("Attachments will be visible on " + Html.fromHtml(DetailAssignmentActivity.getStartDate(activity)));
                }
            }
        }
        else {
            // No usable body is treated the same as a network failure.
            UiUtils.showNetworkErrorDialog(DetailAssignmentActivity.getHostActivity(activity));
        }
    }
}
