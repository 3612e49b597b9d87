package app.adapter;

import android.content.DialogInterface;

/**
 * Dialog click listener that refreshes the inbox
 * 
 *
 */
public class ConfirmClickListener implements DialogInterface.OnClickListener {

    /**
     * Instance of main send reply task
     */
    public final WebContainer.SendReplyTask owner;

    /**
     * Creates new instance of listener
     * 
     * @param owner
     *            Instance of main send reply task
     */
    public ConfirmClickListener(WebContainer.SendReplyTask owner) {
        this.owner = owner;
    }

    /**
     * Refreshes the inbox
     */
    @Override
    public void onClick(final DialogInterface dialog, final int id) {
        // Reloads the inbox of the adapter that sent the reply once the user confirms.
        WebContainer.refreshInboxFor(owner.adapter);
    }

}
