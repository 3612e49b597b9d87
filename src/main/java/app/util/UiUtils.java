/*
 * Static helpers for Android screens: they format and mask text, pull YouTube video IDs and
 * thumbnail URLs, show dialogs, read device and network state, set up the rich-text editor
 * toolbar, and build size-chart tables in code. The five populate*Table methods and
 * populateFootSizeTable follow one pattern. On a non-empty list they append a bold label row and
 * then one row per entry, built with createLabelCell and createTableCell, and they switch
 * visibility between the table container and the error text. Each then shows the size dialog if it
 * is not already showing. Every cell and header builder loads the Roboto asset through
 * getRobotoTypeface, and getPreferences and fillServicePlaceholders open the same private
 * preferences file because they pass the same name.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.model.ItemSize;
import app.model.PinaforeSize;
import app.model.ShirtSize;
import app.model.ShoeSize;
import app.model.ShoeSizeGroup;
import app.model.SkirtSize;
import app.model.SchoolStoreItemGroup;
import app.model.SchoolStoreItemSection;
import app.model.PantsSize;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolbar.IARE_Toolbar;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentCenter;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentLeft;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentRight;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_At;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_BackgroundColor;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Bold;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_FontColor;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_FontSize;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Hr;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Image;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Italic;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Link;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_ListBullet;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_ListNumber;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Quote;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Strikethrough;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Subscript;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Superscript;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Underline;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.model.SchoolStoreItemsModelClass;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Every method is static and is called through the class name; no instance is ever created here.
 */
public class UiUtils {

    public static ArrayList<String> sizeLabels = new ArrayList<>();
    public static ArrayList<String> sizeValues = new ArrayList<>();
    public static ArrayList<String> notes = new ArrayList<>();
    public static ArrayList<String> headers = new ArrayList<>();


    /**
     * Returns color from resources using the correct API based on SDK version
     */
    public static int getColorCompat(Context context, int resId) {
        // From API 23 the theme-aware overload is used, so colours that refer to theme attributes
        // resolve against the context's theme; older devices fall back to the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getResources().getColor(resId, context.getTheme());
        } else {
            return context.getResources().getColor(resId);
        }
    }
    static public void toTitleCase(TextView textView, String str) {
        // Splits on single spaces only, so a run of spaces yields empty words, which pass through
        // unchanged and keep the spacing. A null str throws before anything is set.
        String stringArray[] = str.split(" ");
        StringBuilder result = new StringBuilder();
        for (String text : stringArray) {
            // One-character words are left as they are, while longer words get an upper-case first
            // letter and a lower-cased rest. Example: "hELLO a wORLD" becomes "Hello a World ".
            if (text.length() > 1) {
                text = (text.substring(0, 1)).toUpperCase() +
                        (text.substring(1).toLowerCase());
            }
            // A space follows every word, including the last, so the text set on the view always
            // ends with a trailing space.
            result.append(text + " ");
        }
        textView.setText(result.toString());
    }

    public static String getYoutubeVideoId(String youtubeUrl) {
        // Stays empty when the URL matches none of the known forms or when any step throws; a null
        // URL throws inside the try and so also returns "".
        String video_id = "";
        try {
            if (youtubeUrl.contains("v=")) {
                String[] spearatedSlash = youtubeUrl.split("v=");
                if (spearatedSlash.length > 1) {
                    video_id = spearatedSlash[1];
                }
            } else if (youtubeUrl.startsWith("https://youtu.be/")) {
                // Each substring offset equals the length of the prefix just matched, so only the
                // text after that prefix remains; the branches below follow the same rule with
                // their own prefixes.
                video_id = youtubeUrl.substring(17);
            } else if (youtubeUrl.startsWith("https://www.youtube.com/embed/")) {
                video_id = youtubeUrl.substring(30);
            } else if (youtubeUrl.startsWith("http://www.youtube.com/user/IngridMichaelsonVEVO#p/a/u/1/")) {
                video_id = youtubeUrl.substring(57);
            } else if (youtubeUrl.startsWith("http://www.youtube.com/v/")) {
                video_id = youtubeUrl.substring(25);
            }

            // The three cuts each keep the text before the first &, # or ?, so together they leave
            // the part before whichever of those comes first; "abc123?t=5" from a short link
            // becomes "abc123".
            if (video_id.contains("&")) {
                int firstIndex = video_id.indexOf("&");
                video_id = video_id.substring(0, firstIndex);
            }
            if (video_id.contains("#")) {
                int firstIndex = video_id.indexOf("#");
                video_id = video_id.substring(0, firstIndex);
            }
            if (video_id.contains("?")) {
                int firstIndex = video_id.indexOf("?");
                video_id = video_id.substring(0, firstIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return video_id;
    }

    public static String getYoutubeThumbnail(String youtubeURL) {
        String urlString = "";
        // Takes the same extraction steps as getYoutubeVideoId, so the two methods return matching
        // IDs only while their branches and cuts stay identical.
        String VIDEO_ID = "";

        try {


            if (youtubeURL.contains("v=")) {
                String[] spearatedSlash = youtubeURL.split("v=");
                if (spearatedSlash.length > 1) {
                    VIDEO_ID = spearatedSlash[1];
                }
            } else if (youtubeURL.startsWith("https://youtu.be/")) {
                VIDEO_ID = youtubeURL.substring(17);
            } else if (youtubeURL.startsWith("https://www.youtube.com/embed/")) {
                VIDEO_ID = youtubeURL.substring(30);
            } else if (youtubeURL.startsWith("http://www.youtube.com/user/IngridMichaelsonVEVO#p/a/u/1/")) {
                VIDEO_ID = youtubeURL.substring(57);
            } else if (youtubeURL.startsWith("http://www.youtube.com/v/")) {
                VIDEO_ID = youtubeURL.substring(25);
            }

            if (VIDEO_ID.contains("&")) {
                int firstIndex = VIDEO_ID.indexOf("&");
                VIDEO_ID = VIDEO_ID.substring(0, firstIndex);
            }
            if (VIDEO_ID.contains("#")) {
                int firstIndex = VIDEO_ID.indexOf("#");
                VIDEO_ID = VIDEO_ID.substring(0, firstIndex);
            }
            if (VIDEO_ID.contains("?")) {
                int firstIndex = VIDEO_ID.indexOf("?");
                VIDEO_ID = VIDEO_ID.substring(0, firstIndex);
            }


        } catch (Exception e) {
            e.printStackTrace();

        }

        // Built after the try, so an unrecognised or null input still produces this address, with
        // an empty ID segment.
        urlString = "https://img.youtube.com/vi/" + VIDEO_ID + "/default.jpg";
        return urlString;
    }


    public static String maskEmail(String email) {
        if (email.contains("@")) {
            String[] splitEmail = email.split("@");
            // Local parts of two characters or fewer come back unchanged, as do strings without
            // any @.
            if (splitEmail[0].length() > 2) {
                // Taking the first two characters of the whole email is the same as taking them
                // from the local part, because that part is known here to be longer than two
                // characters.
                String nameAfterMask = email.substring(0, 2);
                for (int i = 2; i < splitEmail[0].length(); i++) {
                    nameAfterMask += "X";
                }
                // When nothing follows the @, split drops the empty trailing piece, so "abc@"
                // returns "abX" with no @ at all.
                if (splitEmail.length > 1) {
                    nameAfterMask = nameAfterMask + "@" + splitEmail[1];
                }
                return nameAfterMask;
            } else {
                return email;
            }
        } else {
            return email;
        }
    }
    /**
     * Registers the editor items on the toolbar in a fixed order, and that order is the order in
     * which they are added. Returns the image item even when hideImage leaves it off the
     * toolbar, so callers always get a non-null reference.
     */
    public static ARE_ToolItem_Image setupEditorToolbar(IARE_Toolbar editorToolbar, AREditText mAREditText,
                                                        boolean hideImage) {
        // Add all the plugins you need
        ARE_ToolItem_Bold bold = new ARE_ToolItem_Bold();
        // Each item is a fresh object per call, so two editors set up through this method never
        // share toolbar items.
        ARE_ToolItem_Italic italic = new ARE_ToolItem_Italic();
        ARE_ToolItem_Underline underline = new ARE_ToolItem_Underline();
        ARE_ToolItem_Strikethrough strikethrough = new ARE_ToolItem_Strikethrough();
        ARE_ToolItem_FontSize fontSize = new ARE_ToolItem_FontSize();
        ARE_ToolItem_FontColor colorFore = new ARE_ToolItem_FontColor();
        ARE_ToolItem_BackgroundColor colorBg = new ARE_ToolItem_BackgroundColor();
        ARE_ToolItem_Quote quote = new ARE_ToolItem_Quote();
        ARE_ToolItem_ListNumber listNumber = new ARE_ToolItem_ListNumber();
        ARE_ToolItem_ListBullet listBullet = new ARE_ToolItem_ListBullet();
        ARE_ToolItem_Hr hr = new ARE_ToolItem_Hr();
        ARE_ToolItem_Link link = new ARE_ToolItem_Link();
        ARE_ToolItem_Subscript subscript = new ARE_ToolItem_Subscript();
        ARE_ToolItem_Superscript superscript = new ARE_ToolItem_Superscript();
        ARE_ToolItem_AlignmentLeft left = new ARE_ToolItem_AlignmentLeft();
        ARE_ToolItem_AlignmentCenter center = new ARE_ToolItem_AlignmentCenter();
        ARE_ToolItem_AlignmentRight right = new ARE_ToolItem_AlignmentRight();
        ARE_ToolItem_Image image = new ARE_ToolItem_Image();
        ARE_ToolItem_At at = new ARE_ToolItem_At();

        editorToolbar.addToolbarItem(bold);
        editorToolbar.addToolbarItem(italic);
        editorToolbar.addToolbarItem(underline);
        editorToolbar.addToolbarItem(strikethrough);
        editorToolbar.addToolbarItem(fontSize);
        editorToolbar.addToolbarItem(colorFore);
        editorToolbar.addToolbarItem(colorBg);
        editorToolbar.addToolbarItem(quote);
        editorToolbar.addToolbarItem(listNumber);
        editorToolbar.addToolbarItem(listBullet);
        editorToolbar.addToolbarItem(hr);
        editorToolbar.addToolbarItem(link);
        editorToolbar.addToolbarItem(subscript);
        editorToolbar.addToolbarItem(superscript);
        editorToolbar.addToolbarItem(left);
        editorToolbar.addToolbarItem(center);
        editorToolbar.addToolbarItem(right);
        // Only the image item is optional. The mention item is still added last either way.
        if (!hideImage) {
            editorToolbar.addToolbarItem(image);
        }
        editorToolbar.addToolbarItem(at);

        // The editor is given the toolbar only after every item has been added to it.
        mAREditText.setToolbar(editorToolbar);
        // Image insertion in the editor goes through ImageUploader, whether or not the image item
        // was put on the toolbar.
        mAREditText.setImageStrategy(new ImageUploader());

        return image;
    }

    //get Device iD
    @SuppressLint("NewApi")
    public static String getDeviceId(Context _activity) {
        try {
            // ANDROID_ID is preferred, and the serial is read but used only when ANDROID_ID is
            // null. The two-character prefix records which of the two sources the rest of the ID
            // came from.
            String androidDeviceId = Settings.Secure.getString(_activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            String manufacturer = android.os.Build.SERIAL;
            if (androidDeviceId != null) {
                return "02" + androidDeviceId;

            } else {
                if (manufacturer != null) {
                    return "03" + manufacturer;
                } else {
                    // Null comes back when both sources are null, and the catch also returns null
                    // for any exception thrown while reading them.
                    return null;
                }
            }
        } catch (Exception error) {
            return null;
        }
    }


    //Network Error dialog
    public static void showNetworkErrorDialog(final Activity mActivity) {

        Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout must contain a view with id txv_ok; otherwise findViewById returns null and
        // attaching the listener below throws.
        dialog.setContentView(R.layout.network_error_dialog);
        // Because the dialog is cancelable, backing out of it closes only the dialog, whereas
        // tapping the OK text also finishes mActivity.
        dialog.setCancelable(true);
        TextView txv_ok = (TextView) dialog.findViewById(R.id.txv_ok);
        txv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dismiss runs before finish so the dialog window is closed before its activity
                // goes away.
                mActivity.finish();
            }
        });
        dialog.show();
    }

    // Error dialog that leaves the screen open (PaymentFragment's failed student-details load)
    public static void showErrorDialog(Activity mActivity) {
        // Shows a fixed generic message through showAlertDialog; the caller cannot change the
        // wording.
        showAlertDialog(mActivity, "Something went wrong. Please try again later.");
    }

    //Alert Dialog Popup
    public static void showAlertDialog(Activity mActivity, String mMessage) {
        // Builds and shows the dialog at once and returns nothing, so a caller cannot dismiss it
        // in code.
        androidx.appcompat.app.AlertDialog.Builder mAlertDialog = new androidx.appcompat.app.AlertDialog.Builder(mActivity);
        mAlertDialog.setMessage(mMessage);
        // Not cancelable, so back presses do nothing and the user has to press the positive
        // button, whose handling lives in CancelClickListener.
        mAlertDialog.setCancelable(false);
        mAlertDialog.setPositiveButton(android.R.string.yes, new CancelClickListener());
        mAlertDialog.setIcon(android.R.drawable.ic_dialog_alert);
        mAlertDialog.show();
    }

    public static void scanMediaFile(Context context, String path) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(path);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    // this method is used to populate size chart in Linear layout
    public static void populateSizeTable(Context context, ArrayList<ItemSize> tableList,
                                         LinearLayout tableContainer, TextView textViewAnyError, Dialog sizeDialog) {

        // Rows are appended to whatever tableContainer already holds and nothing is removed first,
        // so a second call on the same container adds the table again.
        if (tableList.size() > 0) {

            LinearLayout rowLabels = new LinearLayout(context);
            // The third argument is this row's weight inside tableContainer; the two cells in it
            // each have width 0 and weight 1, so they split the row width in half.
            LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 3);
            rowLabels.setLayoutParams(rowLp);
            rowLabels.setGravity(Gravity.CENTER_VERTICAL);

            // The labels are created in the same order as the cells below, and that order alone
            // lines up each value with its heading.
            TextView txv_Size = createLabelCell(context, "Size", 1f);
            TextView txv_BrandSize = createLabelCell(context, "Brand Size", 1f);

            rowLabels.addView(txv_Size);
            rowLabels.addView(txv_BrandSize);

            tableContainer.addView(rowLabels);

            // One row per ItemSize, in list order, holding its size and brand size as given by the
            // getters.
            for (ItemSize sizing : tableList) {

                LinearLayout row = new LinearLayout(context);
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 3);
                row.setLayoutParams(rowParams);
                row.setGravity(Gravity.CENTER_VERTICAL);

                TextView colSize = createTableCell(context, sizing.getSize(), 1);
                TextView colBrandSize = createTableCell(context, sizing.getBrandSize(), 1);

                row.addView(colSize);
                row.addView(colBrandSize);

                tableContainer.addView(row);
            }

            // With a non-empty list the table is shown and the error text hidden; with an empty
            // list it is the reverse, and no label row is added.
            tableContainer.setVisibility(View.VISIBLE);
            textViewAnyError.setVisibility(View.GONE);
        } else {
            tableContainer.setVisibility(View.GONE);
            textViewAnyError.setVisibility(View.VISIBLE);
        }

        // Showing the size chart dialog
        if (sizeDialog != null && !sizeDialog.isShowing()) {
            sizeDialog.show();
        }
    }

    public static void setCursorDrawable(EditText txv_CourseName, int drawable) {
        try {
            // Writes TextView's private cursor-resource field by reflection. If the field is
            // missing or the write is refused, the exception is swallowed and the cursor stays as
            // it was.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(txv_CourseName, R.drawable.cursor);
        } catch (Exception ignored) {
        }
    }

    public static TextView createTableCell(Context mContext, String size, float weight) {
		Typeface typeFaceR;
		// Each call reads the font asset again through getRobotoTypeface, so a table loads it once
		// for every cell.
		typeFaceR= getRobotoTypeface(mContext);

        TextView textView = new TextView(mContext);
        // TableRow.LayoutParams extends LinearLayout.LayoutParams, so this width-0 weighted sizing
        // also works in the plain LinearLayout rows the populate methods build.
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight);
        textView.setLayoutParams(params);
        textView.setText(size);
        // Text size is in scaled pixels, while the padding below is in raw pixels and so looks
        // smaller on dense screens.
        textView.setTextSize(14);
        textView.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
        textView.setTypeface(typeFaceR);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(10, 10, 10, 10);

        return textView;
    }

    // shows the number of items that are selected or have zero quantity
    public static void displayBrandCount(ArrayList<SchoolStoreItemGroup> brandNameLists, TextView textViewItemCount) {
        // Counts items across all groups that are selected or have quantity 0. Example: items
        // (selected, 3), (unselected, 0) and (unselected, 2) give 2, because only the first two
        // meet either condition.
        int brandCount = 0;

        for (SchoolStoreItemGroup menuList1 : brandNameLists) {
            for (SchoolStoreItemsModelClass _sizes : menuList1.getItems()) {
                if (_sizes.isSelected() || _sizes.getQuantity() == 0) {
                    brandCount++;
                }
            }


        }
        // The count is set as plain digits; an empty list, or groups with no items, shows "0".
        textViewItemCount.setText(String.valueOf(brandCount));

    }
    public static Typeface getRobotoTypeface(Context context) {
        // Creates a new Typeface from the asset on every call. The asset must exist under exactly
        // this name, or createFromAsset throws.
        return Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
    }
    public static TextView createLabelCell(Context mContext, String label, float weight) {
		Typeface typeFaceR= getRobotoTypeface(mContext);
        TextView textView = new TextView(mContext);
        // Uses the same width-0 weight split as createTableCell, so label cells and value cells
        // with equal weights line up column by column.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight);
        textView.setLayoutParams(params);
        textView.setText(label);
        textView.setTextSize(14);
        textView.setTextColor(mContext.getResources().getColor(R.color.
                black));
        // Bold black text tells the label row apart from the dark grey value cells.
        textView.setTypeface(typeFaceR, Typeface.BOLD);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(10, 10, 10, 10);

        return textView;
    }
    public static TextView createHeaderCell(Context mContext, String label) {

		Typeface typeFaceR= getRobotoTypeface(mContext);
        TextView textView = new TextView(mContext);
        // Spans the full width with no weight, so it sits as a banner above a group's table. Its
        // left padding is twice the other sides.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);
        textView.setText(label);
        textView.setTextSize(18);
        textView.setTextColor(mContext.getResources().getColor(R.color.white));
        textView.setTypeface(typeFaceR, Typeface.BOLD);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(20, 10, 10, 10);
        // The background comes from the app's primary colour and the text is white, so the banner
        // stands apart from the rows beneath it.
        textView.setBackgroundColor(mContext.getResources().getColor(R.color.ColorPrimary));

        return textView;
    }
    // shows the number of items that are selected or have zero quantity
    public static void displayItemCount(ArrayList<SchoolStoreItemSection> menuLists, TextView textViewItemCount) {
        // Applies the same rule as displayBrandCount, selected or quantity 0, to sections instead
        // of groups.
        int itemCount = 0;

        for (SchoolStoreItemSection menuList1 : menuLists) {
            for (SchoolStoreItemsModelClass _sizes : menuList1.getItems()) {
                if (_sizes.isSelected() || _sizes.getQuantity() == 0) {
                    itemCount++;
                }
            }


        }
        textViewItemCount.setText(String.valueOf(itemCount));

    }
    public static SharedPreferences getPreferences(Context context) {
        // Uses the same name and mode as fillServicePlaceholders, so values stored through this
        // file are the ones that method reads.
        return context.getSharedPreferences("", Context.MODE_PRIVATE);
    }
    public static boolean isNetworkAvailable(Context context) {
        // Returns false when there is no active network, because the null check stops the chain
        // before isAvailable or isConnected is called.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected();
    }
    public static Spanned fromHtmlCompat(String html) {
        // FROM_HTML_MODE_LEGACY keeps the block spacing of the single-argument form that older
        // devices use, so text renders the same on both paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }
    // this method is used to populate size chart in Linear layout
    public static void populateChestTable(Context context, ArrayList<ShirtSize> tableList,
                                          LinearLayout tableContainer, TextView textViewAnyError, Dialog sizeDialog) {

        if (tableList.size() > 0) {

            LinearLayout rowLabels = new LinearLayout(context);
            // The row weight of 4 matches the four equal-weight cells; each cell still takes a
            // quarter of the width because each has weight 1.
            LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 4);
            rowLabels.setLayoutParams(rowLp);
            rowLabels.setGravity(Gravity.CENTER_VERTICAL);

            TextView txv_Size = createLabelCell(context, "Size", 1);
            TextView txv_Chest = createLabelCell(context, "Chest (in)", 1);
            TextView txv_FrontLength = createLabelCell(context, "Front Length (in)", 1);
            TextView txv_Shoulder = createLabelCell(context, "Across Shoulder (in)", 1);

            rowLabels.addView(txv_Size);
            rowLabels.addView(txv_Chest);
            rowLabels.addView(txv_FrontLength);
            rowLabels.addView(txv_Shoulder);

            tableContainer.addView(rowLabels);

            // Numeric columns are turned into text with String.valueOf, so they show whatever that
            // gives for the getter's type, with no unit or rounding added.
            for (ShirtSize sizing : tableList) {

                LinearLayout row = new LinearLayout(context);
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 4);
                row.setLayoutParams(rowParams);
                row.setGravity(Gravity.CENTER_VERTICAL);

                TextView textView = createTableCell(context, sizing.getSize(), 1);
                TextView txv_ChestInch = createTableCell(context, String.valueOf(sizing.getChestInch()), 1);
                TextView txv_FrontLengthInch = createTableCell(context, String.valueOf(sizing.getFrontLengthInch()), 1);
                TextView txv_Width = createTableCell(context, String.valueOf(sizing.getAcrossShoulderInch()), 1);

                row.addView(textView);
                row.addView(txv_ChestInch);
                row.addView(txv_FrontLengthInch);
                row.addView(txv_Width);
                tableContainer.addView(row);
            }

            tableContainer.setVisibility(View.VISIBLE);
            textViewAnyError.setVisibility(View.GONE);
        } else {
            tableContainer.setVisibility(View.GONE);
            textViewAnyError.setVisibility(View.VISIBLE);
        }

        // Showing the size chart dialog
        if (sizeDialog != null && !sizeDialog.isShowing()) {
            sizeDialog.show();
        }
    }
    // this method is used to populate size chart in Linear layout
    public static void populateSkirtTable(Context context, ArrayList<SkirtSize> tableList,
                                          LinearLayout tableContainer, TextView textViewAnyError, Dialog sizeDialog) {

        // Columns line up with their labels only through the order of the addView calls, so
        // reordering one row without the other mislabels the values.
        if (tableList.size() > 0) {

            LinearLayout rowLabels = new LinearLayout(context);
            LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 4);
            rowLabels.setLayoutParams(rowLp);
            rowLabels.setGravity(Gravity.CENTER_VERTICAL);

            TextView txv_Size = createLabelCell(context, "Size", 1);
            TextView txv_Chest = createLabelCell(context, "Brand Size", 1);
            TextView txv_Waist = createLabelCell(context, "Skirt Length (in)", 1);
            TextView txv_FrontLength = createLabelCell(context, "To Fit Waist (in)", 1);


            rowLabels.addView(txv_Size);
            rowLabels.addView(txv_Chest);
            rowLabels.addView(txv_Waist);
            rowLabels.addView(txv_FrontLength);

            tableContainer.addView(rowLabels);

            for (SkirtSize sizing : tableList) {

                LinearLayout row = new LinearLayout(context);
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 4);
                row.setLayoutParams(rowParams);
                row.setGravity(Gravity.CENTER_VERTICAL);

                TextView textView = createTableCell(context, sizing.getSize(), 1);
                TextView txv_BRandSize = createTableCell(context, sizing.getBrandSize(), 1);
                // The third column holds skirt length and the fourth holds waist, which matches
                // the order of the label cells above.
                TextView txv_ChestInch = createTableCell(context, String.valueOf(sizing.getSkirtLengthInch()), 1);
                TextView txv_FrontLengthInch = createTableCell(context, String.valueOf(sizing.getWaistInch()), 1);


                row.addView(textView);
                row.addView(txv_BRandSize);
                row.addView(txv_ChestInch);
                row.addView(txv_FrontLengthInch);

                tableContainer.addView(row);
            }

            tableContainer.setVisibility(View.VISIBLE);
            textViewAnyError.setVisibility(View.GONE);
        } else {
            tableContainer.setVisibility(View.GONE);
            textViewAnyError.setVisibility(View.VISIBLE);
        }

        // Showing the size chart dialog
        if (sizeDialog != null && !sizeDialog.isShowing()) {
            sizeDialog.show();
        }
    }


    // this method is used to populate size chart in Linear layout
    public static void populateWaistInseamTable(Context context, ArrayList<PantsSize> tableList,
                                                LinearLayout tableContainer, TextView textViewAnyError, Dialog sizeDialog) {

        // Three columns per row: size, then waist and inseam taken from the PantsSize getters.
        if (tableList.size() > 0) {

            LinearLayout rowLabels = new LinearLayout(context);
            LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 3);
            rowLabels.setLayoutParams(rowLp);
            rowLabels.setGravity(Gravity.CENTER_VERTICAL);

            TextView txv_Size = createLabelCell(context, "Size", 1);
            TextView txv_WaistInch = createLabelCell(context, "To Fit Waist (in)", 1);
            TextView txv_InseamInch = createLabelCell(context, "Inseam Length (in)", 1);

            rowLabels.addView(txv_Size);
            rowLabels.addView(txv_WaistInch);
            rowLabels.addView(txv_InseamInch);

            tableContainer.addView(rowLabels);

            for (PantsSize sizing : tableList) {

                LinearLayout row = new LinearLayout(context);
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 3);
                row.setLayoutParams(rowParams);
                row.setGravity(Gravity.CENTER_VERTICAL);

                TextView textView = createTableCell(context, sizing.getSize(), 1);
                TextView txv_WaistInchVal = createTableCell(context, String.valueOf(sizing.getWaistInch()), 1);
                TextView txv_InseamLengthInchVal = createTableCell(context, String.valueOf(sizing.getInseamLengthInch()), 1);


                row.addView(textView);
                row.addView(txv_WaistInchVal);
                row.addView(txv_InseamLengthInchVal);

                tableContainer.addView(row);
            }

            tableContainer.setVisibility(View.VISIBLE);
            textViewAnyError.setVisibility(View.GONE);
        } else {
            tableContainer.setVisibility(View.GONE);
            textViewAnyError.setVisibility(View.VISIBLE);
        }

        // Showing the size chart dialog
        if (sizeDialog != null && !sizeDialog.isShowing()) {
            sizeDialog.show();
        }
    }

    // this method is used to populate size chart in Linear layout
    public static void populateBustWaistHipTable(Context context, ArrayList<PinaforeSize> tableList,
                                                 LinearLayout tableContainer, TextView textViewAnyError, Dialog sizeDialog) {

        // Five equal-weight columns; on narrow screens the long labels wrap inside their fifth of
        // the width.
        if (tableList.size() > 0) {

            LinearLayout rowLabels = new LinearLayout(context);
            LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 5);
            rowLabels.setLayoutParams(rowLp);
            rowLabels.setGravity(Gravity.CENTER_VERTICAL);

            TextView txv_Size = createLabelCell(context, "Size", 1);
            TextView txv_BrandSize = createLabelCell(context, "Brand Size", 1);
            TextView txv_BustInch = createLabelCell(context, "To Fit Bust (in)", 1);
            TextView txv_WaistInch = createLabelCell(context, "To Fit Waist (in)", 1);
            TextView txv_HipInch = createLabelCell(context, "To Fit Hip (in)", 1);

            rowLabels.addView(txv_Size);
            rowLabels.addView(txv_BrandSize);
            rowLabels.addView(txv_BustInch);
            rowLabels.addView(txv_WaistInch);
            rowLabels.addView(txv_HipInch);

            tableContainer.addView(rowLabels);

            for (PinaforeSize sizing : tableList) {

                LinearLayout row = new LinearLayout(context);
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 5);
                row.setLayoutParams(rowParams);
                row.setGravity(Gravity.CENTER_VERTICAL);

                TextView textView = createTableCell(context, sizing.getSize(), 1);
                TextView txv_BrandSizeVal = createTableCell(context, sizing.getBrandSize(), 1);
                TextView txv_BustInchVal = createTableCell(context, String.valueOf(sizing.getBustInch()), 1);
                TextView txv_WaistInchVal = createTableCell(context, String.valueOf(sizing.getWaistInch()), 1);
                TextView txv_HipInchVal = createTableCell(context, String.valueOf(sizing.getHipInch()), 1);

                row.addView(textView);
                row.addView(txv_BrandSizeVal);
                row.addView(txv_BustInchVal);
                row.addView(txv_WaistInchVal);
                row.addView(txv_HipInchVal);

                tableContainer.addView(row);
            }

            tableContainer.setVisibility(View.VISIBLE);
            textViewAnyError.setVisibility(View.GONE);
        } else {
            tableContainer.setVisibility(View.GONE);
            textViewAnyError.setVisibility(View.VISIBLE);
        }

        // Showing the size chart dialog
        if (sizeDialog != null && !sizeDialog.isShowing()) {
            sizeDialog.show();
        }
    }

    // checks the location settings for a high accuracy location request
    public static void requestLocationSettings(GoogleApiClient mGoogleApiClient, Activity mActivity) {
        // Describes the request whose settings are checked: an update interval of 30 seconds and a
        // fastest interval of 5 seconds. Nothing here subscribes to location updates.
        final LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(100);
        mLocationRequest.setInterval(30 * 1000);
        mLocationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);


        // Sets the builder's always-show flag before the request is built and sent to the check
        // below.
        builder.setAlwaysShow(true);

        // The result is delivered asynchronously to LocationSettingsResultCallback, built with
        // mActivity, and this method returns before the check completes.
        LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build())
                .setResultCallback(new LocationSettingsResultCallback(mActivity));
    }

    // this method is used to populate size chart in Linear layout

    public static void populateFootSizeTable(Context context, ArrayList<ShoeSizeGroup> tableList,
                                             LinearLayout tableContainer, TextView textViewAnyError, Dialog sizeDialog) {

        // Unlike the other tables, each group gets its own banner header, its own label row, its
        // sizes and a divider, so a list of two groups yields two full blocks.
        if (tableList.size() > 0) {

            for (ShoeSizeGroup data : tableList) {
                // Create a new Header Layout to separate sizes
                TextView txv_DataHeader = createHeaderCell(context, data.getType());

                LinearLayout rowLabels = new LinearLayout(context);
                LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 2);
                rowLabels.setLayoutParams(rowLp);
                rowLabels.setGravity(Gravity.CENTER_VERTICAL);

                TextView txv_Size = createLabelCell(context, "Size", 1);
                TextView txv_FootSize = createLabelCell(context, "To Fit Foot Length (Inches)", 1);

                rowLabels.addView(txv_Size);
                rowLabels.addView(txv_FootSize);

                // The banner is added before the label row, so it appears above the label row even
                // though it was created first.
                tableContainer.addView(txv_DataHeader);
                tableContainer.addView(rowLabels);


                for (ShoeSize _sizes : data.getSizes()) {
                    // The size column shows each ShoeSize's UK size string, and the second column
                    // shows foot length in inches.
                    String sizeString = _sizes.getUkSize();

                    LinearLayout row = new LinearLayout(context);
                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, 2);
                    row.setLayoutParams(rowParams);
                    row.setGravity(Gravity.CENTER_VERTICAL);


                    TextView textView = createTableCell(context, sizeString, 1);
                    TextView valueView = createTableCell(context, String.valueOf(_sizes.getFootLengthInch()), 1);
                    row.addView(textView);
                    row.addView(valueView);
                    tableContainer.addView(row);

                }

                View view = new View(context);
                // Height is 1 pixel, so together with the grey background it draws a thin line
                // after each group; the padding has no visible effect on a view this thin.
                LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                view.setLayoutParams(viewParams);
                int listItemPaddingVertical = 5;
                int listItemPaddingHorizontal = 5;
                view.setPadding(listItemPaddingHorizontal,
                        listItemPaddingVertical,
                        listItemPaddingHorizontal,
                        listItemPaddingVertical
                );
                int dividerColor = context.getResources().getColor(R.color.gray);
                view.setBackgroundColor(dividerColor);
                tableContainer.addView(view);


            }

            tableContainer.setVisibility(View.VISIBLE);
            textViewAnyError.setVisibility(View.GONE);
        } else {
            tableContainer.setVisibility(View.GONE);
            textViewAnyError.setVisibility(View.VISIBLE);
        }

        // Showing the size chart dialog
        if (sizeDialog != null && !sizeDialog.isShowing()) {
            sizeDialog.show();
        }
    }

    public static String fillServicePlaceholders(Context context, String workflow) {
        // Reads the stored login and organisation values. Each defaults to an empty string when
        // absent, so an unset key removes its token from workflow instead of leaving it in place.
        SharedPreferences sp = context.getSharedPreferences("", Context.MODE_PRIVATE);
        String userName = sp.getString("usernamekey", "");
        String pwd = sp.getString("passwordkey", "");
        String ORGName = sp.getString("OrganisationNameKey", "");
        String ORGId = sp.getString("orgnizationIdKey", "");
        String bGUID = sp.getString("BranchGUID", "");
        String OrgGUID = sp.getString("OrgGUID", "");
        String StuGUID = sp.getString("StudentGUID", "");
        String url = context.getString(R.string.service_url);
        // The web URL is the service URL with the .asmx service segment removed; when that segment
        // is absent the URL comes back unchanged.
        String weburl = url.replace("/MCBMobileAppService.asmx", "");
        // Replacements run in this order on the growing string, so a stored value that itself
        // contains a later token, such as @WEBURL, is replaced as well.
        workflow = workflow.replace("@UNAME", userName);
        workflow = workflow.replace("@PWD", pwd);
        workflow = workflow.replace("@SERVICEURL", url);
        workflow = workflow.replace("@ORGNAME", ORGName);
        workflow = workflow.replace("@ORGID", ORGId);
        workflow = workflow.replace("@BGUID", bGUID);
        workflow = workflow.replace("@ORGGUID", OrgGUID);
        workflow = workflow.replace("@STUGUID", StuGUID);
        workflow = workflow.replace("@WEBURL", weburl);
        return workflow;
    }

    public static String maskAllButLast3(String phoneNumber){
        String maskNumber = "";
        // Expects at least three characters; with shorter input len is negative and substring
        // throws. Example: "9876543210" gives len 7 and returns "XXXXXXX210".
        int len = phoneNumber.length()-3;
        for(int i=0;i<len;i++)
        {
            maskNumber+="X";
        }
        maskNumber+=phoneNumber.substring(len);
        return maskNumber;
    }

    // The school store's adapters use the same Roboto face under these names.
    public static Typeface getTypeface(Context context) {
        return getRobotoTypeface(context);
    }

    /**
     * Returns the same kind of Typeface as getTypeface, with a new one loaded on each call.
     */
    public static Typeface getDefaultTypeface(Context context) {
        return getRobotoTypeface(context);
    }

    /**
     * A plain message dialog with an OK button, for the caller to show.
     */
    public static android.app.AlertDialog createDialog(Context context, String title, String message) {
        // The OK button has no listener, but an AlertDialog button click still dismisses the
        // dialog. The dialog is returned unshown, so the caller must call show.
        return new android.app.AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    /**
     * Opens the detail screen of a school-store item (colour, size, size chart, quantity, cart).
     */
    public static void showItemDetailDialog(Activity activity, com.dalbenia.srigayatri.model.SchoolStoreIndividualItemsModelClass item) {
        // The item goes under the "ItemsModel" extra, which the detail activity must read with the
        // same key. The cast throws ClassCastException if the item's class is not Serializable.
        Intent intent = new Intent(activity, com.dalbenia.srigayatri.activity.SchoolStoreIndividualItemDetailActivity.class);
        intent.putExtra("ItemsModel", (java.io.Serializable) item);
        activity.startActivity(intent);
    }
}
