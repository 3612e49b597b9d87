/*
 * Callback invoked with the menu entry that a user clicked.
 */
package app.listener;

import app.model.MenuItem2;

public interface MenuClickListener {

    void onMenuClicked(MenuItem2 item);


}
