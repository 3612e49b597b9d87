/*
 * A touch listener that returns false for every event, so it never consumes touches and the view's
 * normal click and scroll handling still runs.
 */
package app.adapter;

import android.view.MotionEvent;
import android.view.View;

public class NoOpTouchListener implements View.OnTouchListener {
    public final GatePassAdapter2 host;

    public NoOpTouchListener(GatePassAdapter2 host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
