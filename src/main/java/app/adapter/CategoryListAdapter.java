/*
 * Binds a list of ConcernTypeCategory entries to rows of list_item_parent_concern_categories, one
 * row per entry, with both text views of each row set in a Roboto font loaded from assets. Rows
 * are recycled through a ViewHolder kept in the row view's tag, so the view lookups and typeface
 * setup happen only when a row is first inflated. Each call to getView then rewrites the text from
 * the entry at the requested position.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.ConcernTypeCategory;

import com.dalbenia.srigayatri.activity.R;

import java.util.ArrayList;

public class CategoryListAdapter extends BaseAdapter
{
    private Context context;
    private ArrayList<ConcernTypeCategory> items = new ArrayList<ConcernTypeCategory>();
    private LayoutInflater inflater;
    private int position;
    private Typeface typeface;

    /**
     * The typeface is loaded from assets once here and shared by every row. The list is stored by
     * reference, so later changes to it are seen by getCount and getView.
     */
    public CategoryListAdapter(Context c, ArrayList<ConcernTypeCategory> items)
    {
        this.context = c;
        this.items = items;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.typeface = Typeface.createFromAsset(this.context.getAssets(), "Roboto-Regular.ttf");
    }

    @Override
    public int getCount()
    {
        // Requires a non-null list, because the row count is read straight from its size.
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        // The position is kept in a field and read back below, so the text always comes from the
        // row currently being bound.
        this.position = position;
        if(convertView == null)
        {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_parent_concern_categories, null);
            viewHolder.serviceName = (TextView) convertView.findViewById(R.id.txv_service_name);
            viewHolder.description = (TextView) convertView.findViewById(R.id.txv_description);
            viewHolder.serviceName.setTypeface(typeface);
            viewHolder.description.setTypeface(typeface);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.description.setVisibility(View.GONE);
        // The category text is parsed with Html.fromHtml, so any tags in it, such as <b>, render
        // as formatting instead of showing as raw text.
        viewHolder.serviceName.setText(Html.fromHtml((this.items.get(this.position).getConcernTypeCategory())));

        viewHolder.description.setText(Html.fromHtml(items.get(this.position).getConcernTypeCategory()));
        return convertView;
    }

    public static class ViewHolder
    {
        TextView serviceName;
        TextView description;
    }
}
