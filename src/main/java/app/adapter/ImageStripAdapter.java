/*
 * Binds a list of ItemImage entries as tiles for an asymmetric grid base class. Each tile chooses
 * its content from the item's path and order. A missing path shows a placeholder. Order 2 shows a
 * play icon and a thumbnail URL built by UiUtils.getYoutubeThumbnail. A path with an image
 * extension is loaded through Glide. Anything else shows a link icon. shownCount and totalCount
 * let the last shown tile be dimmed behind a "+N" label counting the items left out.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemAdapterBase;
import app.util.UiUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.dalbenia.srigayatri.Assymetric.AsymmetricItem;
import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.model.ItemImage;

import java.util.List;

public class ImageStripAdapter extends ItemAdapterBase<ImageStripAdapter.ImageViewHolder> {
    public Context context;
    public List<ItemImage> items;
    /**
     * Number of tiles meant to be visible. It is compared with totalCount to decide whether the
     * overflow label appears.
     */
    public int shownCount = 0;
    public int totalCount = 0;

    public ImageStripAdapter(Context context, List<ItemImage> items, int shownCount, int totalCount) {
        this.context = context;
        this.items = items;
        this.shownCount = shownCount;
        this.totalCount = totalCount;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        holder.bindItem(items, position, shownCount, totalCount);
    }

    @Override
    public AsymmetricItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Even positions report type 1 and odd positions type 0. onCreateViewHolder builds the same
     * layout for both.
     */
    @Override
    public int getItemViewType(int position) {
        return position % 2 == 0 ? 1 : 0;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(parent, viewType, items);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView countLabel;
        public ImageView playButton;

        public ImageViewHolder(ViewGroup parent, int viewType, List<ItemImage> items) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item, parent, false));
            image = (ImageView) itemView.findViewById(R.id.mImageView);
            countLabel = (TextView) itemView.findViewById(R.id.tvCount);
            playButton = (ImageView) itemView.findViewById(R.id.play_button);
        }

        public void bindItem(List<ItemImage> items, int position, int shownCount, int totalCount) {
            String imagePath = items.get(position).getImagePath();
            int type = items.get(position).getOrder();

            // A null path, an empty path or the literal text "null" all fall back to the noimage
            // drawable.
            if (imagePath == null || imagePath.length() <= 0 || imagePath.equalsIgnoreCase("null")) {
                if (playButton != null) {
                    playButton.setVisibility(View.GONE);
                }

                image.setImageResource(R.drawable.noimage);
            } else if (type == 2) {
                if (playButton != null) {
                    playButton.setVisibility(View.VISIBLE);
                }

                String linkName = UiUtils.getYoutubeThumbnail(imagePath);

                Glide.with(ImageStripAdapter.this.context)
                        .load(linkName)
                        .apply(new RequestOptions().placeholder(R.drawable.image_link_icon))
                        .into(image);

            } else {
                if (playButton != null) {
                    playButton.setVisibility(View.GONE);
                }

                // endsWith is case-sensitive, so only lowercase extensions at the very end load as
                // pictures. ".JPG", or a path with trailing query text, gets the link icon
                // instead.
                if (imagePath.endsWith(".jpg") || imagePath.endsWith(".jpeg") || imagePath.endsWith(".png") || imagePath.endsWith(".gif")) {
                    Glide.with(ImageStripAdapter.this.context)
                            .load(imagePath)
                            .apply(new RequestOptions().placeholder(R.drawable.loadingbar2))
                            .into(image);
                } else {
                    image.setImageResource(R.drawable.image_link_icon);
                }
            }

            // The text is set on every bind. For example, total 9 and shown 4 give "+5"; the
            // branches below decide whether it is visible.
            countLabel.setText("+" + String.valueOf(totalCount - shownCount));
            if (totalCount > shownCount) {
                // Only the last shown tile gets the label and alpha 0x48, which is 72 of 255 or
                // about 28% opacity. With shownCount 4 that is position 3.
                if (position == shownCount - 1) {
                    countLabel.setVisibility(View.VISIBLE);
                    image.setAlpha(0x48);
                } else {
                    // Other tiles reset to full opacity and hide the label, because a recycled
                    // holder may still carry the dimmed state.
                    countLabel.setVisibility(View.INVISIBLE);
                    image.setAlpha(0xff);
                }
            } else {
                image.setAlpha(0xff);
                countLabel.setVisibility(View.INVISIBLE);
            }
        }
    }
}
