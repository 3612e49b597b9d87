/*
 * Picasso callback for anecdote thumbnails. It ignores success, and on a failed load it puts the
 * noimage drawable into the photo view of the adapter's shared holder field.
 */
package app.adapter;

import com.dalbenia.srigayatri.activity.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class PictureCallback implements Callback {

    public final AnecdoteAdapter adapter;

    public PictureCallback(AnecdoteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess() {


    }

    @Override
    public void onError(Exception e) {
        com.squareup.picasso.RequestCreator r2 = Picasso.get().load(R.drawable.noimage);
        // The fallback is resized to 40x70, unlike the 70x70 that AnecdoteAdapter uses.
        r2.resize(40, 70);
        r2.centerCrop();
        r2.into(adapter.holder.photo);
    }
}
