/*
 * Picasso callback that ignores both the success and the error outcome of a load.
 */
package app.adapter;

import com.squareup.picasso.Callback;

public class EmptyPicassoCallback implements Callback {
    public final WebContainer fragment;

    public EmptyPicassoCallback(WebContainer fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {}

    @Override
    public void onError(Exception e) {}
}
