/*
 * Binds a list of Anecdote records to rows showing a name, remarks, an author-and-time line and a
 * thumbnail. getView inflates a row only when no recycled view is passed, caches its child views
 * in a ViewHolder kept in the row's tag, and then fills the fields from the item at the current
 * position. Photos load through Picasso, and a PictureCallback holding this adapter puts a
 * placeholder into the shared holder field when a remote load fails.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbenia.srigayatri.activity.R;
import com.squareup.picasso.Picasso;
import app.model.Anecdote;

import java.util.ArrayList;

public class AnecdoteAdapter extends BaseAdapter {
    public Context context;
    public Activity activity;
    public LayoutInflater inflater;
    public ArrayList<Anecdote> items = new ArrayList < Anecdote > ();
    public int position;

    public AnecdoteAdapter(Context context, Activity activity, ArrayList<Anecdote> items) {
        this.context = context;
        this.activity = activity;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

    static class ViewHolder {
        public TextView name;
        public TextView details;
        public TextView remarks;
        public ImageView photo;

        public ViewHolder() {
        }
    }

    /**
     * Reassigned on every getView call, so it refers to the row bound most recently;
     * PictureCallback.onError reads its photo view.
     */
    public ViewHolder holder = null;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Stored in a field because the item lookups below read this.position rather than the
        // parameter.
        this.position = position;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_anecdotal_details, null);
            //get views
            holder.name = (TextView) convertView.findViewById(R.id.txv_anecdote_name);
            holder.details = (TextView) convertView.findViewById(R.id.txv_details);
            holder.remarks = (TextView) convertView.findViewById(R.id.txv_remarks);
            holder.photo = (ImageView) convertView.findViewById(R.id.student_pic);
            convertView.setTag(holder);
        } else holder = (ViewHolder) convertView.getTag();
        Anecdote item = items.get(this.position);
        holder.name.setText(item.getAnecdoteName());
        holder.remarks.setText(item.getRemarks());
        // For an item created by "admin" at "10:30", this line reads "By admin at 10:30".
        holder.details.setText("By " + item.getCreatedBy() + " at " + item.getCreatedAt());
        //set photo
        String imageUrl = items.get(this.position).getImageUrl();
        // A null or empty URL falls to the placeholder branch, and so does any URL that contains
        // "gif" anywhere, such as "a.gif" or "gifts/b.jpg".
        if (imageUrl != null && imageUrl.length() > 0 && !imageUrl.contains("gif")) {
            com.squareup.picasso.RequestCreator r1 = Picasso.get().load(imageUrl);
            // Both branches resize to 70x70 and center-crop, so remote images and the placeholder
            // fill the same box.
            r1.resize(70, 70);
            r1.centerCrop();

            // The callback acts only on failure, replacing the image with the placeholder.
            r1.into(holder.photo,new PictureCallback(this));

        } else {
            com.squareup.picasso.RequestCreator r2 = Picasso.get().load(R.drawable.noimage);
            r2.resize(70, 70);
            r2.centerCrop();
            r2.into(holder.photo);

        }
        return convertView;
    }

}
