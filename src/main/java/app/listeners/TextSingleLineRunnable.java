/*
 * Runnable that turns off single-line mode on its TextView so the text can wrap; it also keeps its
 * ConcernSpinnerAdapter owner.
 */
package app.listeners;

import android.widget.TextView;

public class TextSingleLineRunnable implements Runnable{
    public final TextView textView;
    public final ConcernSpinnerAdapter owner;

    public TextSingleLineRunnable(ConcernSpinnerAdapter owner, TextView textview){
        this.owner=owner;
        this.textView=textview;
    }

    @Override
    public void run() {
        textView.setSingleLine(false);
    }

}
