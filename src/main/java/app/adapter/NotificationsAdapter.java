/*
 * Shows SmsMessageModel entries as rows of list_item_school_store_notifications using data
 * binding. The generated ReceiptCardWithItemBinding is kept in the row's tag and given the row's
 * item on each bind, which fills the layout's bound fields. The title and subtitle views get the
 * Roboto typeface from UiUtils.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import app.databinding.ReceiptCardWithItemBinding;
import app.model.SmsMessageModel;
import app.util.UiUtils;

import com.dalbenia.srigayatri.activity.R;

import java.util.ArrayList;

public class NotificationsAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<SmsMessageModel> items;
    private Typeface typeface;

    public NotificationsAdapter(Context c, ArrayList<SmsMessageModel> items) {
        this.context = c;
        this.items = items;
        this.typeface = UiUtils.getRobotoTypeface(c);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ReceiptCardWithItemBinding binding;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_school_store_notifications, null);
            // Binding happens once per inflated view. Recycled rows take the binding back from the
            // tag and only receive a new item.
            binding = DataBindingUtil.bind(convertView);
            convertView.setTag(binding);
        } else {
            binding = (ReceiptCardWithItemBinding)convertView.getTag();
        }
        binding.setItem(items.get(position));
        binding.titleView.setTypeface(typeface);
        binding.subtitleView.setTypeface(typeface);

        return binding.getRoot();
    }
}
