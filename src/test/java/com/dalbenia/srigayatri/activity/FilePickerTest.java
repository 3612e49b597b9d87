/*
 * Drives the two upload pickers under Robolectric: a gallery flow that goes from an album grid to
 * an image grid and returns the chosen path to the album screen, and a document picker that lists
 * files written to external storage. The Gallery provider is registered under the MediaStore
 * authority "media", so the activities' image queries reach it. Its rows carry the photo path that
 * setUp writes into a static field, so setUp must finish before any activity is built. The helper
 * file() creates real files on disk, and tap() finds a file's row by its absolute path.
 */
package com.dalbenia.srigayatri.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTestSupport;

/** Job 65: picking images (device gallery) and documents (device storage) for an upload. */
@RunWith(RobolectricTestRunner.class)
public class FilePickerTest {

    /**
     * Recreated in setUp for each test; its absolute path is the value the gallery flow must hand
     * back.
     */
    private File photo;

    /** The device's image gallery: one album "Camera" with one photo. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; setUp assigns it before
         * registration so every row carries the current photo's path.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * A query with no selection arguments, or whose first argument is "Camera", gets one row
         * (bucket "7", id 1, "Camera", a fixed date taken, the photo path); any other first
         * argument gets an empty cursor. So the album list shows one album, and the image list of
         * that album shows one image.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.DATA});
            if (args == null || "Camera".equals(args[0])) c.addRow(new Object[]{"7", 1, "Camera", 1700000000000L, path});
            return c;
        }

        /**
         * The pickers only read, so the remaining operations do nothing and return null or zero.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        photo = file("DCIM/Camera/IMG_1.jpg");
        Gallery.path = photo.getAbsolutePath();
        // "media" is MediaStore's authority, so queries on MediaStore image URIs land in Gallery
        // rather than the platform provider.
        Robolectric.setupContentProvider(Gallery.class, "media");
    }

    @Test
    public void galleryImageChosenInAlbumReturnsItsPath() {
        // ALLOW_MULTIPLE is true here, so the image screen keeps a selection that the send_ok item
        // returns as a list.
        Intent start = new Intent(AppTestSupport.app(), GalleryAlbumsActivity.class).putExtra("ALLOW_MULTIPLE", true);
        GalleryAlbumsActivity albums = Robolectric.buildActivity(GalleryAlbumsActivity.class, start).setup().get();
        GridView albumGrid = albums.gridView;
        assertEquals(1, albumGrid.getAdapter().getCount());
        albumGrid.performItemClick(albumGrid.getAdapter().getView(0, null, albumGrid), 0, 0);
        // Clicking the only album starts the image screen; that started intent is reused below to
        // build it with the BUCKET_NAME extra.
        Intent albumIntent = shadowOf(albums).getNextStartedActivity();
        assertEquals("Camera", albumIntent.getStringExtra("BUCKET_NAME"));

        GalleryAlbumImagesActivity images = Robolectric.buildActivity(GalleryAlbumImagesActivity.class, albumIntent).setup().get();
        // Asking for the options menu makes the activity build it, so send_ok exists when it is
        // clicked below.
        shadowOf(images).getOptionsMenu();
        GridView grid = images.gridView;
        View tile = grid.getAdapter().getView(0, null, grid);
        grid.performItemClick(tile, 0, 0);
        // The tick overlay on the tapped tile is the visible sign that the image is selected.
        assertEquals(View.VISIBLE, tile.findViewById(R.id.tick_mark_layout).getVisibility());
        shadowOf(images).clickMenuItem(R.id.send_ok);
        assertEquals(100, shadowOf(images).getResultCode());

        // Robolectric does not route results between activities, so the image screen's result is
        // handed to the album screen by hand; the album screen then finishes with the path under
        // "FilePaths".
        shadowOf(albums).receiveResult(albumIntent, 100, shadowOf(images).getResultIntent());
        assertTrue(albums.isFinishing());
        assertEquals(photo.getAbsolutePath(), shadowOf(albums).getResultIntent().getStringArrayListExtra("FilePaths").get(0));
    }

    /**
     * With ALLOW_MULTIPLE false, a second tap replaces the first choice: one path stays selected,
     * and it is the later file, marks.xls.
     */
    @Test
    public void documentPickerKeepsOneFileUnlessMultipleAllowed() throws Exception {
        File notes = file("Documents/notes.pdf");
        File sheet = file("Documents/marks.xls");
        Intent start = new Intent(AppTestSupport.app(), FilePickerActivity.class).putExtra("ALLOW_MULTIPLE", false)
                .putStringArrayListExtra("AlreadySelectedFilePaths", new ArrayList<>());
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, start).setup().get();
        // A lower bound rather than an exact count, because the test only needs both created files
        // to appear in the listing.
        assertTrue(picker.files.size() >= 2);

        tap(picker, notes);
        tap(picker, sheet);
        assertEquals(1, picker.selectedPaths.size());
        shadowOf(picker).clickMenuItem(R.id.send_ok);
        assertEquals(100, shadowOf(picker).getResultCode());
        assertEquals(sheet.getAbsolutePath(), shadowOf(picker).getResultIntent().getStringArrayListExtra("FilePaths").get(0));
    }

    /** Taps the picker's row of that file. */
    private static void tap(FilePickerActivity picker, File file) {
        // Builds a fresh row view for each matching index and clicks its rl_main view, which fires
        // that row's click handler. A file missing from picker.files is silently not tapped.
        for (int i = 0; i < picker.files.size(); i++)
            if (picker.files.get(i).getUrl().equals(file.getAbsolutePath()))
                picker.adapter.getView(i, null, picker.listView).findViewById(R.id.rl_main).performClick();
    }

    /**
     * Creates any missing parent directories and writes three bytes, so the file exists with a
     * non-zero size. An existing file at that path is overwritten.
     */
    private static File file(String name) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3});
        }
        return f;
    }
}
