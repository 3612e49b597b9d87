/*
 * Click handler that flips the drawer adapter's enabled flag. The drawer then either lists all its
 * items with the accounts panel hidden, or lists a single item with the accounts panel shown and
 * refilled through DrawerAdapter.populateAccounts.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalbenia.srigayatri.activity.R;

public class ToggleListener implements View.OnClickListener {
    public final ImageView dropIcon;
    public final DrawerAdapter holderClass;
    public final LinearLayout sAccounts;

    public ToggleListener(DrawerAdapter contentPanel, ImageView imageView, LinearLayout linearLayout) {
        this.holderClass = contentPanel;
        this.dropIcon = imageView;
        this.sAccounts = linearLayout;
    }

    public void onClick(View view) {
        // Expanded shows every drawer item and hides the accounts; collapsed shows one item and the accounts
        this.holderClass.enabled = !this.holderClass.enabled;
        if (this.holderClass.enabled) {
            // The item count is changed before notifyDataSetChanged so the list redraws with the
            // new size.
            this.holderClass.setItemCount(this.holderClass.getDrawerItems().size());
            this.holderClass.notifyDataSetChanged();
            // The plus background marks the expanded state and the minus background marks the
            // collapsed one.
            this.dropIcon.setBackgroundResource(R.drawable.plus_bg);
            this.sAccounts.setVisibility(View.GONE);
            return;
        }
        this.holderClass.setItemCount(1);
        this.holderClass.notifyDataSetChanged();
        this.dropIcon.setBackgroundResource(R.drawable.minus_bg);
        this.sAccounts.setVisibility(View.VISIBLE);
        // The accounts are filled again every time the panel is shown.
        DrawerAdapter.populateAccounts();
    }
}
