/*
 * Shows a list of ServiceRequestTicket concerns as rows of list_item_parent_concerns. Each row
 * gets its date, ticket number, concern type, service name and message, plus the school's reply
 * when there is one. Row views are recycled through a ConcernViewHolder stored in the row's tag,
 * and the holder and its ConcernClickListener are created once per inflated row. Each bind writes
 * the current position into the view-details tag, so the listener knows which ticket to open. The
 * context and concerns fields are package-visible because ConcernClickListener reads them.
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

import app.model.ServiceRequestTicket;

import com.dalbenia.srigayatri.activity.R;

import java.util.ArrayList;

public class ConcernListAdapter extends BaseAdapter
{
    Context context;
    ArrayList<ServiceRequestTicket> concerns = new ArrayList<ServiceRequestTicket>();
    private LayoutInflater inflater;
    private int position;
    private Typeface typeface;

    public ConcernListAdapter(Context c, ArrayList<ServiceRequestTicket> items)
    {
        this.context = c;
        // The list is kept by reference, so the click listener indexes the same list the rows were
        // bound from.
        this.concerns = items;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.typeface = Typeface.createFromAsset(this.context.getAssets(), "Roboto-Regular.ttf");
    }

    @Override
    public int getCount()
    {
        return concerns.size();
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
        ConcernViewHolder viewHolder;
        this.position = position;
        if(convertView == null)
        {
            viewHolder = new ConcernViewHolder();
            convertView = inflater.inflate(R.layout.list_item_parent_concerns, null);
            viewHolder.date = (TextView) convertView.findViewById(R.id.txv_date);
            viewHolder.referenceNo = (TextView) convertView.findViewById(R.id.txv_reference_no);
            viewHolder.concernType = (TextView) convertView.findViewById(R.id.txv_concern_type_category);
            viewHolder.category = (TextView) convertView.findViewById(R.id.txv_concern_category);
            viewHolder.details = (TextView) convertView.findViewById(R.id.txv_details_of_concern);
            viewHolder.response = (TextView) convertView.findViewById(R.id.txv_response_from_school);
            viewHolder.viewDetails = (TextView) convertView.findViewById(R.id.txv_view_details);
            viewHolder.date.setTypeface(typeface);
            viewHolder.referenceNo.setTypeface(typeface);
            viewHolder.concernType.setTypeface(typeface);
            viewHolder.category.setTypeface(typeface);
            viewHolder.details.setTypeface(typeface);
            viewHolder.response.setTypeface(typeface);
            viewHolder.viewDetails.setTypeface(typeface, Typeface.BOLD);
            // One listener per inflated row is enough, because it reads the position from the tag
            // at click time instead of capturing it. A recycled row therefore still opens the
            // right ticket.
            viewHolder.viewDetails.setOnClickListener(new ConcernClickListener(this));
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ConcernViewHolder) convertView.getTag();
        }
        // This must run on every bind, including for recycled rows. Otherwise a click would open
        // the ticket the view was first bound to.
        viewHolder.viewDetails.setTag(this.position);
        viewHolder.date.setText(Html.fromHtml(concerns.get(this.position).getCreatedDate()));
        viewHolder.referenceNo.setText(Html.fromHtml(concerns.get(this.position).getTicketNumber()));
        viewHolder.concernType.setText(Html.fromHtml(concerns.get(this.position).getConcernTypeCategory()));
        viewHolder.category.setText(Html.fromHtml(concerns.get(this.position).getServiceName()));
        // The label is bold HTML, and the message is appended without escaping, so any HTML in the
        // message is rendered as well.
        viewHolder.details.setText(Html.fromHtml("<b>Details of concern: </b>"+concerns.get(this.position).getMessage()));
        String reply = concerns.get(this.position).getRemarks();
        // Null, empty and the literal text "null" in any case all count as no reply and hide the
        // response row. For example, a remark of "NULL" hides it and "Noted" shows it. Visibility
        // is set in both branches because a recycled row may still carry the previous ticket's
        // state.
        if(reply != null && reply.length() > 0  && !reply.equalsIgnoreCase("null"))
        {
            viewHolder.response.setText(Html.fromHtml("<b>Response from school: </b>"+reply));
            viewHolder.response.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.response.setVisibility(View.GONE);
        }
        return convertView;
    }

    public static class ConcernViewHolder
    {
        TextView date;
        TextView referenceNo;
        TextView concernType;
        TextView category;
        TextView details;
        TextView response;
        TextView viewDetails;
    }
}
