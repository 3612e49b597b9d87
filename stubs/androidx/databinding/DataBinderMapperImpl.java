// Stand-in for the layout-to-binding mapper the data-binding compiler generates for this app.
package androidx.databinding;

import android.view.View;

import app.databinding.MeasurementsBinding;
import app.databinding.ReceiptCardWithItemBinding;

import com.dalbenia.srigayatri.activity.R;

class DataBinderMapperImpl {

    /**
     * Chooses by layoutId alone and never checks the root's tag, which the generated mapper does.
     */
    ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_base_line_measurements) {
            return new MeasurementsBinding(component, view);
        }
        if (layoutId == R.layout.list_item_school_store_notifications) {
            return new ReceiptCardWithItemBinding(component, view);
        }
        return null;
    }

    int getLayoutId(String tag) {
        if ("layout/activity_base_line_measurements_0".equals(tag)) {
            return R.layout.activity_base_line_measurements;
        }
        if ("layout/list_item_school_store_notifications_0".equals(tag)) {
            return R.layout.list_item_school_store_notifications;
        }
        return 0;
    }
}
