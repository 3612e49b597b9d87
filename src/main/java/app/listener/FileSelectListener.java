package app.listener;

import java.util.ArrayList;

/**
 * Receives the paths of the files the user picked (camera, gallery or documents).
 */
public interface FileSelectListener {

    public void onFilesSelected(ArrayList<String> filePaths);
}
