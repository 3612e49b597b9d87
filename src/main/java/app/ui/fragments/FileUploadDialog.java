/*
 * Bottom sheet that offers three ways to choose files: camera, gallery or document picker. The
 * caller supplies the paths already chosen, whether multiple selection is allowed, and a
 * FileSelectListener, and the static accessors hand these and the context out again. onCreateView
 * inflates the sheet, and onActivityCreated captures the activity and application context and
 * wires the three options to onClick. onClick dismisses the sheet, then either starts an
 * RxImagePicker camera request or launches a picker activity for a result.
 */
package app.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.listener.FileSelectListener;

import com.dalbenia.srigayatri.activity.FilePickerActivity;
import com.dalbenia.srigayatri.activity.GalleryAlbumsActivity;
import com.dalbenia.srigayatri.activity.R;
import com.mlsdev.rximagepicker.RxImagePicker;
import com.mlsdev.rximagepicker.Sources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class FileUploadDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements View.OnClickListener
{
    public FileSelectListener listener;
    public boolean allowMultiple;
    /**
     * Paths chosen earlier; only the document option forwards them, and the gallery intent does
     * not carry them.
     */
    public ArrayList<String> selectedPaths;
    /**
     * Application context set in onActivityCreated, so it is null until then; the picker intents
     * and the camera request use it.
     */
    public Context context;
    public Activity activity;

    public FileUploadDialog(ArrayList<String> selectedPaths, boolean allowMultiple, FileSelectListener listener)
    {
        this.selectedPaths = selectedPaths;
        this.allowMultiple = allowMultiple;
        this.listener = listener;
    }

    // Accessors used by helper classes of this dialog
    public static Context contextOf(FileUploadDialog dialog) {
        return dialog.context;
    }

    public static byte[] readAllBytesOf(FileUploadDialog dialog, InputStream inputStream) throws IOException {
        return dialog.readAllBytes(inputStream);
    }

    public static ArrayList<String> selectedPathsOf(FileUploadDialog dialog) {
        return dialog.selectedPaths;
    }

    public static byte[] readBytes(FileUploadDialog dialog, InputStream inputStream) throws IOException {
        return dialog.readAllBytes(inputStream);
    }

    public static FileSelectListener listenerOf(FileUploadDialog dialog) {
        return dialog.listener;
    }


    /**
     * Reads in 1024-byte chunks until read returns -1, so a 2500-byte stream takes reads of 1024,
     * 1024 and 452 bytes, and an empty stream yields a zero-length array. The stream is not closed
     * here, so the caller keeps ownership of it.
     */
    public final byte[] readAllBytes(InputStream inputStream) throws IOException {
        final int bufLen = 1024;
        byte[] buf = new byte[bufLen];
        byte[] readAllBytes;
        int readLen;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        while ((readLen = inputStream.read(buf)) != -1)
            outputStream.write(buf, 0, readLen);

        readAllBytes = outputStream.toByteArray();
        return readAllBytes;
    }


    /**
     * Needs the view from onCreateView to exist, since getView is dereferenced; all three options
     * share this fragment as listener and onClick tells them apart by id.
     */
    public final void bindClickListeners()
    {

        TextView txvCamera = getView().findViewById(R.id.txv_camera);
        TextView txvGallery = getView().findViewById(R.id.txv_gallery);
        TextView txvChooseDocument = getView().findViewById(R.id.txv_document);

        txvCamera.setOnClickListener(this);
        txvGallery.setOnClickListener(this);
        txvChooseDocument.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        ((View) getView().getParent()).setBackgroundColor(Color.TRANSPARENT);

        activity = getActivity();

        context = activity.getApplicationContext();

        bindClickListeners();

    }

    @Override
    public void onClick(View view)
    {
        this.dismiss();
        Intent mIntent;

        if(view.getId() == R.id.txv_camera)
        {
            // The camera path needs no intent, so it subscribes with an ImageSaveConsumer bound to
            // this dialog and returns before the shared extras are added.
            RxImagePicker.with(context).requestImage(Sources.CAMERA).subscribe(new ImageSaveConsumer(this));
            return;
        }
        else
        if(view.getId() == R.id.txv_gallery)
        {
            mIntent = new Intent(context, GalleryAlbumsActivity.class);
        }
        else
        if(view.getId() == R.id.txv_document)
        {
            mIntent = new Intent(context, FilePickerActivity.class);
            mIntent.putStringArrayListExtra("AlreadySelectedFilePaths", selectedPaths);
        }
        else
        {
            return;
        }

        // Only the gallery and document branches reach this point; request code 100 marks the
        // result when it comes back to this fragment.
        mIntent.putExtra("ALLOW_MULTIPLE", allowMultiple);
        startActivityForResult(mIntent, 100);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_file_upload_dialog, container, false);
    }

}
