/*
 * Binds gate-pass records to RecyclerView rows. onCreateViewHolder inflates the row layout, and
 * the holder caches the row's views. onBindViewHolder then fills those views from the GatePass at
 * the row's position, using "--NA--" placeholders for missing text and Picasso for the student
 * photo. The item list is shared with callers and is swapped as a whole through setItems, which
 * redraws every row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.GatePass;
import app.util.RoundedBitmapTransformation;

import com.dalbenia.srigayatri.activity.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GatePassAdapter3 extends RecyclerView.Adapter<GatePassAdapter3.GatePassViewHolder> {

    /**
     * Must be non-null before the RecyclerView asks for a count, because getItemCount reads its
     * size directly.
     */
    public ArrayList<GatePass> items;
    public Context context;

    public GatePassAdapter3(Context context, ArrayList<GatePass> items) {

        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(GatePassViewHolder users, int position) {

        GatePass gatePass = items.get(position);

        users.nameView.setText(gatePass.getFullName());

        String permGivenBy = gatePass.getPermissionGivenBy();
        // Null and empty strings both fall back to the placeholder, so a recycled row never keeps
        // text from its previous binding.
        if(permGivenBy != null && permGivenBy.length() > 0){
            users.permissionView.setText(permGivenBy);
        }else{
            users.permissionView.setText("--NA--");
        }

        String time = gatePass.getTime();
        if(time != null && time.length() >0){
            users.exitTimeView.setText("Exit Time : "+time);
        }else{
            users.exitTimeView.setText("Exit Time : --NA--");
        }

        // Stores the whole GatePass on the view, so code that handles this view can read the
        // record without looking up the position.
        users.qrView.setTag(gatePass);
        users.remarksView.setText(gatePass.getReason());
        users.gatePassIdView.setText(gatePass.getGatePassId());

        // A true flag shows only the relationship; otherwise the escort's name comes first, e.g.
        // name "Sam" and relationship "Uncle" give "Sam (Uncle)".
        if (gatePass.getGoingWithParent())
            users.goingWithView.setText(gatePass.getRelationship());
        else
            users.goingWithView.setText(gatePass.getName() + " (" + gatePass.getRelationship() + ")");

        users.contactView.setText(gatePass.getPointOfContactNum());

        com.squareup.picasso.RequestCreator requestCreator;

        // A non-empty photo URL is loaded with the placeholder drawable as its error image;
        // otherwise the placeholder itself is loaded, so both paths go through the same rounding
        // transform.
        if (gatePass .getStudentPhoto() != null && gatePass .getStudentPhoto() .length() > 0 ) {

            users.picView.setVisibility(View.VISIBLE);

            requestCreator =  Picasso.get().load(gatePass.getStudentPhoto());

            requestCreator= requestCreator .error(R.drawable.nopicture);

            requestCreator =  requestCreator .transform(new RoundedBitmapTransformation(60, 2));

        }  else {

            requestCreator =  Picasso.get().load(R.drawable.nopicture);
            requestCreator =  requestCreator .error(R.drawable.nopicture);
            requestCreator = requestCreator .transform(new RoundedBitmapTransformation(60, 2));
        }

        // Picasso rejects centerCrop unless a resize comes first, so the 60 by 60 target is set
        // before it; into then starts the load into picView.
        requestCreator =  requestCreator .resize(60, 60);
        requestCreator.centerCrop();
        requestCreator.into(users.picView);

        users.dateTimeView.setText(gatePass.getDate());

    }

    /**
     * Keeps the passed list itself rather than a copy, so later changes to that list appear on the
     * next redraw.
     */
    public void setItems(ArrayList<GatePass> items) {

        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public GatePassViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the layout's size parameters take effect.
        View itemView = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.pending_gate_pass_list_item, viewGroup, false);

        return new GatePassViewHolder(itemView);
    }

    public class GatePassViewHolder extends RecyclerView.ViewHolder {

        public TextView

        nameView,
        permissionView,
        exitTimeView,
        qrView,
        remarksView,
        gatePassIdView,
        goingWithView,
        contactView,
        dateTimeView;

        public ImageView picView;

        /**
         * The findViewById lookups run once per inflated row here, and every later bind reuses the
         * cached references.
         */
        public GatePassViewHolder(View view) {

            super(view);

            this.nameView = (TextView) view.findViewById(R.id.name_tv);
            this.permissionView = (TextView) view.findViewById(R.id.permission_given_by_tv);
            this.exitTimeView = (TextView) view.findViewById(R.id.exit_time);
            this.remarksView = (TextView) view.findViewById(R.id.remarks_tv);
            this.gatePassIdView = (TextView) view.findViewById(R.id.gate_pass_id);
            this.goingWithView = (TextView) view.findViewById(R.id.going_with_tv);
            this.contactView = (TextView) view.findViewById(R.id.contact_no_tv);
            this.picView = (ImageView) view.findViewById(R.id.pic_iv);
            this.dateTimeView = (TextView) view.findViewById(R.id.date_time_tv);
            this.qrView = (TextView) view.findViewById(R.id.qr_tv);

        }
    }

}
