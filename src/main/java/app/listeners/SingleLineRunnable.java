/*
 * Runnable posted from the spinner adapter that turns off single-line mode on a row, so long
 * reason text can wrap onto more lines.
 */
package app.listeners;

import android.widget.TextView;

public class SingleLineRunnable implements Runnable {
    public final ConcernSpinnerAdapter adapter;
    public final TextView view;

    public SingleLineRunnable(ConcernSpinnerAdapter adapter, TextView view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void run() {
        view.setSingleLine(false);
    }
}
