/*
 * Static helpers with no shared state. Most of them turn a content or file Uri into a filesystem
 * path by reading the MediaStore "_data" column. The rest show dialogs, hide the keyboard, linkify
 * text, validate input strings and blur a bitmap. Path resolution runs as a chain of fallbacks.
 * getPath reads "_data" directly and, when the last path segment has no dot, hands off to
 * getRealPath. getRealPath dispatches document Uris by provider authority and, on any exception,
 * retries through getImagePath. getImagePath falls back to getContentPath, which ends in
 * getPathFromUri and queryDataPath.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.util.Linkify;
import android.util.Log;
import android.util.Patterns;
import android.view.ContextThemeWrapper;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbenia.srigayatri.activity.R;

import java.util.regex.Pattern;

public class AppUtils {
    /**
     * Builds a 3x3 kernel weighted toward the centre (8 in the middle, 4 at the edges, 2 at the
     * corners) and runs ConvolutionKernel.convolve. convolve only writes interior pixels, so the
     * one-pixel border of the returned bitmap keeps the new bitmap's initial contents.
     */
    public static Bitmap blurBitmap(Bitmap bitmap) {
        double[][] kernel = {new double[]{2.0d, 4.0d, 2.0d}, new double[]{4.0d, 8.0d, 4.0d}, new double[]{2.0d, 4.0d, 2.0d}};
        ConvolutionKernel convolutionKernel = new ConvolutionKernel(3);
        convolutionKernel.setMatrix(kernel);
        // Offset 0 replaces the constructor's default of 1, so nothing is added to a channel after
        // dividing.
        convolutionKernel.divisor = 64.0d;
        convolutionKernel.offset = 0.0d;
        return ConvolutionKernel.convolve(bitmap, convolutionKernel);
    }

    /**
     * On API 19+ document Uris, takes the id after ":" (for "image:42", "42") and looks up that
     * row's "_data" in the external images table. Any other Uri, or an empty result, goes to
     * getContentPath.
     */
    public static String getImagePath(Context context, Uri uri) {
        String path = null;
        Cursor cursor = null;
        try {
            if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
                String id = DocumentsContract.getDocumentId(uri).split(":")[1];
                String[] projection = {"_data"};
                cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "_id=?", new String[]{id}, null);
                int columnIndex = cursor.getColumnIndex(projection[0]);
                if (cursor.moveToFirst()) {
                    path = cursor.getString(columnIndex);
                }
            }
        } catch (Exception e) {
            // Any failure here, such as a document id without ":" or a null cursor, is logged and
            // shown as a toast, and the method still continues to the fallback below.
            e.printStackTrace();
            Toast.makeText(context, "File not supported!!", Toast.LENGTH_SHORT).show();
        }
        if (path == null || path.length() == 0) {
            path = getContentPath(context, uri);
        }
        // The cursor is closed only after the try/catch, so it is released even when reading from
        // it threw.
        if (cursor != null) {
            cursor.close();
        }
        return path;
    }

    /**
     * Reads "_data" for the Uri itself and falls back to the Uri's own path when there is no
     * cursor, the query throws, or the value is empty.
     */
    public static String getPath(Context context, Uri uri)
    {
        String path = null;
        try {
            String[] projection = new String[]{"_data"};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor == null) {
                path = uri.getPath();
            } else {
                cursor.moveToFirst();
                path = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: "/storage/emulated/0/DCIM/a.jpg" is returned as is, while a path ending in
        // "image:42" has no dot in its last segment and is resolved through getRealPath.
        if (path == null || path.isEmpty()) {
            path = uri.getPath();
        }
        // A file name without an extension falls back to resolving the document path
        return path.substring(path.lastIndexOf("/") + 1).indexOf(".") < 0 ? getRealPath(context, uri) : path;
    }

    /**
     * Shows a titleless, themed dialog from the network_error_dialog layout whose OK text
     * dismisses it and finishes the calling activity. Pressing back only cancels the dialog and
     * leaves the activity running.
     */
    public static void showNetworkErrorDialog(Activity activity) {
        Dialog dialog = new Dialog(new ContextThemeWrapper(activity, R.style.MyDialogTheme));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.network_error_dialog);
        dialog.setCancelable(true);
        ((TextView) dialog.findViewById(R.id.txv_ok)).setOnClickListener(new DismissAndFinishListener2(dialog, activity));
        dialog.show();
    }

    /**
     * For content Uris, replaces the Uri with the parsed "_data" value when one exists and returns
     * its path component. Other schemes return the Uri's own path, so a file Uri for
     * "/sdcard/a.jpg" yields "/sdcard/a.jpg".
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri.getScheme().compareTo("content") == 0) {
            String data = queryDataPath(context, uri);
            if (data != null) {
                uri = Uri.parse(data);
            }
        }
        return uri.getPath();
    }

    /** The "_data" value of the uri's first row, or null when there is no row, column or value. */
    public static String queryDataPath(Context context, Uri uri) {
        // A null projection returns all columns, so getColumnIndex yields -1 when the provider has
        // no "_data" column, and the check below turns that into null.
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            int columnIndex = cursor.getColumnIndex("_data");
            return columnIndex >= 0 && cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns the first row's "_data" for the Uri. A null cursor, missing column, empty result or
     * empty string all go to getPathFromUri, which queries the same Uri again with all columns.
     */
    public static String getContentPath(Context context, Uri uri)
    {
        String[] projection = {"_data"};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        String path = null;
        if (cursor == null) {
            path = getPathFromUri(context, uri);
        } else {
            int columnIndexOrThrow = cursor.getColumnIndex(projection[0]);
            if (columnIndexOrThrow >= 0 && cursor.moveToFirst()) {
                path = cursor.getString(columnIndexOrThrow);
            }
        }
        return path == null || path.length() == 0 ? getPathFromUri(context, uri) : path;
    }

    /**
     * Resolves by Uri kind. Below API 19 it returns null. Document Uris are decoded by provider
     * authority, other content Uris go through getDataColumn, and file Uris give their path. Any
     * exception on the way is logged and retried through getImagePath.
     */
    public static String getRealPath(Context context, Uri uri)
    {
        Uri contentUri;
        boolean isKitKat = Build.VERSION.SDK_INT >= 19;
        try {
            if (Build.VERSION.SDK_INT < 19) {
                return null;
            }
            if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
                if (isExternalStorageDocument(uri)) {
                    String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                    // Only the primary volume maps to a path, e.g. id "primary:DCIM/a.jpg" becomes
                    // the external storage directory plus "/DCIM/a.jpg". Ids for other volumes
                    // give null.
                    if ("primary".equalsIgnoreCase(parts[0])) {
                        return Environment.getExternalStorageDirectory() + "/" + parts[1];
                    }
                    return null;
                } else if (isDownloadsDocument(uri)) {
                    // The downloads document id is parsed as a long and appended to the public
                    // downloads content Uri. A non-numeric id throws NumberFormatException, which
                    // lands in the catch below.
                    return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(DocumentsContract.getDocumentId(uri)).longValue()), null, null);
                } else {
                    if (isMediaDocument(uri)) {
                        // Media ids have the form "type:rowId", e.g. "video:7" selects the
                        // external video table and queries _id=7.
                        String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                        String type = parts[0];
                        if ("image".equals(type)) {
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        } else if ("video".equals(type)) {
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        } else {
                            contentUri = "audio".equals(type) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : null;
                        }
                        return getDataColumn(context, contentUri, "_id=?", new String[]{parts[1]});
                    }
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                // Non-document content Uris are queried directly for "_data".
                return getDataColumn(context, uri, null, null);
            } else {
                if ("file".equalsIgnoreCase(uri.getScheme())) {
                    return uri.getPath();
                }
            }
            // Reached for document Uris from other providers and for schemes other than content
            // and file.
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return getImagePath(context, uri);
        }
    }

    /**
     * Returns the "_data" string of the first row matching the selection, or null when there is no
     * cursor or no row. getColumnIndexOrThrow throws IllegalArgumentException if the column is
     * absent, and the finally block closes the cursor on every path.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {"_data"};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Authority checks used by getRealPath to choose how a document id is decoded.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Hides the soft keyboard for the focused view. With no focused view, getCurrentFocus returns
     * null, and the resulting exception is caught and logged, so nothing else happens.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService( "input_method" );
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        catch (Exception e) {
            Log.e("KeyBoardUtil", e.toString(), e);
        }
    }

    public static void linkifyMentions(TextView tv, String text) {
        Pattern pattern = Pattern.compile("@([A-Za-z0-9_-]+)");
        MentionTransformFilter mentionTransformFilter = new MentionTransformFilter();
        if (text.contains("http")) {
            Linkify.addLinks(tv, Linkify.WEB_URLS);
        }
        Linkify.addLinks(tv, pattern, "http", null, mentionTransformFilter);
    }

    /**
     * Shows a cancelable dialog whose OK button cancels it. It matches showAlertDialog apart from
     * accepting any Context and using a different listener class.
     */
    public static void showMessageDialog(Context context, String title, String message) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton("OK", new AlertCancelListener());
        builder.create().show();
    }

    public static void showAlertDialog(Activity activity, String title, String msg) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setCancelable(true);
        builder.setPositiveButton("OK", new DialogCancelListener());
        builder.create().show();
    }

    /**
     * Each validator below returns false for null. This one matches Android's built-in email
     * address pattern against the whole text.
     */
    public static final boolean isValidEmail(CharSequence text) {
        if (text == null) {
            return false;
        }
        return Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /**
     * Requires one or more ASCII letters and nothing else, so "" and "Ram1" are both false.
     */
    public static final boolean isAlphabetic(CharSequence text) {
        if (text == null) {
            return false;
        }
        return Pattern.compile("^[a-zA-Z]+$").matcher(text).matches();
    }

    /**
     * Allows one or more ASCII letters, digits or the symbols @$_#!*()^; a space or "-" anywhere
     * makes it false.
     */
    public static final boolean isAlphanumericSymbols(CharSequence text) {
        if (text == null) {
            return false;
        }
        return Pattern.compile("^[a-zA-Z0-9@$_#!*()^]+$").matcher(text).matches();
    }

    /**
     * ASCII digits only, at least one; leading zeros pass, so "0123" is true.
     */
    public static final boolean isNumeric(CharSequence text) {
        if (text == null) {
            return false;
        }
        return Pattern.compile("^[0-9]+$").matcher(text).matches();
    }

    /**
     * Checks length only, so "abcdefghij" passes as readily as "9876543210".
     */
    public static final boolean hasTenCharacters(CharSequence csq) {
        if (csq == null) {
            return false;
        }
        return csq.length() == 10;
    }
}
