/*
 * A RecyclerView adapter that shows Discipline items as cards with a title, date and description.
 * Each holder attaches a DisciplineClickListener to its details button once, at creation. Each
 * bind stores the shown Discipline in that button's tag. setItems swaps in a whole new list and
 * redraws every row.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.srigayatri.activity.R;

import app.model.Discipline;

import java.util.List;

public class DisciplineAdapter2 extends RecyclerView.Adapter<DisciplineAdapter2.ViewHolder> {

    public List<Discipline> items;
    public Context context;
    public Typeface typeface;

    public DisciplineAdapter2(Context context, List<Discipline> items) {
        this.context = context;
        this.items = items;

        // The Roboto-Regular.ttf asset must exist, or the constructor fails.
        typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Discipline item = items.get(i);

        viewHolder.titleView.setText(item.getTitle());
        viewHolder.dateView.setText(item.getDate());
        viewHolder.descView.setText(item.getDescription());

        // The typeface is set again on every bind, even though it never changes.
        viewHolder.titleView.setTypeface(typeface);
        viewHolder.dateView.setTypeface(typeface);
        viewHolder.descView.setTypeface(typeface);

        // The tag is rewritten on every bind, so a recycled holder's button carries the item it
        // now shows.
        viewHolder.detailsButton.setTag(item);
    }

    public void setItems(List<Discipline> items) {
        this.items = items;
        // notifyDataSetChanged rebinds all visible rows, with no per-item change animations.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false applies the RecyclerView's layout params
        // without attaching the view, because RecyclerView attaches it itself.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.discipline_recycler_item, viewGroup, false);
        return new ViewHolder(v);
    }

    /**
     * View holder to display each RecylerView item
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public DisciplineAdapter2 adapter = DisciplineAdapter2.this;

        public TextView titleView, dateView, descView;
        public Button detailsButton;
        public ViewHolder(View v) {
            super(v);
            itemView = v;
            titleView = (TextView) v.findViewById(R.id.title_tv);
            dateView = (TextView) v.findViewById(R.id.date_tv);
            descView = (TextView) v.findViewById(R.id.desc_tv);
            detailsButton = (Button) v.findViewById(R.id.view_details_bt);
            // One listener is created per holder, and it receives both this holder and the
            // enclosing adapter.
            detailsButton.setOnClickListener(new DisciplineClickListener(this, DisciplineAdapter2.this));
        }
    }
}
