/*
 * Binds a list of GatePass records to RecyclerView rows. updateItems swaps the backing list and
 * redraws every row, and each bind fills the text fields, picks an approved or rejected label, and
 * loads the student photo through Picasso with a fallback image. The QR text view is tagged with
 * its pass and gets a fresh NoOpTouchListener on every bind.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.srigayatri.activity.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.listener.GatePassActionListener;
import app.model.GatePass;
import app.util.RoundedBitmapTransformation;

public class GatePassAdapter2 extends RecyclerView.Adapter<GatePassAdapter2.GatePassViewHolder> {

    public Context context;
    /**
     * getItemCount reads this list's size, so it must not be null at any point after construction.
     */
    public ArrayList<GatePass> items;
    public GatePassActionListener listener;

    public GatePassAdapter2(Context context, ArrayList<GatePass> items, GatePassActionListener listener) {
        super();
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Looks each row view up once when the holder is created, so binds reuse the references
     * instead of calling findViewById again.
     */
    public class GatePassViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView approveRejectText;
        public TextView exitTimeText;
        public TextView qrText;
        public TextView remarksText;
        public TextView gatePassIdText;
        public TextView goingWithText;
        public TextView contactText;
        public ImageView picImage;
        public TextView dateTimeText;
        public TextView approveRejectLabel;

        public GatePassViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name_tv);
            approveRejectText = itemView.findViewById(R.id.approve_reject_tv);
            exitTimeText = itemView.findViewById(R.id.exit_time);
            remarksText = itemView.findViewById(R.id.remarks_tv);
            gatePassIdText = itemView.findViewById(R.id.gate_pass_id);
            goingWithText = itemView.findViewById(R.id.going_with_tv);
            contactText = itemView.findViewById(R.id.contact_no_tv);
            picImage = itemView.findViewById(R.id.pic_iv);
            dateTimeText = itemView.findViewById(R.id.date_time_tv);
            approveRejectLabel = itemView.findViewById(R.id.approve_reject_txt);
            qrText = itemView.findViewById(R.id.qr_tv);
        }
    }

    /**
     * Keeps the caller's list reference rather than a copy, then redraws every row, so later
     * changes to that list appear on the next bind.
     */
    public void updateItems(ArrayList<GatePass> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public GatePassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gate_pass_list_item, parent, false);
        return new GatePassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GatePassViewHolder holder, int position) {
        GatePass gatePass = items.get(position);

        // Prefixing with an empty string turns a null value into the text "null" instead of
        // throwing; the other text fields below use the same pattern.
        holder.nameText.setText("" + gatePass.getFullName());

        // Any value other than 1 is shown as rejected. Both branches show the same
        // getApprovedByUser name and differ only in the label.
        if (gatePass.getIsApproved() == 1) {
            holder.approveRejectLabel.setText("Approved By :");
            holder.approveRejectText.setText("" + gatePass.getApprovedByUser());
        } else {
            holder.approveRejectLabel.setText("Rejected By :");
            holder.approveRejectText.setText("" + gatePass.getApprovedByUser());
        }

        // A null or empty time shows the --NA-- placeholder instead of an empty label.
        if (gatePass.getTime() != null && gatePass.getTime().length() > 0) {
            holder.exitTimeText.setText("Exit Time : " + gatePass.getTime());
        } else {
            holder.exitTimeText.setText("Exit Time : --NA--");
        }

        // Tagging the view with its pass lets code holding only the view recover which pass this
        // row shows.
        holder.qrText.setTag(gatePass);

        holder.remarksText.setText("" + gatePass.getReason());
        holder.gatePassIdText.setText("" + gatePass.getGatePassId());

        // With a parent, only the relationship is shown; otherwise the companion's name comes
        // first, e.g. name X with relationship Uncle gives "X (Uncle)".
        if (gatePass.getGoingWithParent()) {
            holder.goingWithText.setText("" + gatePass.getRelationship());
        } else {
            holder.goingWithText.setText("" + gatePass.getName() + " (" + gatePass.getRelationship() + ")");
        }

        holder.contactText.setText("" + gatePass.getPointOfContactNum());

        // A photo URL is loaded with RoundedBitmapTransformation and a 60x60 center crop, and
        // nopicture appears if that load fails. Without a URL, nopicture is loaded directly, so a
        // recycled row never keeps the previous student's photo.
        if (gatePass.getStudentPhoto() != null && gatePass.getStudentPhoto().length() > 0) {
            holder.picImage.setVisibility(View.VISIBLE);
            Picasso
                    .get()
                    .load(gatePass.getStudentPhoto())
                    .error(R.drawable.nopicture)
                    .transform(new RoundedBitmapTransformation(60, 2))
                    .resize(60, 60)
                    .centerCrop()
                    .into(holder.picImage);

        } else {
            Picasso
                    .get()
                    .load(R.drawable.nopicture)
                    .error(R.drawable.nopicture)
                    .transform(new RoundedBitmapTransformation(80, 2))
                    .resize(60, 60)
                    .centerCrop()
                    .into(holder.picImage);
        }

        holder.dateTimeText.setText("" + gatePass.getDate());

        // Attached on every bind, which replaces the listener left on a recycled view.
        holder.qrText.setOnTouchListener(new NoOpTouchListener(GatePassAdapter2.this));
    }
}
