/*
 * Callback that passes an action id, a list position and a summary item.
 */
package app.listener;

import app.model.ItemGroupSummary;

public interface PositionListener {

    public void onAction(int id,int position, ItemGroupSummary message);
}
