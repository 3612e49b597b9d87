/*
 * Passes the ZoomClass from the tapped view's tag to the host callback's onClassSelected, and does
 * nothing when no callback is set.
 */
package app.adapter;

import android.view.View;

import app.model.ZoomClass;

public class TagClickListener implements View.OnClickListener {
    public final ExpandableListHost owner;

    public TagClickListener(ExpandableListHost owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
			ZoomClass item = (ZoomClass) v.getTag ();
        if (ExpandableListHost.getCallback(owner) != null) {
            ExpandableListHost.getCallback(owner).onClassSelected(item);

        }

    }
}
