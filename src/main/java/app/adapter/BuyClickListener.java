package app.adapter;

import android.view.View;

import app.model.CoursePack;

/**
 * Buy button of a course pack row: hands the pack at the row's position to the list's listener.
 */
public class BuyClickListener implements View.OnClickListener {
    public final DesignMateListHost owner;

    public BuyClickListener(DesignMateListHost adapter) {
        this.owner = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the row position, set on every bind.
        int position = Integer.parseInt(v.getTag().toString().trim());
        // Every item at a buy row's position must be a CoursePack, or this cast throws
        // ClassCastException.
        CoursePack coursePack = (CoursePack) DesignMateListHost.getItems(owner).get(position);
        DesignMateListHost.getListener(owner).onCoursePackSelected(coursePack);
    }
}
