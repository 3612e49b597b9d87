/*
 * Shows gallery folders in a grid, each cell with the folder name and a thumbnail loaded through
 * Glide from a local file path. Items come from the list handed to ArrayAdapter. Cells are
 * recycled through a FolderHolder kept in the cell's tag.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbenia.srigayatri.activity.R;

import java.util.List;

import app.model.GalleryItem;

public class FolderAdapter extends ArrayAdapter<GalleryItem> {

    public LayoutInflater inflater;
    /**
     * Static, so it holds whichever holder was bound last and is shared by all instances; getView
     * reassigns it before each use.
     */
    public static FolderHolder holder;
    public Context context;

    /*
    ******************************************************************************
    * Public API
    ******************************************************************************
    */

    public FolderAdapter(Context context, int textViewResourceId,
                         List<GalleryItem> objects) {
        super(context, textViewResourceId, objects);
        inflater = LayoutInflater.from(context);
        this.context = context;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GalleryItem item;
        if (convertView == null) {
            // Inflating with the parent and attachToRoot set to false lets the grid's layout
            // params apply without adding the view twice.
            convertView = inflater.inflate(R.layout.grid_view_item, parent, false);
            holder = new FolderHolder();
            // we have to initialize the holder here if we want to optimize performance
            holder.folderName = (TextView) convertView.findViewById(R.id.folder_name);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (FolderHolder) convertView.getTag();
        }
        item = getItem(position);
        holder.folderName.setText(item.getName());
        String thumbnailPath = item.getThumbnailPath();
        // An empty path or the literal text "null" skips the load. A recycled view then has its
        // old thumbnail cleared.
        if (thumbnailPath != null && thumbnailPath.length() > 0 && !thumbnailPath.equalsIgnoreCase("null")) {
            com.bumptech.glide.Glide.with(context)
                    .load("file://" + Uri.parse(item.getThumbnailPath()))
                    .into(holder.thumbnail);
        } else {
            com.bumptech.glide.Glide.with(context).clear(holder.thumbnail);
            holder.thumbnail.setImageDrawable(null);
        }
        return convertView;
    }

    /**
     * Caches a cell's thumbnail and name views so a recycled cell skips findViewById.
     */
    static class FolderHolder {
        public ImageView thumbnail;
        public TextView folderName;
    }
}
