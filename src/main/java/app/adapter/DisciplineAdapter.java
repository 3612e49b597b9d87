/*
 * RecyclerView adapter that shows each DisciplineDetail as a row with its title, date and
 * description, all in the Roboto-Regular font loaded from assets. onCreateViewHolder inflates the
 * row layout, the holder caches its three text views, and onBindViewHolder fills them from the
 * item at the given position.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.srigayatri.activity.R;

import app.model.DisciplineDetail;

import java.util.List;

public class DisciplineAdapter extends RecyclerView.Adapter<DisciplineAdapter.DisciplineHolder>
{

	public List<DisciplineDetail> items;
	public Context context;
	
	public Typeface typeface;
	
    public class DisciplineHolder extends RecyclerView.ViewHolder 
    {
        public TextView titleView,dateView,descView;
        public View itemView;
        public DisciplineHolder(View v)
        {
            super(v);
            itemView=v;
            titleView=(TextView) v.findViewById(R.id.title_tv);
            dateView=(TextView) v.findViewById(R.id.date_tv);
            descView=(TextView) v.findViewById(R.id.desc_tv);
         
           
           
        }
    }

    public DisciplineAdapter(Context c,List<DisciplineDetail> items) 
    {
    	this.context=c;
        this.items = items;
        // Loaded once per adapter and reused for every row; createFromAsset throws if the font
        // asset is missing.
        typeface = Typeface.createFromAsset(c.getAssets(),
				"Roboto-Regular.ttf");
    }

    @Override
    public void onBindViewHolder(DisciplineHolder holder, int i) {
    	// The typeface is set again on each bind, so recycled holders keep it.
    	DisciplineDetail pr= items.get(i);
        holder.titleView.setText(pr.getTitle());
        holder.dateView.setText(pr.getDate());
        holder.descView.setText(pr.getDescription());
        
        holder.titleView.setTypeface(typeface);
        holder.dateView.setTypeface(typeface);
        holder.descView.setTypeface(typeface);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public DisciplineHolder onCreateViewHolder(ViewGroup viewGroup, int i) 
    {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies the layout params.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.discipline_details_recycler_item, viewGroup, false);

        return new DisciplineHolder(v);
    }
}
