/*
 * Walks the external storage root for every file not hidden by a leading dot, wraps each in a
 * DownloadedFile, and shows them through FileAdapter in name order or newest first. The adapter
 * asks through the FileSelectionListener methods whether a path is selected and calls toggle when
 * a row is tapped. toggle keeps selectedPaths within the size cap, and also updates the title and
 * the visibility of the send item. Paths chosen by the caller earlier come in through an intent
 * extra and start out selected.
 */
package com.dalbenia.srigayatri.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.adapter.FileAdapter;
import app.listener.FileSelectionListener;
import app.listeners.DescendingValueComparator;
import app.listeners.FilePickerDialogClickListener;
import app.listeners.FilePickerDismissListener;
import app.model.DownloadedFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the files on the device storage; the user ticks up to a combined 50 MB (one file unless
 * ALLOW_MULTIPLE), and the chosen paths are returned with result code 100, as the gallery picker
 * does.
 */
public class FilePickerActivity extends AppCompatActivity implements FileSelectionListener {

    public ListView listView;
    public TextView noFilesView;
    /**
     * Filled once by loadFiles and then only reordered by sortFiles.
     */
    public ArrayList<DownloadedFile> files = new ArrayList<DownloadedFile>();
    /**
     * Holds absolute file paths, the same strings the adapter passes as ids.
     */
    public ArrayList<String> selectedPaths;
    public FileAdapter adapter;
    /**
     * Null until onCreateOptionsMenu runs, which is why toggle checks it first.
     */
    public MenuItem sendMenuItem;
    public boolean allowMultiple;
    /**
     * 0 sorts by name, 1 puts the newest files first.
     */
    public int sortMode = 0;

    /**
     * Static accessors that let code outside the class set the sort mode and re-sort an instance.
     */
    public static void setSortMode(FilePickerActivity activity, int sortMode) {
        activity.sortMode = sortMode;
    }

    public static void sortFiles(FilePickerActivity activity) {
        activity.sortFiles();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_picker);
        listView = findViewById(R.id.list_files);
        noFilesView = findViewById(R.id.txv_no_files);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Tap File to Select");

        allowMultiple = getIntent().getBooleanExtra("ALLOW_MULTIPLE", false);
        selectedPaths = new ArrayList<String>();
        // Pre-selected paths are added without being checked against the size cap.
        ArrayList<String> alreadySelected = getIntent().getStringArrayListExtra("AlreadySelectedFilePaths");
        if (alreadySelected != null)
            selectedPaths.addAll(alreadySelected);

        loadFiles();
    }

    public final void loadFiles() {
        files.clear();
        collectFiles(Environment.getExternalStorageDirectory());

        // The adapter is built over the same list, so sortFiles only has to reorder it and notify.
        adapter = new FileAdapter(this, files, this);
        listView.setAdapter(adapter);
        sortFiles();
    }

    // Walks the folder tree; hidden files and folders are left out.
    public final void collectFiles(File folder) {
        // listFiles returns null for a folder that cannot be read, and such a folder is skipped.
        File[] children = folder.listFiles();
        if (children == null)
            return;
        for (File child : children) {
            // A hidden folder is skipped with everything below it.
            if (child.getName().startsWith("."))
                continue;
            if (child.isDirectory()) {
                collectFiles(child);
            } else {
                String name = child.getName();
                DownloadedFile file = new DownloadedFile();
                file.setFileName(name);
                file.setUrl(child.getAbsolutePath());
                // FileAdapter shows length as the date in seconds, lastModified as the size in
                // bytes and localPath as the type (the extension).
                file.setLength(child.lastModified() / 1000L);
                file.setLastModified(child.length());
                // The type is the text after the last dot: "report.final.pdf" gives "pdf", while
                // "README" and "archive." both give "".
                file.setLocalPath(name.contains(".") ? name.substring(name.lastIndexOf(".") + 1) : "");
                files.add(file);
            }
        }
    }

    public final void sortFiles() {
        if (sortMode == 1)
            Collections.sort(files, new DescendingValueComparator(this));
        else
            Collections.sort(files);
        adapter.notifyDataSetChanged();

        if (files.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            noFilesView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            noFilesView.setVisibility(View.VISIBLE);
        }
    }

    // Adds the sizes (in KB) of all selected files to the given size
    public final long calculateTotalSize(long size) {
        long totalSize = size;
        for (String path : selectedPaths)
            totalSize = totalSize + new File(path).length() / 1024;
        return totalSize;
    }

    @Override
    public boolean isSelected(String id) {
        return selectedPaths.contains(id);
    }

    @Override
    public void toggle(String id) {
        if (selectedPaths.contains(id)) {
            selectedPaths.remove(id);
        } else {
            // In single mode the old choice is cleared before the size check, so a rejected file
            // leaves nothing selected.
            if (!allowMultiple)
                selectedPaths.clear();
            // Combined selection may not exceed 51200 KB (50 MB)
            if (calculateTotalSize(new File(id).length() / 1024) > 51200) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Error");
                builder.setMessage(getResources().getString(R.string.size_limit));
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new FilePickerDismissListener(this));
                builder.create().show();
            } else {
                selectedPaths.add(id);
            }
        }

        if (selectedPaths.size() >= 1)
            getSupportActionBar().setTitle(selectedPaths.size() + " Selected");
        else
            getSupportActionBar().setTitle("Tap File to Select");
        if (sendMenuItem != null)
            sendMenuItem.setVisible(selectedPaths.size() >= 1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.file_picker_menu, menu);
        sendMenuItem = menu.findItem(R.id.send_ok);
        sendMenuItem.setVisible(selectedPaths.size() >= 1);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.action_sort) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Sort by");
            // The list indexes, 0 for Name and 1 for Date, match the sortMode values, so the
            // current mode is shown checked.
            builder.setSingleChoiceItems(new String[]{"Name", "Date"}, sortMode, null);
            builder.setPositiveButton("OK", new FilePickerDialogClickListener(this));
            builder.create().show();
            return true;
        } else if (id == R.id.send_ok) {
            if (selectedPaths.size() > 0) {
                Intent intent = new Intent();
                // The caller reads the paths from the "FilePaths" extra.
                intent.putStringArrayListExtra("FilePaths", selectedPaths);
                setResult(100, intent);
                finish();
            } else {
                Toast.makeText(getApplicationContext(), "Select at least one file", Toast.LENGTH_LONG).show();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
