/*
 * Runs the contextual action bar that opens when a message row in MessagesFragment is
 * long-pressed. It reads the selection fields the fragment filled in before the bar started. The
 * copy item writes heading, date and body to the clipboard, and the share item sends the same text
 * through a chooser. Closing the bar clears the row highlight and the fragment's actionMode
 * reference, which lets the next long press open a new bar.
 */
package app.ui.fragments;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.ClipboardManager;
import android.text.Html;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.dalbenia.srigayatri.activity.R;

public class MessageActionCallback implements ActionMode.Callback {
    /**
     * Shared state holder: the callback reads the fragment's selected* strings, selectedText and
     * mView, and sets its actionMode back to null.
     */
    public final MessagesFragment fragment;

    public MessageActionCallback(MessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Builds the bar's items from R.menu.contextual_menu; returning true lets the bar be
        // shown.
        mode.getMenuInflater().inflate(R.menu.contextual_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        mode.setTitle("Selected");
        // Returning false tells the framework the menu itself was not changed; only the title is
        // set.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_copy:
                // Copies only when selectedText, the id of the tapped message, is non-empty; the
                // toast, highlight reset and finish below still run when nothing is copied.
                if (this.fragment.selectedText.length() > 0) {
                    // Below API 11 only the legacy android.text.ClipboardManager exists, so it
                    // takes plain setText; newer levels get a ClipData. Both paths join the
                    // HTML-stripped heading, date and body with newlines.
                    if (Build.VERSION.SDK_INT < 11) {
                        ((ClipboardManager) this.fragment.context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(Html.fromHtml(this.fragment.selectedMessageId) + "\n" + Html.fromHtml(this.fragment.selectedMessageDate) + "\n" + Html.fromHtml(this.fragment.selectedMessageBody));
                    } else {
                        ((android.content.ClipboardManager) this.fragment.context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Copied text", Html.fromHtml(this.fragment.selectedMessageId) + "\n" + Html.fromHtml(this.fragment.selectedMessageDate) + "\n" + Html.fromHtml(this.fragment.selectedMessageBody)));
                    }
                }
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.fragment.getActivity(), "Message Copied", 0).show();
                // Color 0 is transparent, which removes the highlight that onItemLongClick put on
                // the row.
                this.fragment.mView.setBackgroundColor(0);
                mode.finish();
                return true;
            case R.id.item_share:
                try {
                    Intent sendIntent = new Intent("android.intent.action.SEND");
                    // Shared text is a header line, the same three parts as copy, then a store
                    // link built from playstore_url with the package name appended.
                    sendIntent.putExtra("android.intent.extra.TEXT", "\n Using SchoolLink : Maple Grove Institute Parent Portal Mobile App \n" + Html.fromHtml(this.fragment.selectedMessageId) + "\n" + Html.fromHtml(this.fragment.selectedMessageDate) + "\n" + Html.fromHtml(this.fragment.selectedMessageBody) + "\n App available at \n " + this.fragment.getResources().getString(R.string.playstore_url) + this.fragment.getActivity().getPackageName());
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra("android.intent.extra.SUBJECT", "Using SchoolLink :Maple Grove Institute Parent Portal Mobile App");
                    this.fragment.startActivity(Intent.createChooser(sendIntent, "Share via.."));
                    mode.finish();
                    return true;
                } catch (Exception e) {
                    // A failure is only logged; the bar stays open, and true still marks the click
                    // as handled.
                    e.printStackTrace();
                    return true;
                }
            default:
                // Unknown item ids return false so other handlers can take them.
                return false;
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        this.fragment.mView.setBackgroundColor(0);
        // onItemLongClick starts a new bar only when this is null, so it must be cleared here.
        this.fragment.actionMode = null;
    }
}
