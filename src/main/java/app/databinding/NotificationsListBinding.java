/*
 * Data binding class for a layout with a root LinearLayout, a ListView and an empty-state
 * TextView; it exposes the three views and has no variables to bind. mapBindings fills three
 * slots: viewIdMap places the list in slot 1 and the text in slot 2, and slot 0 holds the root.
 * The dirty flag starts at -1, so a binding is pending from construction. setDirty marks the flag
 * and requests a rebind, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalbenia.srigayatri.activity.R;

public class NotificationsListBinding extends ViewDataBinding  {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.lst_notifications, 1);
        viewIdMap.put(R.id.txv_no_data, 2);
    }
    // views
    public final ListView listView;
    public final TextView emptyText;
    public final LinearLayout container;
    public long dirtyFlags = -1;

    public NotificationsListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap);
        this.listView = (ListView) bindings[1];
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.emptyText = (TextView) bindings[2];
        setRootTag(root);
        // rebind dirty targets
        setDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, including the initial -1, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    public void setDirty() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }


}
