/*
 * Backs a list of chapter topics. Each row shows a topic's name, its numbering, its reading state
 * and counts of its resources, and separate listener classes handle the tappable sections by
 * reaching back into the adapter through static accessors. Two dialogs are built once in the
 * constructor and shared by all rows. The content dialog's container is refilled with sub-topics
 * or resources, and the audio dialog's play, pause, close and seek controls drive a shared
 * MediaPlayer. An AsyncTask downloads resource files to a fixed folder on external storage,
 * updating the progress bar attached to the TopicFile, and openFile launches them from there
 * through a FileProvider; view-log tasks send the stored user identifiers plus chapter, position
 * and subject to SchoolApi.
 */
package app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.listeners.SchoolApi;
import app.model.SessionTopic;
import app.model.TopicDetail;
import app.model.TopicFile;
import app.util.PathSplitter;

import com.dalbenia.srigayatri.activity.LearningTopicDescriptionActivity;
import com.dalbenia.srigayatri.activity.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
public class LearningTopicAdapter extends BaseAdapter {
	public Context context;
	public Activity activity;
	public ArrayList<TopicDetail> topics=new ArrayList<TopicDetail>();
	public LayoutInflater inflater;
	public int[] bgimage = { R.drawable.read_gradient, R.drawable.unread_gradient};
	public Typeface tf;
	public SharedPreferences preferences;
	/**
	 * These identifiers start as "0" and are overwritten from preferences in the constructor. The
	 * view-log tasks parse them with Integer.parseInt, so a stored non-numeric value makes those
	 * calls fall into their catch blocks.
	 */
	public String enrollmentId = "0";

	public String userId="0",organizationId="0",classId="0";
	public String subjectName,subjectGuid;
	public int chapterId,chapterNumber;
	/**
	 * Both dialogs are created once per adapter and reused. The content dialog's container is
	 * cleared and refilled by renderSubTopics and renderResourceList.
	 */
	public Dialog contentDialog,audioDialog;
	public TextView titleView;
	public LinearLayout contentContainer;
	/**
	 * Stays null until a listener stores a player through setMediaPlayer. updateProgress
	 * dereferences it directly, so it must be set before progress updates start.
	 */
	public MediaPlayer mediaPlayer;
	public String fileName;
	/**
	 * Set through setPosition and read by the view-log tasks when they run.
	 */
	public int position;
	public SeekBar seekBar;
	public ImageView playButton,pauseButton,closeButton;
	public TextView audioFileNameView;
	public LearningTopicAdapter(Context context, Activity activity, ArrayList<TopicDetail> ItemList, String subjectName, String subjectGuid, int chapterId, int chapterNumber)
	 {
		 this.context = context;
		 this.activity=activity;
		 this.topics =ItemList;
		 this.subjectName=subjectName;
		 this.subjectGuid=subjectGuid;
		 this.chapterId=chapterId;
		 this.chapterNumber=chapterNumber;
		 inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 // Devices at Jelly Bean (API 16) or later get the museo_sans_500 asset and older ones get
		 // Roboto-Regular. The face is applied in getView, renderSubTopics and renderResourceList.
		 if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
				tf = Typeface.createFromAsset(context.getAssets(),"museo_sans_500.ttf");
		 else
				tf = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
		 preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
		 // enrollmentId and userId fall back to their initial "0" when the key is missing, which
		 // matches the explicit "0" defaults used for the other two.
		 enrollmentId=preferences.getString("studentEnrollmentIdKey", enrollmentId);
		 userId=preferences.getString("UseridKey", userId);
		 organizationId=preferences.getString("orgnizationIdKey", "0");
		 classId=preferences.getString("ClassidKey", "0");
		 // Both dialogs need activity, which is assigned above. Building them here lets the static
		 // getters hand them out from the first tap.
		 setupAudioDialog();
		 setupContentDialog();
	 }

	// Static accessors used by the listener classes of this adapter
	public static int setPosition(LearningTopicAdapter adapter, int position) {
		adapter.position = position;
		return position;
	}

	public static MediaPlayer getMediaPlayer(LearningTopicAdapter adapter) {
		return adapter.mediaPlayer;
	}

	public static MediaPlayer setMediaPlayer(LearningTopicAdapter adapter, MediaPlayer player) {
		adapter.mediaPlayer = player;
		return player;
	}

	public static String setFileName(LearningTopicAdapter adapter, String fileName) {
		adapter.fileName = fileName;
		return fileName;
	}

	public static void renderSubTopics(LearningTopicAdapter adapter, int chapterNo, int topicNo, ArrayList list) {
		adapter.renderSubTopics(chapterNo, topicNo, list);
	}

	public static void openTopicDescription(LearningTopicAdapter adapter, TopicDetail topic) {
		adapter.openTopic(topic);
	}

	public static void renderContents(LearningTopicAdapter adapter, ArrayList list) {
		adapter.renderResourceList(list);
	}

	public static int setCurrentPosition(LearningTopicAdapter adapter, int currentPosition) {
		adapter.currentPosition = currentPosition;
		return currentPosition;
	}

	public static Dialog getAudioDialog(LearningTopicAdapter adapter) {
		return adapter.audioDialog;
	}

	public static int getPosition(LearningTopicAdapter adapter) {
		return adapter.position;
	}

	public static String getFileName(LearningTopicAdapter adapter) {
		return adapter.fileName;
	}

	public static TextView getTitleView(LearningTopicAdapter adapter) {
		return adapter.titleView;
	}

	public static int getChapterNumber(LearningTopicAdapter adapter) {
		return adapter.chapterNumber;
	}

	public static Context getContext(LearningTopicAdapter adapter) {
		return adapter.context;
	}

	public static String getSubjectGuid(LearningTopicAdapter adapter) {
		return adapter.subjectGuid;
	}

	public static int getChapterId(LearningTopicAdapter adapter) {
		return adapter.chapterId;
	}

	public static String getSubjectName(LearningTopicAdapter adapter) {
		return adapter.subjectName;
	}

	public static void triggerProgressUpdate(LearningTopicAdapter adapter) {
		adapter.updateProgress();
	}

	public static String getUserId(LearningTopicAdapter adapter) {
		return adapter.userId;
	}

	public static String getEnrollmentId(LearningTopicAdapter adapter) {
		return adapter.enrollmentId;
	}

	public static String getOrganizationId(LearningTopicAdapter adapter) {
		return adapter.organizationId;
	}

	public static String getClassId(LearningTopicAdapter adapter) {
		return adapter.classId;
	}

	public static Activity getActivity(LearningTopicAdapter adapter) {
		return adapter.activity;
	}

	public static TextView getAudioFileNameView(LearningTopicAdapter adapter) {
		return adapter.audioFileNameView;
	}

	public static ImageView getPauseButton(LearningTopicAdapter adapter) {
		return adapter.pauseButton;
	}

	public static ImageView getPlayButton(LearningTopicAdapter adapter) {
		return adapter.playButton;
	}

	public static int getCurrentPosition(LearningTopicAdapter adapter) {
		return adapter.currentPosition;
	}

	public static SeekBar getSeekBar(LearningTopicAdapter adapter) {
		return adapter.seekBar;
	}

	public static Handler getHandler(LearningTopicAdapter adapter) {
		return adapter.handler;
	}

	public static Dialog getContentDialog(LearningTopicAdapter adapter) {
		return adapter.contentDialog;
	}

	/**
	 * Stays 0 until the first updateProgress call sets the seek bar's maximum to the track
	 * duration, then becomes 1 so later calls only move the progress.
	 */
	public int seekBarInitialized=0;

	public int currentPosition=0;
	public int duration=0;
	/**
	 * Field initializers run before the constructor body, so handler and progressUpdater already
	 * exist when setupAudioDialog wires its listeners. A no-argument Handler binds to the looper
	 * of the thread that constructs the adapter.
	 */
	public Handler handler = new Handler();
	/**
	 * Posted 100 ms after each updateProgress call.
	 */
	public Runnable progressUpdater = new ProgressUpdater(this);
	public final void setupAudioDialog() {
		audioDialog=new Dialog(activity);
		audioDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		audioDialog.setContentView(R.layout.dialog_audio_play);
		// Non-cancelable, so back presses and outside taps leave the dialog open and its own close
		// image has to dismiss it. The content dialog below is set up the same way.
		audioDialog.setCancelable(false);
		audioFileNameView=(TextView)audioDialog.findViewById(R.id.txv_file_name);
		playButton=(ImageView)audioDialog.findViewById(R.id.btn_play);
		pauseButton=(ImageView)audioDialog.findViewById(R.id.btn_pause);
		closeButton=(ImageView)audioDialog.findViewById(R.id.img_close);
		seekBar=(SeekBar)audioDialog.findViewById(R.id.sbar);
		closeButton.setOnClickListener(new StopMediaClickListener(this));
		playButton.setOnClickListener(new PlayerActionListener(this));
		pauseButton.setOnClickListener(new PausePlayClickListener(this));
		seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
	}
	public final void setupContentDialog() {
		contentDialog=new Dialog(activity);
		contentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		contentDialog.setContentView(R.layout.dialog_learning_content_list);
		contentDialog.setCancelable(false);
		contentContainer=(LinearLayout)contentDialog.findViewById(R.id.ll_content);
		titleView=(TextView)contentDialog.findViewById(R.id.txv_title);
		ImageView close=(ImageView)contentDialog.findViewById(R.id.img_close);
		close.setOnClickListener(new DismissClickListener(this));
	}
	
	@Override
	public int getCount() {
		 return topics.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	 }

	@Override
	public long getItemId(int position) {
		 return 0;
	}
	/**
	 * Caches one row's views so that recycled rows skip findViewById; it is stored as the root
	 * view's tag.
	 */
	public static class TopicViewHolder{
		public TextView sequenceNumber,topicName,lastReadOn ,subTopicsCount,notesCount,questionsCount,filesCount,linksCount,videosCount,testLabel;
		public ImageView fileIcon,linkIcon,videoIcon;
		public RelativeLayout headerLayout,startReadingLayout,subTopicsLayout,notesLayout,testLayout,filesLayout,linksLayout,videosLayout;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TopicViewHolder vh;
		// A fresh row is inflated, its views cached, fonts applied and listeners attached once. A
		// recycled row reuses all of that and only rebinds the data below.
		if (convertView == null) {
			vh=new TopicViewHolder();
			convertView = inflater.inflate(R.layout.grid_item_learning_topic, null);
			vh.sequenceNumber=(TextView) convertView.findViewById(R.id.txv_topic_sequence_no);
			vh.topicName=(TextView) convertView.findViewById(R.id.txv_topic);
			vh.lastReadOn=(TextView) convertView.findViewById(R.id.txv_last_read_on);
			vh.subTopicsCount=(TextView)convertView.findViewById(R.id.txv_sub_topics_count);
			vh.notesCount=(TextView)convertView.findViewById(R.id.txv_notes_count);
			vh.questionsCount=(TextView)convertView.findViewById(R.id.txv_questions_count);
			vh.filesCount=(TextView)convertView.findViewById(R.id.txv_file_count);
			vh.linksCount=(TextView)convertView.findViewById(R.id.txv_link_count);
			vh.videosCount=(TextView)convertView.findViewById(R.id.txv_video_count);
			vh.testLabel=(TextView)convertView.findViewById(R.id.txv_test);
			vh.fileIcon=(ImageView)convertView.findViewById(R.id.img_file);
			vh.linkIcon=(ImageView)convertView.findViewById(R.id.img_link);
			vh.videoIcon=(ImageView)convertView.findViewById(R.id.img_video);
			vh.headerLayout=(RelativeLayout)convertView.findViewById(R.id.rl_header);
			vh.startReadingLayout=(RelativeLayout)convertView.findViewById(R.id.rl_start_reading);
			vh.subTopicsLayout=(RelativeLayout)convertView.findViewById(R.id.rl_sub_topics);
			vh.notesLayout=(RelativeLayout)convertView.findViewById(R.id.rl_notes);
			vh.testLayout=(RelativeLayout)convertView.findViewById(R.id.rl_test);
			vh.filesLayout=(RelativeLayout)convertView.findViewById(R.id.rl_files);
			vh.linksLayout=(RelativeLayout)convertView.findViewById(R.id.rl_links);
			vh.videosLayout=(RelativeLayout)convertView.findViewById(R.id.rl_videos);
			vh.topicName.setTypeface(tf, Typeface.BOLD);
			vh.lastReadOn.setTypeface(tf);
			vh.subTopicsCount.setTypeface(tf);
			vh.notesCount.setTypeface(tf);
			vh.questionsCount.setTypeface(tf);
			vh.filesCount.setTypeface(tf);
			vh.linksCount.setTypeface(tf);
			vh.videosCount.setTypeface(tf);
            // Each row view gets one listener instance built with only the adapter, so the topic
            // that was tapped must come from the view's tag set during binding.
            vh.startReadingLayout.setOnClickListener(new TagSelectListener(this));
			vh.headerLayout.setOnClickListener(new TopicHeaderClickListener(this));
			vh.subTopicsLayout.setOnClickListener(new TopicExpandListener(this));
			vh.notesLayout.setOnClickListener(new NoteClickListener(this));
			vh.testLayout.setOnClickListener(new AssessmentClickListener(this));
			vh.filesLayout.setOnClickListener(new FilesClickListener(this));
			vh.linksLayout.setOnClickListener(new LinksClickListener(this));
			vh.videosLayout.setOnClickListener(new VideoClickListener(this));
			convertView.setTag(vh);
		} else {
			vh = (TopicViewHolder) convertView.getTag();
		}
		TopicDetail currentTopic=topics.get(position);
		// Tags are rewritten on every bind because a recycled row may have shown another topic
		// before. Without this step a tap would act on that stale topic.
		vh.headerLayout.setTag(currentTopic);
		vh.startReadingLayout.setTag(currentTopic);
		vh.subTopicsLayout.setTag(currentTopic);
		vh.notesLayout.setTag(currentTopic);
		vh.testLayout.setTag(currentTopic);
		vh.filesLayout.setTag(currentTopic);
		vh.linksLayout.setTag(currentTopic);
		vh.videosLayout.setTag(currentTopic);
		vh.topicName.setText(currentTopic.getName());
		// Topics whose getTotalTopics() is 0 show in blue with no last-read line. Others show in
		// green, with a "Last Read On" line when the label is non-empty and not the text "null".
		if(currentTopic.getTotalTopics()==0){
			vh.topicName.setTextColor(context.getResources().getColor(R.color.mcb_blue));
			vh.lastReadOn.setVisibility(View.GONE);

		}
		else {
			vh.topicName.setTextColor(context.getResources().getColor(R.color.green));
			String label=currentTopic.getLabel();
			if(label!=null && label.length()>0 && !label.equalsIgnoreCase("null")){
				vh.lastReadOn.setVisibility(View.VISIBLE);
				vh.lastReadOn.setText("Last Read On "+label);
			}
		}
		// Rows are numbered from 1 within the chapter; for example, chapter 3 at position 0 gives
		// "3.1".
		vh.sequenceNumber.setText(chapterNumber+"."+(position+1));
		// Because rows are recycled, each badge is explicitly set to VISIBLE or GONE in both
		// branches, and it is hidden when its count is zero.
		if(currentTopic.getSessionTopics().size()>0)
		{
			vh.subTopicsCount.setText(String.valueOf(currentTopic.getSessionTopics().size()));
			vh.subTopicsCount.setVisibility(View.VISIBLE);
		}else {
			vh.subTopicsCount.setVisibility(View.GONE);
		}
		// The notes badge shows getTotalFiles() and the questions badge shows getTotalLinks(),
		// while the file, link and video badges below show list sizes.
		if(currentTopic.getTotalFiles()>0)
		{	
			vh.notesCount.setText(String.valueOf(currentTopic.getTotalFiles()));
			vh.notesCount.setVisibility(View.VISIBLE);
		}else {
			vh.notesCount.setVisibility(View.GONE);
		}
		if(currentTopic.getTotalLinks()>0)
		{
			vh.questionsCount.setText(String.valueOf(currentTopic.getTotalLinks()));
			vh.questionsCount.setVisibility(View.VISIBLE);
		}else {
			vh.questionsCount.setVisibility(View.GONE);
		}
		if(currentTopic.getFiles().size()>0)
		{
			vh.filesCount.setText(String.valueOf(currentTopic.getFiles().size()));
			vh.filesCount.setVisibility(View.VISIBLE);
		}else {
			vh.filesCount.setVisibility(View.GONE);
		}
		if(currentTopic.getLinks().size()>0)
		{
			vh.linksCount.setText(String.valueOf(currentTopic.getLinks().size()));
			vh.linksCount.setVisibility(View.VISIBLE);
		}else {
			vh.linksCount.setVisibility(View.GONE);
		}
		if(currentTopic.getVideos().size()>0)
		{
			vh.videosCount.setText(String.valueOf(currentTopic.getVideos().size()));
			vh.videosCount.setVisibility(View.VISIBLE);
		}else {
			vh.videosCount.setVisibility(View.GONE);
		}
		// A getReadTopics() value above 0 switches the test label to viewing results.
		if(currentTopic.getReadTopics()>0)
			vh.testLabel.setText("View Result");
		else
			vh.testLabel.setText("Take Test");

		return convertView;
	}
	/**
	 * Replaces the content dialog's rows with one row per sub-topic, each tagged with its list
	 * index, and TopicClickListener2 receives the same list. For chapter 3, topic 2 and sequence
	 * 4, the row reads "3.2.4 " followed by the topic part. The dialog is shown only when it is
	 * not already showing, so a repeat call refreshes it in place.
	 */
	public final void renderSubTopics(int chapterNo, int topicNo, final ArrayList<SessionTopic> list) {
		contentContainer.removeAllViews();
		for(int i=0;i<list.size();i++){
			RelativeLayout row=(RelativeLayout) LayoutInflater.from(context).inflate(R.layout.ll_subtopic_list, null);
			TextView subTopicNameView=(TextView)row.findViewById(R.id.txv_sub_topic_name);
			TextView lastReadingTimeView=(TextView)row.findViewById(R.id.txv_sub_topic_last_reading_time);
			subTopicNameView.setTypeface(tf);
			lastReadingTimeView.setTypeface(tf);
			row.setOnClickListener(new TopicClickListener2(this, list));
			row.setTag(i);
			SessionTopic subTopic=list.get(i);
			subTopicNameView.setText(chapterNo+"."+topicNo+"."+subTopic.getSequenceNo()+" "+subTopic.getTopicPart());
			lastReadingTimeView.setText("");
			contentContainer.addView(row);
		}
		if(contentDialog!=null && !contentDialog.isShowing())
		{
			contentDialog.show();
		}
	}
	/**
	 * Launches the description screen only when the summary is non-null, non-empty and not the
	 * text "null" in any case; otherwise a toast tells the user. FLAG_ACTIVITY_NEW_TASK is needed
	 * because context may not be an Activity, and Android requires that flag to start an activity
	 * from a non-Activity context.
	 */
	public final void openTopic(TopicDetail topic) {
		String description=topic.getSummary();
		
		if(description!=null && description.length()>0 && !description.equalsIgnoreCase("null"))
			{
				Intent intent=new Intent(context, LearningTopicDescriptionActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("TopicId", topic.getTopicId());
				intent.putExtra("TopicName",topic.getName());
				intent.putExtra("Description", topic.getSummary());
				intent.putExtra("SubjectName", subjectName);
				intent.putExtra("SubjectGUID", subjectGuid);
				intent.putExtra("ChapterId", chapterId);
				intent.putExtra("SubTopic", "");
				context.startActivity(intent);
			}
		
		else 
			{
				Toast.makeText(context, "Topic description not available", Toast.LENGTH_SHORT).show();
			}
	}
	
	/**
	 * Rebuilds the content dialog with one row per TopicFile and tags the clickable area with the
	 * index for LearningItemClickListener. It also hands the row's progress bar and download icon
	 * to the TopicFile, so a later FileDownloadTask updates that same row.
	 */
	public final void renderResourceList(final ArrayList<TopicFile> list) {
		contentContainer.removeAllViews();
		for(int i=0;i<list.size();i++){
			View v = LayoutInflater.from(context).inflate(R.layout.grid_item_learning_topic_content, null);
			TextView fileNameView=(TextView)v.findViewById(R.id.txv_topic);
			TextView timeView=(TextView)v.findViewById(R.id.txv_view_count);
			ImageView img=(ImageView) v.findViewById(R.id.img);
			LinearLayout rl_img=(LinearLayout) v.findViewById(R.id.rl_img);
		    ImageView downloadImage=(ImageView) v.findViewById(R.id.download_image);
			ProgressBar progressBar=(ProgressBar) v.findViewById(R.id.progressBar1);
			RelativeLayout rl_content=(RelativeLayout) v.findViewById(R.id.rl_content);
			View viewBelow=v.findViewById(R.id.view_below);
			fileNameView.setTypeface(tf);
			timeView.setTypeface(tf);
			rl_content.setOnClickListener(new LearningItemClickListener(this, list));
			rl_content.setTag(i);
           	viewBelow.setVisibility(View.GONE);
			TopicFile content=list.get(i);
			content.setProgressBar(progressBar);
			content.setImageView(downloadImage);
			fileNameView.setText(content.getTopicFileName());
			String type=content.getTypeName();
			// A Video or Link with count 1 reads "(Watched 1 time)", and a File with count 3 reads
			// "(Viewed 3 times)".
			if(content.getViewCount()>0){
				String mainKeyWord="Watched";
				String subKeyWord="time";
				if(type.equalsIgnoreCase("File")){
					mainKeyWord="Viewed";
					subKeyWord="time";
				 }
				if(content.getViewCount()>1)
					subKeyWord="times";
				timeView.setText("("+mainKeyWord+" "+content.getViewCount()+" "+subKeyWord+")");
				timeView.setVisibility(View.VISIBLE);
			}
			else{
				timeView.setVisibility(View.GONE);
			}
			// Both indicators start hidden; only File rows may show the download icon again below.
			progressBar.setVisibility(View.GONE);
			downloadImage.setVisibility(View.GONE);
			if(type.equalsIgnoreCase("File")){
				img.setImageResource(R.drawable.file1);
				String path=content.getTopicFilePath();
				String delimiter="/";
				String separator=".";
				PathSplitter splitter = new PathSplitter(path, delimiter.charAt(0), separator.charAt(0));
				String extension=splitter.getExtension();
				String name=content.getTopicFileName();
				// A name without a dot gets the extension that PathSplitter takes from the server
				// path, so "Notes" with extension "pdf" becomes "Notes.pdf". openFile and
				// FileDownloadTask build the name the same way, so all three refer to the same
				// local file.
				if (!name.contains(".")) {
                   name=name+"."+extension;
                }
				File file = new File(Environment.getExternalStorageDirectory()+"/LearnHub/Learning/"+name);
				// The download icon appears only when that file is not yet in the folder.
				if(file.exists())
				{
					downloadImage.setVisibility(View.GONE);
				}else
					downloadImage.setVisibility(View.VISIBLE);
			}
			else if(type.equalsIgnoreCase("Video")){
				img.setImageResource(R.drawable.video1);
			}
			else if(type.equalsIgnoreCase("Link")){
				img.setImageResource(R.drawable.link1);
			}
			contentContainer.addView(v);
		}
		if(contentDialog!=null && !contentDialog.isShowing())
		{
			contentDialog.show();
		}

	}
	/**
	 * Opens a downloaded file through the FileProvider: listed video extensions go to a video viewer,
	 * everything else with a MIME type from the extension. Any failure, including a
	 * name resolving outside the folder, ends in a toast.
	 */
	public void openFile(TopicFile content) {
		File file;
		try {

			String name=content.getTopicFileName();
			String path=content.getTopicFilePath();
			String delimiter="/";
			String separator=".";
			PathSplitter splitter = new PathSplitter(path, delimiter.charAt(0), separator.charAt(0));
			String extension=splitter.getExtension();
			if (!name.contains(".")) {
                name=name+"."+extension;
             }
			 file=resolveInside(new File(Environment.getExternalStorageDirectory()+"/LearnHub/Learning/"), name);
			 if (extension.equalsIgnoreCase("AVI") || extension.equalsIgnoreCase("MP4") || extension.equalsIgnoreCase("M4P") || extension.equalsIgnoreCase("M4V") || extension.equalsIgnoreCase("WMV") || extension.equalsIgnoreCase("MOV") || extension.equalsIgnoreCase("WEBM") || extension.equalsIgnoreCase("MPG") || extension.equalsIgnoreCase("MP2") || extension.equalsIgnoreCase("MPEG") || extension.equalsIgnoreCase("MPE") || extension.equalsIgnoreCase("MPV") || extension.equalsIgnoreCase("OGG") || extension.equalsIgnoreCase("FLV") || extension.equalsIgnoreCase("3G2")) {
				 Uri videoUri = FileProvider.getUriForFile(context, context.getPackageName()+ ".fileprovider", file);
				 Intent mediaintent = new Intent(Intent.ACTION_VIEW, videoUri);
				 mediaintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
				 mediaintent.setDataAndType(videoUri,"video/*");
				 context.startActivity(mediaintent);
			 } else {
				 MimeTypeMap map = MimeTypeMap.getSingleton();
				 Intent intent = new Intent(Intent.ACTION_VIEW);
				 Uri uri;
				 // For an extension that MimeTypeMap does not know, type is null and the intent
				 // carries only the URI.
				 String type = map.getMimeTypeFromExtension(extension);
				 uri = FileProvider.getUriForFile(context, context.getPackageName()+ ".fileprovider", file);
				 context.grantUriPermission(context.getPackageName()+ ".fileprovider", uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
				 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
				 intent.setDataAndType(uri, type);
				 // This inner catch covers the case where no app can view the file, such as
				 // ActivityNotFoundException, and shows two toasts back to back.
				 try {
					 context.startActivity(intent);
				 } catch (Exception e) {
					 e.printStackTrace();
					 Toast.makeText(context, "No handler for this type of file./ No file has found", Toast.LENGTH_SHORT).show();
					 Toast.makeText(context, "Please download the Docs supported App from Play store to view the file", Toast.LENGTH_SHORT).show();
				 }
			 }
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, "Please download the Docs supported App from Play store to view the file./ No file has found",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Both paths are made canonical, so ".." segments and symlinks are resolved before the
	 * comparison. The trailing separator stops a sibling such as "Learning2" from passing as a
	 * prefix of "Learning". For example, "../x.pdf" resolves to the parent folder and throws
	 * IOException.
	 */
	private static File resolveInside(File dir, String name) throws IOException {
		File file = new File(dir, name);
		String base = dir.getCanonicalPath() + File.separator;
		if (!file.getCanonicalPath().startsWith(base)) {
			throw new IOException("Invalid file name: " + name);
		}
		return file;
	}
	
	/**
	 * Downloads the URL in f_url[0] into the learning folder under the name that
	 * renderResourceList checks. It returns that name on success and null on any failure.
	 */
	class FileDownloadTask extends AsyncTask<String, String, String>{
		public TopicFile content;
		public FileDownloadTask(TopicFile content){
			this.content=content;
		}
		@Override
		public String doInBackground(String... f_url) {
			int count;
			File outFile = null;
			 try {
				 URL url = new URL(f_url[0]);
				  URLConnection conection = url.openConnection();
				  conection.connect();
				  int lenghtOfFile =conection.getContentLength();
				  // The folder is created on the first download, and mkdirs also creates any
				  // missing parents.
				  File mediaStorageDir = new File(Environment.getExternalStorageDirectory()+"/LearnHub/Learning/");
				 	if (!mediaStorageDir.exists()) {
						mediaStorageDir.mkdirs();
					}
				  // download the file
				  BufferedInputStream input = new BufferedInputStream(url.openStream());
				  String name=content.getTopicFileName();
					String path=content.getTopicFilePath();
					String delimiter="/";
					String separator=".";
					PathSplitter splitter = new PathSplitter(path, delimiter.charAt(0), separator.charAt(0));
					String extension=splitter.getExtension();
				    if (!name.contains(".")) {
	                         name=name+"."+extension;
	                    }
				  // outFile stays null if resolution fails, so the catch blocks have nothing to
				  // delete.
				  outFile = resolveInside(mediaStorageDir, name);
				  FileOutputStream output = new FileOutputStream(outFile);
				  byte data[] = new byte[1024];
				  long total = 0;
				  ProgressBar progressBar=content.getProgressBar();
				  while ((count = input.read(data)) != -1) {
					   total += count;
					   // The percentage is computed as a long before the int cast: 512 of 2048
					   // bytes gives 25, with secondary progress at 30.
					   int progressData=(int) ((total*100)/lenghtOfFile);
					   progressBar.setProgress(progressData);
					   progressBar.setSecondaryProgress(progressData+5);
					   output.write(data, 0, count);
					 }
				  output.flush();
				  output.close();
				  input.close();
				  return name;
				 } catch (FileNotFoundException e) {
					 e.printStackTrace();
					 // Deleting the partial file on failure keeps renderResourceList from treating
					 // it as already downloaded.
					 if (outFile != null) outFile.delete();
				 }catch (Exception e) {
					 e.printStackTrace();
					 if (outFile != null) outFile.delete();
				 }
				 return null;
				} 
		@Override
		public void onProgressUpdate(String... progress) {
			  Log.d("ANDRO_ASYNC",progress[0]);
		}
		@Override
		  public void onPostExecute(String unused) {
			  // onPostExecute runs on the UI thread. The bar is hidden in every case, and
			  // setSelected(true) marks the content only when a name came back.
			  content.getProgressBar().setVisibility(View.GONE);
			  if (unused != null) content.setSelected(true);
		}
	}
	/**
	 * The three view-log tasks share a request shape: the stored identifiers parsed as ints plus
	 * chapter, current position, subject and the viewed item's id. A parse or network failure is
	 * only logged and leaves result null.
	 */
	public class VideoViewTask extends AsyncTask<String, String, String> {
		public int requestId;
		/**
		 * Holds the response for callers to read after the task finishes, since doInBackground
		 * always returns null.
		 */
		public SoapObject result;
		public VideoViewTask(int requestId){
			this.requestId=requestId;
		}
		@Override
		public String doInBackground(String... params) {
			try{
				// userId, position and the other fields are read when doInBackground runs, not
				// when the task is created, so a setPosition call in between changes what is sent.
				result=SchoolApi.saveVideoViewLog(context, Integer.parseInt(userId), Integer.parseInt(enrollmentId),Integer.parseInt(organizationId), Integer.parseInt(classId), chapterId, position, subjectGuid,requestId);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}
	public class LinkViewTask extends AsyncTask<String, String, String> {
		public int requestId;
		public SoapObject result;
		public LinkViewTask(int requestId){
			this.requestId=requestId;
		}
		@Override
		public String doInBackground(String... params) {
			try{
				// Sends the same request as VideoViewTask but logs it as a link view.
				result=SchoolApi.saveLinkViewLog(context, Integer.parseInt(userId), Integer.parseInt(enrollmentId),Integer.parseInt(organizationId), Integer.parseInt(classId), chapterId, position, subjectGuid,requestId);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}
	public class FileViewTask extends AsyncTask<String, String, String> {
		public int requestId;
		public SoapObject result;
		public FileViewTask(int requestId){
			this.requestId=requestId;
		}
		@Override
		public String doInBackground(String... params) {
			try{
				// Sends the same request as VideoViewTask but logs it as a file view.
				result=SchoolApi.saveFileViewLog(context, Integer.parseInt(userId), Integer.parseInt(enrollmentId),Integer.parseInt(organizationId), Integer.parseInt(classId), chapterId, position, subjectGuid,requestId);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

	}
	/**
	 * Starts or resumes playback and refreshes duration and position in milliseconds. It sets the
	 * seek bar maximum only on the first call, moves the bar, schedules progressUpdater 100 ms
	 * later and swaps play for pause. mediaPlayer and seekBar must already exist.
	 */
	public final void updateProgress() {
		mediaPlayer.start();
		duration=mediaPlayer.getDuration();
		currentPosition=mediaPlayer.getCurrentPosition();
		if (seekBarInitialized == 0) {
				seekBar.setMax(duration);
				seekBarInitialized=1;
			}
			seekBar.setProgress(currentPosition);
			handler.postDelayed(progressUpdater, 100);
			pauseButton.setVisibility(View.VISIBLE);
			playButton.setVisibility(View.GONE);

	}
}
