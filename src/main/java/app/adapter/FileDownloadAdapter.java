/*
 * Builds list rows for downloadable files: a type icon once the file is saved under
 * MyClassBoard/ClassDiary on external storage, otherwise a blurred preview with a download button.
 * getView picks the state from the item's selected flag or a check for the local file, and hands
 * the row's views to the item model. The download button starts a FileDownloadTask that saves the
 * URL into that folder and updates the row while it still shows that item. The icon click calls
 * openDownloadedFile, which opens the saved file in another app through a FileProvider URI.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.model.FilePathModelClass;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import app.util.BlurTransformation;
import app.util.ConvolutionKernel;
import app.util.PathSplitter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class FileDownloadAdapter extends BaseAdapter {
	public Context context;
	public LayoutInflater inflater;
	public ArrayList<FilePathModelClass> items = new ArrayList<FilePathModelClass>();

	public Typeface typeface;
	/**
	 * Set by getView to the position of the row bound most recently.
	 */
	public int position;

	public FileDownloadAdapter(Context context2,
			ArrayList<FilePathModelClass> items2) {

		this.context = context2;
		this.items = items2;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.typeface = Typeface
				.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
	}

	public static class FileItemHolder {
		public ImageView thumbnail;
		public ImageView icon;

		public ProgressBar progressBar;
	}

	@Override
	public int getCount() {
		return items.size();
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
	 * Row index of the last tapped download button; each download task copies it when it is
	 * created.
	 */
	public int selectedIndex;

	public ConnectivityManager connectivityManager;

	/**
	 * Holds only the most recently started task; starting another does not stop an earlier one.
	 */
	public FileDownloadTask downloadTask;

	/**
	 * Shared across rows and set by getView for whichever row was bound last; the icon click
	 * points them at the tapped row before openDownloadedFile reads them.
	 */
	public String fileName, fileExtension;

	/**
	 * Written by the task: the completion text on success, or "File not found" when the URL stream
	 * throws FileNotFoundException.
	 */
	public String statusMessage;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		this.position = position;
		FileItemHolder holder;
		View rowview;

		// New rows get a holder and click listeners once; recycled rows reuse both, so the
		// listeners must read the row from the view's tag rather than from the position captured
		// here.
		if (convertView == null) {
			holder = new FileItemHolder();

			rowview = inflater
					.inflate(R.layout.list_item_download_option, null);
			holder.thumbnail = (ImageView) rowview
					.findViewById(R.id.download_image);

			holder.icon = (ImageView) rowview
					.findViewById(R.id.detail_event_imageview_listitem);

			holder.progressBar = (ProgressBar) rowview
					.findViewById(R.id.progressBar1);

			// Points the shared fields at the row named by this view's tag, then opens its file.
			holder.icon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The tag is the Integer set at bind time, turned into text and parsed back
					// into the row index.
					PathSplitter clicked = new PathSplitter(items.get(Integer.valueOf(String.valueOf(v.getTag()))).getFilePath(), '/', '.');
					fileName = clicked.getBaseName();
					fileExtension = clicked.getExtension();
					openDownloadedFile();

				}
			});

			holder.thumbnail.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The tag names the row this view shows now; the new task copies selectedIndex
					// into its own index when it is constructed.
					selectedIndex = Integer.valueOf(String.valueOf(v.getTag()));
					downloadTask = new FileDownloadTask();
					downloadTask.execute(items.get(selectedIndex).getFilePath());

				}

			});

			rowview.setTag(holder);

		} else {
			holder = (FileItemHolder) convertView.getTag();
			rowview = convertView;

		}

		// Tags are reset on every bind so clicks and a running download can tell which item a
		// recycled view currently shows.
		holder.icon.setTag(Integer.valueOf(position));
		holder.thumbnail.setTag(Integer.valueOf(position));
		holder.progressBar.setTag(Integer.valueOf(position));

		FilePathModelClass model = null;

		model = items.get(position);

		// The model keeps these views for FileDownloadTask; after the views are rebound to another
		// item, the old model still points at them, which is why the task compares tags before
		// touching them.
		model.setProgressBar(holder.progressBar);
		model.setThumbnailView(holder.thumbnail);
		model.setSecondaryImage(holder.icon);

		String filePath = model.getFilePath();

		PathSplitter gf = new PathSplitter(filePath, '/', '.');

		// Writes the shared fileExtension field, so after getView it holds the extension of the
		// last bound row.
		fileExtension = gf.getExtension();

		// Selected means already downloaded, set by an earlier file check or a completed task, so
		// the disk is not checked again.
		if (items.get(position).isSelected() == true) {

			holder.progressBar.setVisibility(View.GONE);
			holder.thumbnail.setVisibility(View.GONE);
			if (filePath == null) {

			} else {
				if (fileExtension.equalsIgnoreCase("pdf")) {
					holder.icon.setBackgroundResource(R.drawable.pdf_icon);
				} else if (fileExtension.equalsIgnoreCase("epub")) {
					holder.icon.setBackgroundResource(R.drawable.epub);
				} else if (fileExtension.equalsIgnoreCase("xls")
						|| fileExtension.equalsIgnoreCase("xlsx")) {
					holder.icon.setBackgroundResource(R.drawable.excel_icon);
				} else if (fileExtension.equalsIgnoreCase("doc")
						|| fileExtension.equalsIgnoreCase("docx")) {
					holder.icon.setBackgroundResource(R.drawable.doc_icon);
				} else if (fileExtension.equalsIgnoreCase("ppt")
						|| fileExtension.equalsIgnoreCase("pptx")) {
					holder.icon.setBackgroundResource(R.drawable.ppt_icon);
				} else {
					Picasso.get().load(filePath)
							.into(holder.icon,new Callback(){
								@Override
								public void onSuccess() {

								}

								@Override
								public void onError(Exception e) {
								}
							});
				}
			}
		} else {
			// Local name is the base name cut at its first dot plus the extension: base name
			// "notes.v2" with extension "pdf" gives "notes.pdf". doInBackground and
			// openDownloadedFile build the same name.
			String fileNameWithExt = gf.getBaseName();

			fileName = fileNameWithExt;
			String localFileName = fileNameWithExt;
			if (localFileName.contains(".")) {
				localFileName = localFileName.substring(0, localFileName.indexOf("."));
			}

			localFileName = localFileName + "." + fileExtension;

			// This folder must match the one doInBackground writes to and openDownloadedFile reads
			// from.
			String destinationPath = Environment.getExternalStorageDirectory()
					+ "/MyClassBoard/ClassDiary/" + localFileName;

			File file = new File(destinationPath);

			if (file.exists() == true) {
				// Caches the finding so later binds of this item take the selected branch.
				items.get(position).setSelected(true);

				holder.progressBar.setVisibility(View.GONE);
				holder.thumbnail.setVisibility(View.GONE);

				if (filePath == null) {

				} else {
					if (fileExtension.equalsIgnoreCase("pdf")) {
						holder.icon.setBackgroundResource(R.drawable.pdf_icon);
					} else if (fileExtension.equalsIgnoreCase("epub")) {
						holder.icon.setBackgroundResource(R.drawable.epub);
					} else if (fileExtension.equalsIgnoreCase("xls")
							|| fileExtension.equalsIgnoreCase("xlsx")) {
						holder.icon
								.setBackgroundResource(R.drawable.excel_icon);
					} else if (fileExtension.equalsIgnoreCase("doc")
							|| fileExtension.equalsIgnoreCase("docx")) {
						holder.icon.setBackgroundResource(R.drawable.doc_icon);
					} else if (fileExtension.equalsIgnoreCase("ppt")
							|| fileExtension.equalsIgnoreCase("pptx")) {
						holder.icon.setBackgroundResource(R.drawable.ppt_icon);
					} else {
						Picasso.get().load(filePath)
								.into(holder.icon,new Callback(){
									@Override
									public void onSuccess() {

									}

									@Override
									public void onError(Exception e) {
									}
								});
					}
				}

			} else {

				// Not downloaded yet: blurred preview plus the download button
				holder.progressBar.setVisibility(View.GONE);
				// Both stay hidden for a null path; each branch below makes the download button
				// visible again.
				holder.thumbnail.setVisibility(View.GONE);
				if (filePath == null) {

				} else {

					if (fileExtension.equalsIgnoreCase("pdf")) {
						// The decoded type icon is blurred by blurBitmap and set as the image, not
						// the background, so a finished download can clear it later.
						holder.icon.setImageBitmap(blurBitmap(BitmapFactory
								.decodeResource(context.getResources(),
										R.drawable.pdf_icon)));
						holder.thumbnail.setVisibility(View.VISIBLE);
					} else if (fileExtension.equalsIgnoreCase("epub")) {
						holder.icon.setImageBitmap(blurBitmap(BitmapFactory
								.decodeResource(context.getResources(),
										R.drawable.epub)));
						holder.thumbnail.setVisibility(View.VISIBLE);
					} else if (fileExtension.equalsIgnoreCase("xls")
							|| fileExtension.equalsIgnoreCase("xlsx")) {
						holder.icon.setImageBitmap(blurBitmap(BitmapFactory
								.decodeResource(context.getResources(),
										R.drawable.excel_icon)));
						holder.thumbnail.setVisibility(View.VISIBLE);
					} else if (fileExtension.equalsIgnoreCase("doc")
							|| fileExtension.equalsIgnoreCase("docx")) {
						holder.icon.setImageBitmap(blurBitmap(BitmapFactory
								.decodeResource(context.getResources(),
										R.drawable.doc_icon)));
						holder.thumbnail.setVisibility(View.VISIBLE);
					} else if (fileExtension.equalsIgnoreCase("ppt")
							|| fileExtension.equalsIgnoreCase("pptx")) {
						holder.icon.setImageBitmap(blurBitmap(BitmapFactory
								.decodeResource(context.getResources(),
										R.drawable.ppt_icon)));
						holder.thumbnail.setVisibility(View.VISIBLE);
					} else {

						// Any other extension is loaded from the path as an image and blurred; the
						// download button appears only after the load ends either way, and a
						// failed load falls back to the doc icon.
						Picasso.get().load(filePath)
								.transform(new BlurTransformation(context, 20))
								.into(holder.icon,new Callback(){
									@Override
									public void onSuccess() {
										holder.thumbnail.setVisibility(View.VISIBLE);
									}

									@Override
									public void onError(Exception e) {
										holder.icon.setImageResource(R.drawable.doc_icon);
										holder.thumbnail.setVisibility(View.VISIBLE);
									}
								});

					}

				}

			}

		}

		return rowview;
	}

	class FileDownloadTask extends AsyncTask<String, String, String> {

		@Override
		public void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		public String doInBackground(String... aurl) {
			try {
				int count;
				// aurl[0] is the item's file path passed to execute; the URL is connected once for
				// the content length and opened again for the byte stream.
				URL url = new URL(aurl[0]);
				URLConnection conexion = url.openConnection();
				conexion.connect();

				int lenghtOfFile = conexion.getContentLength();

				File newRootDir = new File(
						Environment.getExternalStorageDirectory()
								+ "/MyClassBoard/ClassDiary/");

				// mkdirs also creates any missing parent folders.
				if (!newRootDir.exists()) {
					newRootDir.mkdirs();
				}

				// Same name rule as getView, built from this task's own URL.
				PathSplitter splitter = new PathSplitter(aurl[0], '/', '.');
				String fileName = splitter.getBaseName();
				String fileExtension = splitter.getExtension();
				if (fileName.contains(".")) {
					fileName = fileName.substring(0, fileName.indexOf("."));
				}

				fileName = fileName + "." + fileExtension;

				InputStream input = new BufferedInputStream(url.openStream());
				OutputStream output = new FileOutputStream(newRootDir + "/"
						+ fileName);
				// Copies in 1024-byte chunks, adding each read count to total for the percentage.
				byte data[] = new byte[1024];

				long total = 0;

				// The bar is fetched once; the tag check inside the loop skips updates after that
				// view starts showing another row.
				final ProgressBar progressBar = items.get(index)
						.getProgressBar();

				while ((count = input.read(data)) != -1) {
					total += count;
					// Percentage from bytes so far: 512 of 2048 gives 25. Content length is -1
					// when the server does not report it, so progress is shown only when positive.
					if (lenghtOfFile > 0 && Integer.valueOf(index).equals(progressBar.getTag())) {
					progressBar
							.setProgress((int) ((total * 100) / lenghtOfFile));

					// Secondary progress runs 5 points ahead of the main value, e.g. 25 and 30.
					progressBar
							.setSecondaryProgress(((int) ((total * 100) / lenghtOfFile)) + 5);
					}
					output.write(data, 0, count);
				}

				output.flush();
				output.close();
				input.close();

				// A non-null result is what onPostExecute treats as success.
				statusMessage = "Download has completed";
				return statusMessage;

			} catch (FileNotFoundException e) {
				e.printStackTrace();

				statusMessage = "File not found";
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Any caught failure returns null, which onPostExecute treats as a failed download.
			return null;
		}

		@Override
		public void onProgressUpdate(String... progress) {
			Log.d("ANDRO_ASYNC", progress[0]);
		}

		@Override
		public void onPostExecute(String unused) {

			// Only a completed download marks the row selected.
			FilePathModelClass model = items.get(index);
			// Marked before the tag check so the item shows as downloaded when its row is bound
			// again, even if its current view belongs to another item.
			if (unused != null) {
				items.get(index).setSelected(true);
			}
			// The icon's tag names the item the recycled row shows now; if it differs, these views
			// belong to another item and are left alone.
			if (!Integer.valueOf(index).equals(model.getSecondaryImage().getTag())) {
				return;
			}
			model.getProgressBar().setVisibility(View.GONE);
			// A failed download shows the download button again.
			if (unused == null) {
				model.getThumbnailView().setVisibility(View.VISIBLE);
				return;
			}

			String filePath = model.getFilePath();

			PathSplitter gf = new PathSplitter(filePath, '/', '.');

			// Assigns the adapter's shared fileExtension, not a local, so it changes what
			// openDownloadedFile would use next.
			fileExtension = gf.getExtension();

			if (filePath == null) {

			} else {

				// Clears the blurred bitmap set by getView so the type icon set as background
				// becomes visible.
				model.getSecondaryImage().setImageResource(
						android.R.color.transparent);

				if (fileExtension.equalsIgnoreCase("pdf")) {
					model.getSecondaryImage().setBackgroundResource(
							R.drawable.pdf_icon);

				} else if (fileExtension.equalsIgnoreCase("epub")) {
					model.getSecondaryImage().setBackgroundResource(
							R.drawable.epub);
				} else if (fileExtension.equalsIgnoreCase("xls")
						|| fileExtension.equalsIgnoreCase("xlsx")) {
					model.getSecondaryImage().setBackgroundResource(
							R.drawable.excel_icon);
				} else if (fileExtension.equalsIgnoreCase("doc")
						|| fileExtension.equalsIgnoreCase("docx")) {
					model.getSecondaryImage().setBackgroundResource(
							R.drawable.doc_icon);
				} else if (fileExtension.equalsIgnoreCase("ppt")
						|| fileExtension.equalsIgnoreCase("pptx")) {
					model.getSecondaryImage().setBackgroundResource(
							R.drawable.ppt_icon);
				} else {
					// Other types load the path itself as the image, now without blur.
					Picasso.get().load(filePath)

							.into(model.getSecondaryImage());
				}

			}

		}

		/**
		 * The field initialiser runs when the task is constructed, so each task keeps the row
		 * index current at that moment even if later taps change selectedIndex.
		 */
		private final int index = selectedIndex;

		public FileDownloadTask() {

		}
	}

	public void openDownloadedFile() {

		try {

			// Rebuilds the local name the same way as getView; a null fileName throws here and
			// ends in the outer toast.
			String fileName11 = fileName;
			if (fileName11.contains(".")) {
				fileName11 = fileName11.substring(0, fileName11.indexOf("."));
			}

			String localFileName = fileName11 + "." + fileExtension;

			String destinationPath = Environment.getExternalStorageDirectory()
					+ "/MyClassBoard/ClassDiary/" + localFileName;

			File file = new File(destinationPath);

			// The MIME type comes from the extension alone and is null when the extension is not
			// registered.
			String mimeType = android.webkit.MimeTypeMap.getSingleton()
					.getMimeTypeFromExtension(fileExtension);
			Intent newIntent = new Intent(Intent.ACTION_VIEW);

			// The authority must match a FileProvider declared for this package; getUriForFile
			// throws for a file outside its configured paths, which lands in the outer catch.
			Uri data = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);

			context.grantUriPermission(context.getPackageName() + ".fileprovider", data ,
					Intent.FLAG_GRANT_WRITE_URI_PERMISSION|Intent.FLAG_GRANT_READ_URI_PERMISSION);

			// FLAG_ACTIVITY_NEW_TASK lets the start work from a non-activity context; the read
			// grant lets the receiving app open the content URI.
			newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_GRANT_READ_URI_PERMISSION);
			newIntent.setDataAndType(data, mimeType);

			// Fails when no installed app handles the type, reported by two toasts.
			try {
				context.startActivity(newIntent);

			} catch (Exception ex) {
				Toast.makeText(context,
						"No handler for this type of file./ No file has found",
						2000).show();
				Toast.makeText(
						context,
						"Please download the file support App from Play store to view the file",
						3000).show();
			}
		} catch (Exception e) {
			Toast.makeText(
					context,
					"Please download the file support App from Play store to view the file./ No file has found",
					4000).show();
		}
	}
	public static Bitmap blurBitmap(Bitmap bitmap){

		// 3x3 weighted kernel, normalised by the divisor 64
		double[][] BlurK = new double[][] {  { 2.0, 4.0,  2.0 }, { 4.0, 8.0, 4.0 }, { 2.0, 4.0,  2.0 } };
		ConvolutionKernel convKernel = new ConvolutionKernel(3);
		convKernel.setMatrix(BlurK);

		convKernel.divisor = 64.0;
		convKernel.offset = 0.0;
		// The result of convolve replaces the argument and is returned.
		bitmap = ConvolutionKernel.convolve(bitmap, convKernel);

		return bitmap;
	}

	/**
	 * Sets the name openDownloadedFile reads, the same field the icon click writes.
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileExtension() {
		return fileExtension;
	}

	public void setFileExtension(String fileExtension) {
		this.fileExtension = fileExtension;
	}

	public ConnectivityManager getConnectivityManager() {
		return connectivityManager;
	}

	public void setConnectivityManager(ConnectivityManager connectivityManager) {
		this.connectivityManager = connectivityManager;
	}
}
