/*
 * Data binding class that shows an SmsMessageModel in a card: the created date goes to titleView,
 * the message to subtitleView, the mobile to detailView and the type to dateView. The model is
 * read from the public item field. Assigning that field marks nothing dirty, so setDirty must
 * follow before the views refresh. executeBindings copies and clears the flags under the lock,
 * then reads the item and writes all four views when bit 0x1 or 0x2 is set. detailView is hidden
 * when the mobile is null or empty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.SmsMessageModel;

import com.dalbenia.srigayatri.activity.R;

public class ReceiptCardBinding extends ViewDataBinding  {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Only the card is located by id, at slot 5. Slots 0 to 4 hold the frame and the text
        // views, in an array of 6 entries.
        viewIdMap.put(R.id.cv, 5);
    }

    // views
    public final CardView cardView;
    public final TextView dateView;
    public final FrameLayout frame;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;
    // variables
    public SmsMessageModel item;
    /**
     * -1 sets every bit, so the first check reports pending bindings.
     */
    public long dirtyFlags = -1;

    public ReceiptCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdMap);
        this.cardView = (CardView) bindings[5];
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[4];
        this.subtitleView.setTag(null);
        this.detailView = (TextView) bindings[3];
        this.detailView.setTag(null);
        this.dateView = (TextView) bindings[1];
        this.dateView.setTag(null);
        setRootTag(root);
        // rebind dirty targets
        setDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }



    public void setDirty() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are replaced by 0x2, which still falls
            // inside the 0x3 mask that executeBindings checks.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change made while the views update is
        // kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemType = null;
        java.lang.String itemGroup = null;
        java.lang.String itemMessage = null;
        java.lang.String itemCreatedDate = null;
        app.model.SmsMessageModel item = this.item;
        boolean itemGroupIsEmptyValueJavaLangObjectNull = false;
        boolean itemGroupIsEmptyGetDetailViewJavaLangObjectNullItemGroupBooleanTrueItemGroupEmpty011 = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves all four strings null, so the text views are cleared and
            // detailView is hidden.
            if (item != null) {
                // read item.type
                itemType = item.getType();
                // read item.message
                itemMessage = item.getMessage();
                // read item.mobile
                itemGroup = item.getMobile();
                // read item.createdDate
                itemCreatedDate = item.getCreatedDate();
            }


            // read item.mobile != null
            itemGroupIsEmptyValueJavaLangObjectNull = (itemGroup) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemGroupIsEmptyValueJavaLangObjectNull) {
                        // Bits from 0x4 up are set only on the local copy, recording which branch
                        // was taken; this.dirtyFlags is not changed.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // read item.mobile != null && item.mobile.length() > 0
        itemGroupIsEmptyGetDetailViewJavaLangObjectNullItemGroupBooleanTrueItemGroupEmpty011 = ((itemGroupIsEmptyValueJavaLangObjectNull) ? ((itemGroup) != null ? (itemGroup.length()) : 0) : 0) > 0;
        if((dirtyFlags & 0x3L) != 0) {
            if(itemGroupIsEmptyGetDetailViewJavaLangObjectNullItemGroupBooleanTrueItemGroupEmpty011) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }


        // visible only when item.mobile is not empty
        int itemGroupIsEmptyItemGroupNullGetDetailViewJavaLangObjectNull = 0;

        // With no bit of 0x3 set, nothing is written, even though the flags were already cleared.
        if ((dirtyFlags & 0x3L) != 0) {

            itemGroupIsEmptyItemGroupNullGetDetailViewJavaLangObjectNull = ((itemGroupIsEmptyGetDetailViewJavaLangObjectNullItemGroupBooleanTrueItemGroupEmpty011) ? (View.VISIBLE) : (View.GONE));
            TextViewBindingAdapter.setText(this.titleView, itemCreatedDate);
            TextViewBindingAdapter.setText(this.subtitleView, itemMessage);
            TextViewBindingAdapter.setText(this.detailView, itemGroup);
            this.detailView.setVisibility(itemGroupIsEmptyItemGroupNullGetDetailViewJavaLangObjectNull);
            TextViewBindingAdapter.setText(this.dateView, itemType);
        }
    }

}
