/*
 * Lists a student's notes for one subject, chapter and topic in a ListView. Each note's HTML is
 * rendered in a WebView, with edit and delete icons tagged with the row's StudentNote. The
 * constructor also builds one reusable, non-cancelable edit dialog whose save and cancel listeners
 * receive this adapter. The static accessors expose its state: the dialog, the note text field,
 * the current note index and the NoteActionListener. startEditActivity instead opens a separate
 * edit screen, passing the note plus the subject, chapter and topic this adapter was created for.
 */
package app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import app.listener.NoteActionListener;
import app.model.StudentNote;
import com.dalbenia.srigayatri.activity.EditLearningNoteActivity;
import com.dalbenia.srigayatri.activity.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class NotesAdapter extends BaseAdapter {

    /**
     * Written through setNoteIndex, which returns the value it stored, and read through
     * getNoteIndex; nothing in this class sets it by itself.
     */
    public int noteIndex;
    public Context context;
    public int chapterId, topicId;
    public ArrayList<StudentNote> notes = new ArrayList<>();
    public NoteActionListener listener;
    public Activity activity;
    public LayoutInflater inflater;
    public Typeface typeface;
    public String subjectGuid;
    public Dialog dialog;
    public EditText noteEditText;

    public NotesAdapter(Context context, Activity activity, ArrayList<StudentNote> Notes, NoteActionListener listener, String subjectGuid, int chapterId, int topicId) {
        this.context = context;
        this.activity = activity;
        this.notes = Notes;
        this.listener = listener;
        this.subjectGuid = subjectGuid;
        this.chapterId = chapterId;
        this.topicId = topicId;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        typeface = Typeface.createFromAsset(context.getAssets(), "museo_sans_500.ttf");
        // Must follow the field assignments above: the dialog is built from activity, which is
        // still null before they run.
        setupDialog();
    }

    public static int setNoteIndex(NotesAdapter adapter, int noteIndex) {
        adapter.noteIndex = noteIndex;
        return noteIndex;
    }

    public static EditText getNoteEditText(NotesAdapter adapter) {
        return adapter.noteEditText;
    }

    public static void startEditActivity(NotesAdapter adapter, int noteId, String note) {
        adapter.startEditActivity(noteId, note);
    }

    public static Context getContext(NotesAdapter adapter) {
        return adapter.context;
    }

    public static Dialog getDialog(NotesAdapter adapter) {
        return adapter.dialog;
    }

    public static int getNoteIndex(NotesAdapter adapter) {
        return adapter.noteIndex;
    }

    public static NoteActionListener getListener(NotesAdapter adapter) {
        return adapter.listener;
    }

    public static Activity getActivity(NotesAdapter adapter) {
        return adapter.activity;
    }

    public final void setupDialog() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_learning_topic_note);
        // Back presses and outside taps cannot close the dialog, so closing it is left to the save
        // and cancel listeners.
        dialog.setCancelable(false);
        noteEditText = (EditText) dialog.findViewById(R.id.edt_note);
        Button btnSave = (Button) dialog.findViewById(R.id.btn_save);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        btnSave.setOnClickListener(new SaveNoteClickListener(this));
        btnCancel.setOnClickListener(new DismissClickListener2(this));
    }

    public final void startEditActivity(int noteId, String note) {
        Intent intent = new Intent(NotesAdapter.this.context, EditLearningNoteActivity.class);
        // Required because context may not be an Activity, and starting an activity from a
        // non-Activity context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("noteId", noteId);
        intent.putExtra("note", note);
        intent.putExtra("subjectGUID", subjectGuid);
        intent.putExtra("chapterId", chapterId);
        intent.putExtra("topicId", topicId);
        intent.putExtra("title", "Edit Note");
        NotesAdapter.this.context.startActivity(intent);
    }

    @Override
    public int getCount() {
        return notes.size();
    }

    @Override
    public Object getItem(int location) {
        // Returns the position itself, not the StudentNote; code needing the note reads
        // notes.get(position).
        return location;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoteViewHolder holder;
        // Views, WebView settings and listeners are set up once per new row view and reused
        // through the view's tag. Since the listeners stay with the row view, the note they act on
        // comes from the icon tags refreshed below on every call.
        if (convertView == null) {
            holder = new NoteViewHolder();
            convertView = inflater.inflate(R.layout.list_item_note, null);
            holder.noteWebView = (WebView) convertView.findViewById(R.id.txv_note);
            holder.editIcon = (ImageView) convertView.findViewById(R.id.img_edit);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.img_delete);
            // Scripts inside a note's HTML can run because JavaScript is enabled on each note
            // WebView.
            holder.noteWebView.getSettings().setJavaScriptEnabled(true);
            holder.noteWebView.getSettings().setDefaultFontSize(16);
            holder.noteWebView.setWebViewClient(new WebLinkClient(this));
            holder.editIcon.setOnClickListener(new EditNoteClickListener(this));
            holder.deleteIcon.setOnClickListener(new DeleteClickListener(this));
            convertView.setTag(holder);
        } else {
            holder = (NoteViewHolder) convertView.getTag();
        }
        StudentNote note = notes.get(position);
        holder.editIcon.setTag(note);
        holder.deleteIcon.setTag(note);
        String n = note.getNotes();
        // An empty or null note loads blank content, so a recycled WebView does not keep showing
        // the previous row's content.
        if (n != null && n.length() > 0) {
            String encodedHtml = null;
            try {
                // Base64 encoding keeps characters such as '#' and '%' in the HTML from being read
                // as URL syntax by loadData, so "<b>50%</b>" displays intact.
                encodedHtml = Base64.encodeToString(n.getBytes("UTF-8"), Base64.DEFAULT);
                holder.noteWebView.loadData(encodedHtml, "text/html; charset=utf-8", "base64");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            holder.noteWebView.loadData("", "text/html; charset=utf-8", "base64");
        }
        return convertView;
    }

    public static class NoteViewHolder {
        public WebView noteWebView;
        public ImageView editIcon;
        public ImageView deleteIcon;
    }
}
