/*
 * Shows a student's siblings as rows with name, class and section, branch, a round photo and a
 * delete button. Rows are recycled: each is inflated once with its ViewHolder kept in the tag and
 * rebound on every getView. The delete button carries the row's StudentProfile in its tag and is
 * hidden for the sibling whose enrollment id equals currentSiblingId. DeleteSiblingListener reads
 * that tag and uses getActivity to show its confirmation dialog. Photo paths are cleaned up and
 * completed before loading through Picasso, with a bundled no-picture drawable used when no usable
 * path exists.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.listener.ProfileCallback;
import app.model.StudentProfile;
import app.util.RoundedBitmapTransformation;

import com.dalbenia.srigayatri.activity.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SiblingAdapter extends BaseAdapter {
	public ProfileCallback listener;
	/**
	 * Enrollment id of the sibling whose row must not offer deletion.
	 */
	public int currentSiblingId;
	public ArrayList<StudentProfile> siblings = new ArrayList<StudentProfile>();
    public LayoutInflater inflater = null;
	public Context context;
	public Activity activity;
	public Typeface typeface;

	public SiblingAdapter(Context context, Activity activity, ArrayList<StudentProfile> list, ProfileCallback listener, int currentSiblingId) {
		this.context = context;
		this.activity = activity;
		siblings = list;
		this.listener = listener;
		this.currentSiblingId = currentSiblingId;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        typeface = Typeface.createFromAsset(this.context.getAssets(), "Roboto-Regular.ttf");
    }

	/**
	 * Static accessor that DeleteSiblingListener uses to reach the activity that hosts its dialog.
	 */
	public static Activity getActivity(SiblingAdapter adapter) {
		return adapter.activity;
	}

	@Override
	public int getCount() {
		return siblings.size(); 
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
        	holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_siblings, null);

            holder.name = (TextView) convertView.findViewById(R.id.txv_name);
            holder.className = (TextView) convertView.findViewById(R.id.txv_class);
            holder.branchName = (TextView) convertView.findViewById(R.id.txv_branch_name);
            holder.profilePic = (ImageView) convertView.findViewById(R.id.img_profile_pic);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.img_delete);

            holder.name.setTypeface(typeface);
            holder.className.setTypeface(typeface);
            holder.branchName.setTypeface(typeface, Typeface.BOLD);

            // One listener per inflated row is enough because it reads the sibling from the
            // button's tag at click time, not from the position.
            holder.deleteButton.setOnClickListener(new DeleteSiblingListener(this));

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        StudentProfile sibling = siblings.get(position);

        // Retagged on every bind, so a recycled row deletes the sibling it now shows.
        holder.deleteButton.setTag(sibling);

        // Both ids are compared as strings ignoring case; for example, id 42 against
        // currentSiblingId 42 gives "42" and "42", so the button is hidden. The VISIBLE branch
        // restores a button that a recycled row had hidden.
        if (String.valueOf(sibling.getStudentEnrollmentId()).equalsIgnoreCase(String.valueOf(currentSiblingId))) {
            holder.deleteButton.setVisibility(View.GONE);
        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);
        }

        holder.name.setText(Html.fromHtml(sibling.getFullName()));
        // Class and section are joined with " - ", for example "V" and "A" give "V - A".
        holder.className.setText(Html.fromHtml(sibling.getClassName() + " - " + sibling.getSection()));
        holder.branchName.setText(Html.fromHtml(sibling.getBranchName()));

        String profilePicUrl = sibling.getPhotoUpload();
        com.squareup.picasso.RequestCreator request;

        // Null, empty and the literal text "null" in any case all count as no photo.
        if (profilePicUrl != null && profilePicUrl.length() > 0 && !profilePicUrl.equalsIgnoreCase("null")) {
            holder.profilePic.setVisibility(View.VISIBLE);

            // Every "~" is removed, so "~/Photos/a.jpg" becomes "/Photos/a.jpg".
            profilePicUrl = profilePicUrl.replace("~", "");

			// Only paths containing "NoPicture" that do not already include the payonline_url
			// string get that string prefixed; every other path is used as it is.
			if (profilePicUrl.contains("NoPicture") && !profilePicUrl.contains(context.getString(R.string.payonline_url))) {
				profilePicUrl = context.getString(R.string.payonline_url) + profilePicUrl;
			}

            // Checked again because removing "~" can empty the path or leave "null", as with "~"
            // or "~null"; those fall back to the bundled drawable.
            if (profilePicUrl != null && profilePicUrl.length() > 0 && !profilePicUrl.equalsIgnoreCase("null")) {
                request = Picasso.get().load(profilePicUrl);
                // The no-picture drawable is shown while loading and again if the load fails.
                request.placeholder(R.drawable.nopicture);
                request.error(R.drawable.nopicture);
                request.transform(new RoundedBitmapTransformation(100, 2));
            } else {
                request = Picasso.get().load(R.drawable.nopicture);
                request.transform(new RoundedBitmapTransformation(100, 2));
            }
            // Resize and center crop apply to both inner branches; centerCrop needs the 100 by 100
            // size set by resize.
            request.resize(100, 100);
            request.centerCrop();
        } else {
            // Without a usable path, the bundled drawable is loaded with no rounding or resize.
            holder.profilePic.setVisibility(View.VISIBLE);

            request = Picasso.get().load(R.drawable.nopicture);
        }

		// Each branch leaves one request, sent to the row's image view here; Picasso cancels any
		// earlier request aimed at the same view, so a recycled row won't show the previous
		// sibling's photo.
		request.into(holder.profilePic);

        return convertView;
    }

    /**
     * Caches the row's text and image views, including the delete button, so rebinding skips
     * findViewById.
     */
    public static class ViewHolder {
        public TextView name, className, branchName;
        public ImageView profilePic, deleteButton;
    }
}
