/*
 * Shows one row per academic year, each holding either a status message or a nested grid of kits.
 * getView inflates a row only once and caches its views in a ViewHolder stored as the view's tag.
 * Each time a row is bound, it is filled from the AcademicResponse at that index. When the grid is
 * shown, it gets a KitWiseAdapter carrying that year's records, year id and class id, plus the
 * click listener given to this adapter.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.listener.PositionListener;

import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.utils.MyGridView;

import app.model.AcademicResponse;
import app.util.UiUtils;

import java.util.ArrayList;

public class AcademicYearAdapter extends BaseAdapter {

    public ArrayList<AcademicResponse> items = new ArrayList<AcademicResponse>();

    public Context context;

    public LayoutInflater inflater;

    /**
     * Set to the row index at the start of every getView call and read back within that same call,
     * so it only ever holds the index of the row most recently bound.
     */
    public int position;

    public PositionListener kitClickListener;

    public Typeface typeface;

    public AcademicYearAdapter(Context context, ArrayList<AcademicResponse> items, PositionListener listener) {
        this.context = context;
        this.items = items;
        this.kitClickListener = listener;

        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        typeface = UiUtils.getRobotoTypeface(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // getView reads rows from items by index, so getItem returns null and getItemId returns 0
        // for every row.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {

        ViewHolder holder;

        this.position = i;

        if (view == null) {

            holder = new ViewHolder();

            view = inflater.inflate(R.layout.list_item_school_store_academic_year_wise_kits, null);

            holder.yearText = (TextView) view.findViewById(R.id.txv_academic_year);
            holder.messageText = (TextView) view.findViewById(R.id.txv_message);
            holder.kitsGrid = (MyGridView) view.findViewById(R.id.lst_kits);

            // The bold typeface is applied only when a row is first inflated; recycled rows
            // already carry it.
            holder.yearText.setTypeface(typeface, Typeface.BOLD);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        AcademicResponse academicResponse = items.get(position);

        final int status = academicResponse.getStatus();

        //set academic year name and set status message if status is 0.
        holder.yearText.setText(academicResponse.getAcademicYearName());

        // Only status 0 shows the message; every other value, negative ones included, shows the
        // kit grid. Both branches set both visibilities because a recycled row may still be in the
        // other state.
        if (status == 0) {

            holder.messageText.setText(academicResponse.getMessage());
            holder.messageText.setVisibility(View.VISIBLE);
            holder.kitsGrid.setVisibility(View.GONE);

        } else {

            holder.messageText.setVisibility(View.GONE);
            holder.kitsGrid.setVisibility(View.VISIBLE);

            // A new adapter is made on every bind, so a recycled grid never keeps another year's
            // kits.
            KitWiseAdapter itemsHolderFragment = new KitWiseAdapter(context, academicResponse.getRecords(), academicResponse.getAcademicYearId(), academicResponse.getClassId(), kitClickListener);

            holder.kitsGrid.setAdapter(itemsHolderFragment);
        }

        return view;
    }

    public static class ViewHolder {
        public TextView yearText, messageText;
        public MyGridView kitsGrid;
    }

}
