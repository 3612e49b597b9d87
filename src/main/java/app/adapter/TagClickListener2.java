/*
 * Passes the tapped view's tagged ZoomClass to the adapter's listener and does nothing when no
 * listener is set.
 */
package app.adapter;

import android.view.View;

import app.model.ZoomClass;

public class TagClickListener2 implements View.OnClickListener{
    public final OnlineClassAdapter adapter;
    public TagClickListener2(OnlineClassAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        ZoomClass classItem=(ZoomClass)v.getTag();
        if(OnlineClassAdapter.getListener(adapter)!=null)
            OnlineClassAdapter.getListener(adapter).onClassSelected(classItem);
    }
}
