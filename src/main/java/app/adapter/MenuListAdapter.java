/*
 * Lists ModuleData groups as rows of list_item_menu, each row showing the module's name in bold
 * Roboto above a MyGridView of that module's items. Every call to getView builds a fresh
 * GridMenuAdapter for the module at that position. It passes along the same context, activity and
 * MenuClickListener this adapter was given, so item clicks inside every grid reach that one
 * listener.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listener.MenuClickListener;
import app.model.ModuleData;

import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.utils.MyGridView;

import java.util.ArrayList;

public class MenuListAdapter extends BaseAdapter {

    private Context context;
    private Activity activity;
    private ArrayList<ModuleData> items;
    private LayoutInflater inflater;
    MenuClickListener listener;
    private int menuPosition;
    private Typeface typeface;

    public MenuListAdapter(Context c,Activity activity,
                              ArrayList<ModuleData> items, MenuClickListener listener) {
        this.context = c;
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        this.menuPosition = menuPosition;
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.typeface = Typeface.createFromAsset(context.getAssets(),
                "Roboto-Regular.ttf");
    }

    @Override
    public int getCount() {
        // A null list is treated as having no rows instead of failing.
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

    private class ViewHolder  {
        private TextView heading;
        private MyGridView grid;
        private LinearLayout container;

    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        // The heading, grid and container lookups and the bold typeface are done only once per
        // inflated row; recycled rows reuse the cached holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_menu, null);
            viewHolder.heading = (TextView) convertView.findViewById(R.id.txv_heading);
            viewHolder.grid = (MyGridView)convertView.findViewById(R.id.grd_menus);
            viewHolder.container = (LinearLayout)convertView.findViewById(R.id.ll_main);
            viewHolder.heading.setTypeface(typeface, android.graphics.Typeface.BOLD);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        ModuleData moduleData = items.get(position);
        viewHolder.heading.setText(moduleData.getModuleName());
        // A new grid adapter is created on every bind, even for a recycled row, so the grid always
        // shows the items of the module now at this position.
        GridMenuAdapter gridMenuAdapter = new GridMenuAdapter(context,activity,moduleData.getItems(),listener);
        viewHolder.grid.setAdapter(gridMenuAdapter);
        return convertView;
    }


}
