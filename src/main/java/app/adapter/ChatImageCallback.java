/*
 * Picasso load callback that makes the holder's download image view visible once the image loads,
 * and ignores errors.
 */
package app.adapter;

import android.view.View;

import com.squareup.picasso.Callback;

public class ChatImageCallback implements Callback {
    public final WebContainer fragment;
    /**
     * This holder's download view is revealed on success; on error it stays in whatever visibility
     * it already had.
     */
    public final WebContainer.ViewHolder holder;

    public ChatImageCallback(WebContainer fragment, WebContainer.ViewHolder holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        holder.downloadImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Exception e) {}
}
