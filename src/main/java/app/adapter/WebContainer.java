/*
 * Backs a pull-to-refresh list of inbox messages, drawing each row as HTML in WebViews: on the
 * right for messages the signed-in user sent, and on the left, with a reply button, for all
 * others. loadInbox fetches the inbox over SOAP in LoadInboxTask, rebuilds the messages list from
 * the JSON result and redraws. sendReply posts the text typed in the reply dialog through
 * SendReplyTask and reloads the inbox when the server answers "1". Attachments live under
 * CampusHub/Announcements on external storage: getView shows a blurred preview until the file is
 * there, and a tap either downloads it with DownloadAttachmentTask or opens it with
 * openAttachment. The click handlers, openAttachment and the download task pass data through the
 * shared fields fileName, fileExtension and selectedPosition, so each handler sets them just
 * before the call that reads them.
 */
package app.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.listeners.SchoolApi;
import app.model.ListRowHolder;
import app.util.BlurTransformation;
import app.util.ConvolutionKernel;
import app.util.LoadingDialog;
import app.util.PathSplitter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalbenia.srigayatri.activity.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;

import org.ksoap2.serialization.SoapObject;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows inbox messages and their replies as a conversation, with attachment
 * thumbnails that can be downloaded and opened.
 */
public class WebContainer extends BaseAdapter {

    public Context context;
    /**
     * Rows the adapter draws; LoadInboxTask swaps in a new list, so this field, not the
     * constructor argument, holds the live data.
     */
    public ArrayList<ListRowHolder> messages = new ArrayList<ListRowHolder>();
    public ArrayList<ListRowHolder> previousMessages = new ArrayList<ListRowHolder>();
    public LayoutInflater layoutInflater;
    public Activity activity;
    public ListView listView;
    public Dialog replyDialog;

    /**
     * The id strings are read once from preferences in the constructor and parsed with
     * Integer.parseInt where they are used, so userId must hold a number before getView runs.
     */
    public String userName, recipients, subject, messageBody, fileName, fileUrl, attachmentPath, fileExtension, attachmentName, organizationId, userId, academicYearId, locationId, branchId, classId, branchSectionId;
    public int pageNumber = 1, parentMessageId, sectionId;

    public Typeface typeface;
    public EditText replyInput;

    public ConnectivityManager connectivityManager;
    public LoadingDialog loadingDialog;
    /**
     * Task from the most recent download tap; each tap creates a new one.
     */
    public DownloadAttachmentTask downloadTask;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    public PullToRefreshListView refreshList;

    /**
     * Row of the latest download tap; DownloadAttachmentTask reads it when it runs and when it
     * finishes, not when it is created.
     */
    public int selectedPosition;

    /**
     * Creates a new WebContainer.
     *
     * @param context The current context.
     */
    public WebContainer(final Context context, final Activity activity, final ArrayList<ListRowHolder> messages, PullToRefreshListView pRefreshList) {
        this.context = context;
        this.activity = activity;
        this.messages = messages;
        refreshList = pRefreshList;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Used for the two time labels of every row.
        typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");


        // When a key is absent, the field's current value is the default, and at this point every
        // one of these fields is still null.
        this.preferences = context.getSharedPreferences("", context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        organizationId = preferences.getString("orgnizationIdKey", organizationId);
        userId = preferences.getString("UseridKey", userId);
        academicYearId = preferences.getString("AcademicyearIdKey", academicYearId);
        locationId = preferences.getString("locationid", locationId);
        branchId = preferences.getString("BranchIdKey", branchId);
        classId = preferences.getString("ClassidKey", classId);
        branchSectionId = preferences.getString("BranchSectionIDKey", branchSectionId);

        // The inner ListView that LoadInboxTask scrolls after a reload.
        listView = refreshList.getRefreshableView();
    }

    @Override
    public int getCount() {
        return messages.size();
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
    public View getView(int position, View view, ViewGroup parent) {
        // Inflate and wire a row only when there is no recycled view. Listeners attached here are
        // reused for every position the view later shows, so they read the row index from the
        // clicked view's tag instead of capturing position.
        if (view == null)   {
            final ViewHolder holder = new ViewHolder();

            view = layoutInflater.inflate(R.layout.list_item_reply, null);

            holder.leftLayout = (LinearLayout) view.findViewById(R.id.left);
            holder.rightLayout = (LinearLayout) view.findViewById(R.id.right);
            holder.fromTimeDuration = (TextView) view.findViewById(R.id.from_time_duration);
            holder.toTimeDuration = (TextView) view.findViewById(R.id.to_time_duration);
            holder.fromMessages = (WebView) view.findViewById(R.id.from_messages);
            holder.toMessages = (WebView) view.findViewById(R.id.to_messages);
            holder.fromReplyMessages = (WebView) view.findViewById(R.id.from_reply_messages);
            holder.toReplyMessages = (WebView) view.findViewById(R.id.to_reply_messages);
            holder.replyButton = (ImageButton) view.findViewById(R.id.reply_chat);

            holder.downloadImage = (ImageView) view.findViewById(R.id.download_image);
            holder.detailImage = (ImageView) view.findViewById(R.id.detail_event_imageview_listitem);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);

            configureWebView(context, holder.fromMessages);
            configureWebView(context, holder.toMessages);
            configureWebView(context, holder.fromReplyMessages);
            configureWebView(context, holder.toReplyMessages);

            holder.attachmentLayout = (RelativeLayout) view.findViewById(R.id.rl_attachment);
            holder.attachmentLayout.setVisibility(View.GONE);

            holder.fromTimeDuration.setTypeface(typeface);
            holder.toTimeDuration.setTypeface(typeface);

            // A row marked selected already has its file on disk and is opened. Otherwise the file
            // is downloaded under the row's ActionText name.
            holder.detailImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View detailView) {
                    int index = (Integer) detailView.getTag();

                    if (messages.get(index).isSelected()) {
                        fileName = messages.get(index).getActionText();
                        // The extension comes from the row's NoteText path through PathSplitter;
                        // openAttachment reads it to choose the MIME type.
                        fileExtension = new PathSplitter(messages.get(index).getNoteText(), '/', '.').getExtension();
                        openAttachment();
                    } else {
                        // Set before execute, because the task finds the row's progress bar and
                        // thumbnail through this index.
                        selectedPosition = index;
                        fileName = messages.get(index).getActionText();
                        downloadTask = new DownloadAttachmentTask();
                        downloadTask.execute(messages.get(index).getNoteText());
                    }
                }
            });

            // Same logic as the thumbnail tap, so the download can be started from either view.
            holder.downloadImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View detailView) {
                    int index = (Integer) detailView.getTag();

                    if (messages.get(index).isSelected()) {
                        fileName = messages.get(index).getActionText();
                        fileExtension = new PathSplitter(messages.get(index).getNoteText(), '/', '.').getExtension();
                        openAttachment();
                    } else {
                        selectedPosition = index;
                        fileName = messages.get(index).getActionText();
                        downloadTask = new DownloadAttachmentTask();
                        downloadTask.execute(messages.get(index).getNoteText());
                    }
                }
            });

            view.setTag(holder);
        }

        final ViewHolder holder = (ViewHolder) view.getTag();
        LinkUrlFilter urlFilter = new LinkUrlFilter(this);

        // The row's position holds its FromId, so a match with the logged-in user's id means the
        // user wrote it; such rows use the right-hand layout and get no reply listener here.
        if (messages.get(position).getPosition() == Integer.parseInt(userId)) {
            if (messages.get(position).getTertiaryText() != null && messages.get(position).getTertiaryText().length() > 0) {
                try {
                    // Base64 lets loadData pass the HTML to the WebView byte for byte; unencoded,
                    // characters such as '#' or '%' would be read as URL syntax.
                    String message = Base64.encodeToString(messages.get(position).getTertiaryText().getBytes("UTF-8"), Base64.DEFAULT);

                    holder.toMessages.loadData(message, "text/html; charset=utf-8", "base64");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            holder.toTimeDuration.setText(Html.fromHtml(messages.get(position).getHeaderText()));

            String replyMessage = messages.get(position).getFooterText();

            // org.json's getString gives the text "null" for a JSON null, so both a null and that
            // text hide the reply view. An empty reply keeps the view visible but loads nothing
            // into it.
            if (replyMessage != null && !replyMessage.equals("null")) {
                holder.toReplyMessages.setVisibility(View.VISIBLE);

                if (replyMessage != null && replyMessage.length() > 0) {
                    try {
                        String message = Base64.encodeToString(replyMessage.getBytes("UTF-8"), Base64.DEFAULT);

                        holder.toReplyMessages.loadData(message, "text/html; charset=utf-8", "base64");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                holder.toReplyMessages.setVisibility(View.GONE);
            }

            holder.leftLayout.setVisibility(View.GONE);
            holder.rightLayout.setVisibility(View.VISIBLE);

        } else {
            if (messages.get(position).getTertiaryText() != null && messages.get(position).getTertiaryText().length() > 0) {
                try {
                    String message = Base64.encodeToString(messages.get(position).getTertiaryText().getBytes("UTF-8"), Base64.DEFAULT);

                    holder.fromMessages.loadData(message, "text/html; charset=utf-8", "base64");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            holder.fromTimeDuration.setText(Html.fromHtml(messages.get(position).getHeaderText()));

            String replyMessage = messages.get(position).getFooterText();

            if (replyMessage != null && !replyMessage.equals("null")) {
                holder.fromReplyMessages.setVisibility(View.VISIBLE);

                if (replyMessage != null && replyMessage.length() > 0) {
                    try {
                        String message = Base64.encodeToString(replyMessage.getBytes("UTF-8"), Base64.DEFAULT);

                        holder.fromReplyMessages.loadData(message, "text/html; charset=utf-8", "base64");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                holder.fromReplyMessages.setVisibility(View.GONE);
            }

            holder.leftLayout.setVisibility(View.VISIBLE);
            holder.rightLayout.setVisibility(View.GONE);
            // Replying is offered only on messages from others. The listener is set on each bind
            // and finds its row through the button's tag, which is set further down.
            holder.replyButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (Integer) v.getTag();

                    // The tapped row supplies the reply context: its MessageID becomes the parent
                    // id and its Subject is reused. SendReplyTask sends both.
                    parentMessageId = messages.get(index).getCount();
                    recipients = messages.get(index).getAmountText();
                    subject = messages.get(index).getStatusText();

                    LayoutInflater inflater = activity.getLayoutInflater();
                    View crateNewGropView = inflater.inflate(R.layout.custom_reply_group_view, null);
                    final TextView captionTextView = (TextView) crateNewGropView.findViewById(R.id.newpost_groupmessage_name_textview);
                    final EditText messageEditText = crateNewGropView.findViewById(R.id.newpost_groupmessage_edittext);
                    // Kept in a field so SendReplyTask can clear the text after a successful send.
                    replyInput = messageEditText;

                    captionTextView.setText("Reply");

                    Button createButton = (Button) crateNewGropView.findViewById(R.id.newpost_groupmessage_create);
                    createButton.setText("Reply");
                    Button cancelButton = (Button) crateNewGropView.findViewById(R.id.newpost_groupmessage_cancel);
                    // below lines are added for autofocus the custom alert dialog
                    messageEditText.setFocusableInTouchMode(true);
                    messageEditText.requestFocus();

                    AlertDialog.Builder myDialog = new AlertDialog.Builder(context,
                            AlertDialog.THEME_HOLO_LIGHT);
                    myDialog.setView(crateNewGropView);
                    // Stored in a field so the cancel button and SendReplyTask can close it; each
                    // reply tap builds a new dialog and overwrites the field.
                    replyDialog = myDialog.create();

                    cancelButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            replyDialog.dismiss();
                        }
                    });

                    createButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The text is trimmed, then single and double quotes become HTML
                            // numeric entities, e.g. say "hi" is sent as say &#34;hi&#34;. Input
                            // of only spaces trims to empty and only shows a toast.
                            messageBody = messageEditText.getText().toString().trim();
                            messageBody = messageBody.replace("'", "&#39;");
                            messageBody = messageBody.replace("\"", "&#34;");

                            if (messageBody != null && messageBody.length() > 0) {
                                sendReply();
                            } else {
                                Toast.makeText(context, "Please enter your message", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    replyDialog.show();
                }
            });
        }

        // Tags are refreshed on every bind, so a recycled view's listeners act on the row now
        // shown, not the one the view was created for.
        holder.replyButton.setTag(Integer.valueOf(position));
        holder.detailImage.setTag(Integer.valueOf(position));
        holder.downloadImage.setTag(Integer.valueOf(position));
        holder.progressBar.setTag(Integer.valueOf(position));

        final ListRowHolder localObject = messages.get(position);

        // The row keeps its current views so DownloadAttachmentTask can update the progress bar
        // and thumbnail after getView has returned.
        localObject.setProgressBar(holder.progressBar);
        localObject.setIconView(holder.downloadImage);
        localObject.setThumbnailView(holder.detailImage);

        final String imageUrl = localObject.getNoteText();

        PathSplitter ps = new PathSplitter(imageUrl, '/', '.');

        // Overwrites the shared fileExtension with this row's; the click handlers set it again
        // before opening a file.
        fileExtension = ps.getExtension();

        // Everything for attachments starts hidden and any pending Picasso load into this
        // ImageView is cancelled, so a recycled view neither keeps nor later receives the previous
        // row's attachment.
        holder.progressBar.setVisibility(View.GONE);
        holder.downloadImage.setVisibility(View.GONE);
        holder.detailImage.setVisibility(View.GONE);
        Picasso.get().cancelRequest(holder.detailImage);
        holder.attachmentLayout.setVisibility(View.GONE);

        // A row has an attachment only when NoteText is non-empty and is not the text "null".
        if ((imageUrl.length() > 0) && (!imageUrl.equalsIgnoreCase("null"))) {
            holder.attachmentLayout.setVisibility(View.VISIBLE);
            holder.detailImage.setVisibility(View.VISIBLE);

            fileName = localObject.getActionText();

            // Whether the local copy exists decides between the downloaded and not-downloaded
            // display below.
            final File file = new File(Environment.getExternalStorageDirectory() + "/CampusHub/Announcements/" + fileName);

            if (file.exists()) {
                // Marks the row as downloaded so a tap opens the file instead of fetching it
                // again.
                localObject.setSelected(true);

                if (imageUrl == null) {
                    return view;
                }

                // Document types show a fixed icon. Any other extension is treated as an image,
                // and its remote URL is loaded unblurred as the thumbnail.
                if (fileExtension.equalsIgnoreCase("pdf")) {
                    holder.detailImage.setImageResource(R.drawable.pdf_icon);
                } else if (fileExtension.equalsIgnoreCase("epub")) {
                    holder.detailImage.setImageResource(R.drawable.epub);
                } else if (fileExtension.equalsIgnoreCase("xls") || fileExtension.equalsIgnoreCase("xlsx")) {
                    holder.detailImage.setImageResource(R.drawable.excel_icon);
                } else if (fileExtension.equalsIgnoreCase("doc") || fileExtension.equalsIgnoreCase("docx")) {
                    holder.detailImage.setImageResource(R.drawable.doc_icon);
                } else if (fileExtension.equalsIgnoreCase("ppt") || fileExtension.equalsIgnoreCase("pptx")) {
                    holder.detailImage.setImageResource(R.drawable.ppt_icon);
                } else {
                    Picasso.get().load(imageUrl).into(holder.detailImage, new EmptyPicassoCallback(this));
                }
            } else {
                if (imageUrl == null) {
                    return view;
                }

                // Not yet downloaded: the same icons pass through gaussianBlur, and the download
                // icon is shown as the cue to tap.
                if (fileExtension.equalsIgnoreCase("pdf")) {
                    android.graphics.Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pdf_icon);

                    holder.detailImage.setImageBitmap(gaussianBlur(bitmap));
                    holder.downloadImage.setVisibility(View.VISIBLE);
                } else if (fileExtension.equalsIgnoreCase("epub")) {
                    android.graphics.Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.epub);

                    holder.detailImage.setImageBitmap(gaussianBlur(bitmap));
                    holder.downloadImage.setVisibility(View.VISIBLE);
                } else if (fileExtension.equalsIgnoreCase("xls") || fileExtension.equalsIgnoreCase("xlsx")) {
                    android.graphics.Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.excel_icon);

                    holder.detailImage.setImageBitmap(gaussianBlur(bitmap));
                    holder.downloadImage.setVisibility(View.VISIBLE);
                } else if (fileExtension.equalsIgnoreCase("doc") || fileExtension.equalsIgnoreCase("docx")) {
                    android.graphics.Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.doc_icon);

                    holder.detailImage.setImageBitmap(gaussianBlur(bitmap));
                    holder.downloadImage.setVisibility(View.VISIBLE);
                } else if (fileExtension.equalsIgnoreCase("ppt") || fileExtension.equalsIgnoreCase("pptx")) {
                    android.graphics.Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ppt_icon);

                    holder.detailImage.setImageBitmap(gaussianBlur(bitmap));
                    holder.downloadImage.setVisibility(View.VISIBLE);
                } else {
                    // Images load blurred with BlurTransformation at 20. On success the download
                    // icon follows whether the file is now on disk; on error it stays visible so
                    // the download can still be started.
                    Picasso.get().load(imageUrl).transform(new BlurTransformation(context, 20)).into(holder.detailImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            if (file.exists()) {
                                holder.downloadImage.setVisibility(View.GONE);
                            } else {
                                holder.downloadImage.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            holder.downloadImage.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        }

        return view;
    }

    /**
     * The views of one reply row, looked up once per inflated view: a left side for others'
     * messages, a right side for the user's own, and the attachment controls.
     */
    public static class ViewHolder {
        public LinearLayout leftLayout;
        public LinearLayout rightLayout;
        public TextView fromTimeDuration;
        public TextView toTimeDuration;
        public WebView fromMessages;
        public WebView toMessages;
        public WebView fromReplyMessages;
        public WebView toReplyMessages;

        public ImageButton replyButton;
        public ImageView downloadImage;
        public ImageView detailImage;
        public ProgressBar progressBar;

        public RelativeLayout attachmentLayout;
    }

    /**
     * Softens a bitmap with ConvolutionKernel.convolve using a 3x3 kernel weighted toward the
     * centre (8 in the middle, 4 at the sides, 2 at the corners), divisor 64 and offset 0. It
     * gives the preview icons of attachments not yet downloaded.
     */
    static public Bitmap gaussianBlur(Bitmap bmp) {
        double[][] GaussianBlurConfig = new double[][] {
                { 2, 4, 2 },
                { 4, 8, 4 },
                { 2, 4, 2 }
        };
        ConvolutionKernel gaussianBlur = new ConvolutionKernel(3);
        gaussianBlur.setMatrix(GaussianBlurConfig);
        gaussianBlur.divisor = 64;
        gaussianBlur.offset = 0;
        return ConvolutionKernel.convolve(bmp, gaussianBlur);
    }

    /**
     * Starts LoadInboxTask only when an active network reports itself both available and
     * connected; otherwise it only shows a toast and the rows stay as they are.
     */
    public final void loadInbox() {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if ((connectivityManager.getActiveNetworkInfo() == null) || (!connectivityManager.getActiveNetworkInfo().isAvailable()) || (!connectivityManager.getActiveNetworkInfo().isConnected())) {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        } else {
            new LoadInboxTask().execute();
        }
    }

    class LoadInboxTask extends AsyncTask<String, String, String> {

        /**
         * Set on the background thread. It stays null when the call throws, and onPostExecute then
         * treats that as a network error.
         */
        public SoapObject response;

        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... params) {

            try {
                // Every id except sectionId is parsed here from a preference string, so a missing
                // or non-numeric id throws; the exception is logged and response stays null.
                response = SchoolApi.getInBoxMessages(context, Integer.parseInt(userId), sectionId, Integer.parseInt(branchId), Integer.parseInt(organizationId),
                        Integer.parseInt(classId),Integer.parseInt(branchSectionId));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(String file_url) {
            // Closes a loading dialog that another task left showing.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            if (response != null && response.getProperty("GetInBoxMessagesResult") != null) {
                String s = response.getProperty("GetInBoxMessagesResult").toString();

                try {
                    JSONArray jArray = new JSONArray(s);

                    // An empty array leaves the current rows untouched.
                    if (jArray.length() != 0) {
                        if (jArray.length() > 0) {
                            // Clearing also empties the list the caller passed to the constructor;
                            // the field then points at a new list that only this adapter reads.
                            messages.clear();
                            previousMessages.clear();
                            messages = null;
                            messages = new ArrayList<>();

                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject jObj = jArray.getJSONObject(i);

                                String str1 = jObj.getString("From");
                                String str2 = jObj.getString("IsReply");
                                String str3 = jObj.getString("Message");
                                String str4 = jObj.getString("MessageFrom");
                                int id = jObj.getInt("MessageID");
                                String str6 = jObj.getString("ReplyOrForwardedMessageID");
                                String str7 = jObj.getString("Subject");
                                String str8 = jObj.getString("To");
                                String str9 = jObj.getString("CreatedDate");
                                int fromId = jObj.getInt("FromId");
                                String str11 = jObj.getString("ReplyMessage");
                                String str12 = jObj.getString("FileName");
                                String str13 = jObj.getString("FilePath");

                                // A FilePath with a comma carries both parts, e.g.
                                // "report.pdf,files/report.pdf" gives the name "report.pdf" and
                                // the path "files/report.pdf". Without a comma, FileName and
                                // FilePath are kept as sent.
                                String[] arrOfStr = str13.split(",");

                                if (arrOfStr.length >= 2) {
                                    str12 = arrOfStr[0];
                                    str13 = arrOfStr[1];
                                }

                                // The generic setters hold: From, IsReply, Message, MessageFrom,
                                // MessageID (count), ReplyOrForwardedMessageID (amount), Subject
                                // (status), To (detail), CreatedDate (header), FromId (position),
                                // ReplyMessage (footer), sectionId (total), the file name (action)
                                // and the file path (note). getView and the reply dialog read them
                                // back under these names.
                                ListRowHolder rowHolder = new ListRowHolder();
                                rowHolder.setPrimaryText(str1);
                                rowHolder.setSecondaryText(str2);
                                rowHolder.setTertiaryText(str3);
                                rowHolder.setDateText(str4);
                                rowHolder.setCount(id);
                                rowHolder.setAmountText(str6);
                                rowHolder.setStatusText(str7);
                                rowHolder.setDetailText(str8);
                                rowHolder.setHeaderText(str9);
                                rowHolder.setPosition(fromId);
                                rowHolder.setFooterText(str11);
                                rowHolder.setTotal(sectionId);
                                rowHolder.setActionText(str12);
                                rowHolder.setNoteText(str13);

                                messages.add(rowHolder);
                            }

                            // Orders rows with DateComparator before the list is shown.
                            Collections.sort(messages, new DateComparator(this));

                            if (messages != null && messages.size() > 0) {
                                // The first selection goes to messages.size() - jArray.length(),
                                // which is 0 here because the list was rebuilt from the array. The
                                // second then moves to the last position the list view's own
                                // adapter reports.
                                listView.setSelection(messages.size() - jArray.length());
                                listView.setSelection(listView.getAdapter().getCount() - 1);
                            }

                            // Redraws the list from the new messages list.
                            notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            } else {
                // A null response or a missing GetInBoxMessagesResult shows a blocking alert,
                // while a JSON parse error is only logged.
                String message = "A network error occurred while communicating with the server. Please check your internet connection!";
                showAlertDialog(message);
            }
        }
    }

    /**
     * Applied to all four WebViews of each new row: JavaScript on, default font size 16, and
     * navigation handled by ExternalLinkWebViewClient.
     */
    public final void configureWebView(Context context, WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultFontSize(16);
        webView.setWebViewClient(new ExternalLinkWebViewClient(this, context));
    }

    /**
     * Shows the message in a dialog themed with MyDialogTheme that back presses and outside taps
     * cannot close; its OK button only dismisses it.
     */
    public final void showAlertDialog(String message) {
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(
                new ContextThemeWrapper(activity, R.style.MyDialogTheme));
        dialogBuilder.setMessage(message);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {

            }
        });
        androidx.appcompat.app.AlertDialog alert = dialogBuilder.show();
    }

    /**
     * Posts a reply using the shared fields parentMessageId, subject and messageBody, which the
     * reply dialog sets before sendReply starts this task.
     */
    public class SendReplyTask extends AsyncTask<String, String, String> {

        public SoapObject response;
        public WebContainer adapter = WebContainer.this;

        @Override
        public void onPreExecute() {
            // Blocks the screen with a spinner until onPostExecute dismisses it.
            loadingDialog = new LoadingDialog(activity, R.drawable.spinner_loading_imag);
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // A missing or non-numeric userId or organizationId throws here; the error is
                // logged and the null response leads to the "Try again!!" toast.
                response = SchoolApi.postReplyMessage(context, parentMessageId, Integer.parseInt(userId), subject, messageBody, String.valueOf(sectionId), Integer.parseInt(organizationId));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(String file_url) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            if (response != null) {
                try {
                    if (response.getProperty("ReplyMessageResult") != null) {
                        String temp = response.getProperty("ReplyMessageResult").toString();

                        // Only a result of "1" counts as sent: the input is cleared, the reply
                        // dialog closed and the inbox reloaded so the new reply appears. Any other
                        // value shows an error dialog and leaves the reply dialog open for another
                        // try.
                        if (temp.equals("1")) {
                            replyInput.setText("");
                            replyDialog.cancel();

                            loadInbox();
                        } else {
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                            builder.setTitle("ERROR");
                            builder.setMessage("Message sending error.Try again !!");
                            builder.setCancelable(false);
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            androidx.appcompat.app.AlertDialog dialog = builder.create();
                            dialog.show();
                        }
                    } else {
                        Toast.makeText(context, "Try again!!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    // An exception while reading the result is logged and reported with a toast;
                    // the reply dialog stays open.
                    ex.printStackTrace();

                    Toast.makeText(context, "Error While saving activity, Try again", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "Try again!!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same network check as loadInbox. The reply dialog calls it only after messageBody has been
     * checked to be non-empty.
     */
    public final void sendReply() {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if ((connectivityManager.getActiveNetworkInfo() == null) || (!connectivityManager.getActiveNetworkInfo().isAvailable()) || (!connectivityManager.getActiveNetworkInfo().isConnected())) {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        } else {
            new SendReplyTask().execute();
        }
    }

    /**
     * Opens the downloaded file named by the shared fileName with an app that handles the MIME
     * type of fileExtension; callers set both fields just before calling.
     */
    public void openAttachment() {
        try {
            // Throws unless fileName resolves inside the Announcements folder, which the outer
            // catch turns into a toast.
            File file = resolveAttachment(new File(Environment.getExternalStorageDirectory() + "/CampusHub/Announcements/"), fileName);

            MimeTypeMap myMime = MimeTypeMap.getSingleton();

            Intent newIntent = new Intent(Intent.ACTION_VIEW);

            // An extension MimeTypeMap does not know gives a null type.
            String mimeType = myMime.getMimeTypeFromExtension(fileExtension);

            // The file is shared through a FileProvider whose authority is the package name plus
            // ".fileprovider", and the intent grants read access to the app that receives it.
            Uri apkURI = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);

            context.grantUriPermission(context.getPackageName() + ".fileprovider", apkURI, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            newIntent.setDataAndType(apkURI, mimeType);

            // When no app handles the type, startActivity throws and two toasts appear; an earlier
            // failure, such as a name outside the folder, shows one toast instead.
            try {
                context.startActivity(newIntent);
            } catch (Exception er) {
                Toast.makeText(context, "No handler for this type of file./ No file has found", Toast.LENGTH_SHORT).show();
                Toast.makeText(context, "Please download the Docs supported App from Play store to view the file", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            Toast.makeText(context, "Please download the Docs supported App from Play store to view the file./ No file has found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds baseDir/name and throws IOException unless its canonical path lies under baseDir's,
     * e.g. "a.pdf" gives <base>/a.pdf while "../a.pdf" points outside and throws. The added
     * separator keeps a sibling folder such as Announcements2 from matching the prefix.
     */
    private static File resolveAttachment(File baseDir, String name) throws IOException {
        File file = new File(baseDir, name);
        String basePath = baseDir.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Invalid attachment name: " + name);
        }
        return file;
    }

    /**
     * Downloads one attachment URL into CampusHub/Announcements, then shows that row's thumbnail
     * as downloaded.
     */
    class DownloadAttachmentTask extends AsyncTask<String, String, String> {

        /**
         * The name is captured when the task is created, so a later tap that changes fileName does
         * not redirect this download.
         */
        private final String targetName = fileName;
        /**
         * Set only after the name passes resolveAttachment, so a failure before that point has
         * nothing to delete.
         */
        private File target;
        private boolean failed;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... f_url) {
            try {
                int count;

                // The URL is opened twice: first to read the content length for progress, then as
                // the stream that is saved.
                URL url = new URL(f_url[0]);

                URLConnection connection = url.openConnection();
                connection.connect();
                // getting file length
                int lenghtOfFile = connection.getContentLength();

                File file = null;

                file = new File(Environment.getExternalStorageDirectory() + "/CampusHub/Announcements/");

                if (!file.exists()) {
                    // Creates the folder tree on the first download.
                    file.mkdirs();
                }

                // input stream to read file
                InputStream input = new BufferedInputStream(url.openStream());

                // Output stream to write file
                target = resolveAttachment(file, targetName);
                OutputStream output = new FileOutputStream(target);

                byte data[] = new byte[1024];

                long total = 0;
                ProgressBar progressBar = messages.get(selectedPosition).getProgressBar();

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Percent of the reported length read so far, e.g. a 2048-byte file after one
                    // 1024-byte chunk gives 50, with secondary progress at 55.
                    int progress = (int) ((total * 100) / lenghtOfFile);
                    progressBar.setProgress(progress);
                    progressBar.setSecondaryProgress(progress + 5);
                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                failed = true;
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
            }

            // Any exception marks the task failed and removes the partly written file.
            if (failed && target != null) {
                target.delete();
            }

            return null;
        }

        @Override
        public void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC", progress[0]);
        }

        @Override
        public void onPostExecute(String file_url) {

            // Uses the row at selectedPosition as it stands when the task finishes.
            final ListRowHolder rowHolder = messages.get(selectedPosition);

            rowHolder.getProgressBar().setVisibility(View.GONE);
            // On failure the row stays unmarked, so the next tap tries the download again.
            if (failed) {
                Toast.makeText(context, "Download failed, Try again", Toast.LENGTH_SHORT).show();
                return;
            }
            // Now marked downloaded, so later taps open the file.
            rowHolder.setSelected(true);

            final String imageUrl = rowHolder.getNoteText();

            PathSplitter ps = new PathSplitter(imageUrl, '/', '.');

            // Overwrites the shared fileExtension with this row's extension.
            fileExtension = ps.getExtension();

            if (imageUrl != null) {
                // Cleared first so the blurred preview goes away; document types then get their
                // plain icon, and anything else reloads the remote image without blur.
                rowHolder.getThumbnailView().setImageResource(android.R.color.transparent);

                if (fileExtension.equalsIgnoreCase("pdf")) {
                    rowHolder.getThumbnailView().setImageResource(R.drawable.pdf_icon);
                } else if (fileExtension.equalsIgnoreCase("epub")) {
                    rowHolder.getThumbnailView().setImageResource(R.drawable.epub);
                } else if (fileExtension.equalsIgnoreCase("xls") || fileExtension.equalsIgnoreCase("xlsx")) {
                    rowHolder.getThumbnailView().setImageResource(R.drawable.excel_icon);
                } else if (fileExtension.equalsIgnoreCase("doc") || fileExtension.equalsIgnoreCase("docx")) {
                    rowHolder.getThumbnailView().setImageResource(R.drawable.doc_icon);
                } else if (fileExtension.equalsIgnoreCase("ppt") || fileExtension.equalsIgnoreCase("pptx")) {
                    rowHolder.getThumbnailView().setImageResource(R.drawable.ppt_icon);
                } else {
                    Picasso.get().load(imageUrl).into(rowHolder.getThumbnailView());
                }
            }
        }
    }

    // Members the attachment and reply listeners use
    public ConnectivityManager getConnectivityManager() {
        // Null until loadInbox or sendReply has run once.
        return connectivityManager;
    }

    public void setConnectivityManager(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    /**
     * Reloads the given adapter's inbox through loadInbox, including its network check.
     */
    public static void refreshInboxFor(WebContainer adapter) {
        adapter.loadInbox();
    }
}
