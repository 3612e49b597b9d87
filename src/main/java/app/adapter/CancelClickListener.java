package app.adapter;

import android.content.DialogInterface;

/**
 * Dialog button listener that only cancels the dialog; the adapter it holds is not used.
 */
public class CancelClickListener implements DialogInterface.OnClickListener {

    /**
     * Instance of main drawer adapter
     */
    public final DrawerAdapter owner;

    /**
     * Creates new instance of listener
     * 
     * @param owner
     *            Instance of main drawer adapter
     */
    public CancelClickListener(DrawerAdapter owner) {
        this.owner = owner;
    }

    /**
     * Cancels the dialog
     */
    @Override
    public void onClick(final DialogInterface dialog, final int id) {
        // cancel also fires any cancel listener on the dialog, unlike dismiss.
        dialog.cancel();
    }

}
