package app.adapter;

import android.os.Build;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.PopupMenu;

import com.dalbenia.srigayatri.activity.R;

/**
 * Listener for Address Item menu .
 * 
 *
 */
public class AddressMenuClickListener implements View.OnClickListener {

    /**
     * Instance of main address adapter
     */
    public final AddressAdapter owner;

    /**
     * Instance of holder which has instance widgets of selected item
     */
    public final AddressAdapter.ViewHolder holder;

    /**
     * Creates new instance of listener
     * 
     * @param owner
     *            Instance of AddressAdapter
     * @param holder
     *            Holder of selected item
     */
    public AddressMenuClickListener(AddressAdapter owner, AddressAdapter.ViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    /**
     * Executed on menu button click; repeated clicks within 500 ms are ignored.
     */
    @Override
    public void onClick(final View view) {

        // Clicks within 500 ms of the previous one are dropped to stop the popup opening twice.
        long elapsedTime = SystemClock.elapsedRealtime();
        if (elapsedTime - AddressAdapter.getItemKey(owner) < 500) {
            return;
        } else {
            AddressAdapter.setItemKey(owner, SystemClock.elapsedRealtime());
        }

        // The selected position must be stored before the menu opens, because the item listener
        // reads it back.
        AddressAdapter.setSelectedPosition(owner, Integer.parseInt(view.getTag().toString().trim()));

        // PopupMenu exists from API 11; older devices fall back to the activity options menu.
        if (Build.VERSION.SDK_INT > 10) {
            // The wrapper applies the PopupMenu style to the popup.
            ContextThemeWrapper ctw = new ContextThemeWrapper(AddressAdapter.getActivity(owner), R.style.PopupMenu);
            PopupMenu popupMenu = new PopupMenu(ctw, holder.menuIcon);

            popupMenu.getMenuInflater().inflate(R.menu.edit_delete_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new AddressMenuItemListener(AddressMenuClickListener.this));
            popupMenu.show();
        } else {
            AddressAdapter.getActivity(owner).openOptionsMenu();
        }
    }

}
