/*
 * Shows gallery images in a grid, loading each one from its local file path with Glide and
 * overlaying a tick mark on selected items. A cell is inflated once, with a holder kept in its
 * tag, and recycled afterwards. Selection is read from each GalleryItem at bind time, so a changed
 * flag shows only after the grid is refreshed.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.dalbenia.srigayatri.activity.R;

import app.model.GalleryItem;

import java.util.ArrayList;
import java.util.List;

public class GalleryImageAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<GalleryItem> imageList = new ArrayList();
    public LayoutInflater inflater;

    static class GalleryViewHolder {
        public ImageView image;
        public ImageView selectedImage;
        public RelativeLayout tickMarkLayout;

        public GalleryViewHolder() {
        }
    }

    public GalleryImageAdapter(Context context, List<GalleryItem> imageList) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // The cast requires an ArrayList; any other List implementation throws ClassCastException
        // here.
        this.imageList = (ArrayList) imageList;
    }

    public int getCount() {
        return this.imageList.size();
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        View inflate;
        GalleryViewHolder galleryViewHolder;
        if (view == null) {
            // Inflated against the grid without attaching, so the grid's layout parameters apply
            // to the cell.
            inflate = this.inflater.inflate(R.layout.grid_gallery_more_images_items, viewGroup, false);
            galleryViewHolder = new GalleryViewHolder();
            galleryViewHolder.image = (ImageView) inflate.findViewById(R.id.image);
            galleryViewHolder.selectedImage = (ImageView) inflate.findViewById(R.id.selected_image);
            galleryViewHolder.tickMarkLayout = (RelativeLayout) inflate.findViewById(R.id.tick_mark_layout);
            inflate.setTag(galleryViewHolder);
        } else {
            GalleryViewHolder galleryViewHolder2 = (GalleryViewHolder) view.getTag();
            inflate = view;
            galleryViewHolder = galleryViewHolder2;
        }
        GalleryItem galleryImage = this.imageList.get(i);
        Glide.with(this.context).load("file://" + Uri.parse(galleryImage.getPath())).into(galleryViewHolder.image);
        // Selected images show the tick-mark overlay
        if (galleryImage.isSelected()) {
            galleryViewHolder.tickMarkLayout.setVisibility(View.VISIBLE);
            // Padding is set in both branches because a recycled cell keeps its last padding.
            // Without the reset, an unselected item could inherit the inset of the previous
            // selected one.
            galleryViewHolder.tickMarkLayout.setPadding(80, 80, 80, 80);
        } else {
            galleryViewHolder.tickMarkLayout.setVisibility(View.GONE);
            galleryViewHolder.tickMarkLayout.setPadding(0, 0, 0, 0);
        }
        return inflate;
    }
}
