/*
 * Binds GatePass records to a RecyclerView. onCreateViewHolder inflates the date-range gate pass
 * row, and GatePassViewHolder looks up its image and three text views. onBindViewHolder writes the
 * reason, gate pass id and contact number, then loads the student photo through Picasso. When the
 * photo URL is null or empty, the bundled no-picture drawable is loaded instead; both paths use
 * the same rounded transformation, an 80 by 80 resize and a center crop. updateItems replaces the
 * whole list and rebinds every row.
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

import app.model.GatePass;
import app.util.RoundedBitmapTransformation;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class GatePassAdapter extends RecyclerView.Adapter<GatePassAdapter.GatePassViewHolder> {
	public ArrayList <GatePass> items;
	public Context context;

	public GatePassAdapter (Context context, ArrayList <GatePass> items)
	{
		this.context = context;
		this.items = items;

	}

	@Override
	public void onBindViewHolder(GatePassViewHolder holder, int position) {
		GatePass item = items.get(position);
		// Prefixing with "" turns numbers into text and a null value into the word "null".
		holder.reasonText.setText ("" + item.getReason());
		holder.gatePassIdText.setText ("" + item.getGatePassId());
		holder.contactNoText.setText ("" + item.getPointOfContactNum());

		RequestCreator picassoRequest;
		String photo = item.getStudentPhoto();
		if (photo != null && photo.length() > 0)
		{
			// Only this branch sets visibility; the placeholder branch leaves the image view's
			// visibility as it is.
			holder.picImage.setVisibility (View.VISIBLE);
			picassoRequest = Picasso.get().load(photo);
			// The same error image is set for both branches so a failed load still shows a
			// picture.
			picassoRequest.error (R.drawable.nopicture);
			RoundedBitmapTransformation transformation = new RoundedBitmapTransformation(80, 2);
			picassoRequest.transform (transformation);
			// The remote photo is requested at 80 by 80, the same as the placeholder.
			picassoRequest.resize (80, 80);

		}
		else
		{
			picassoRequest = Picasso.get().load (R.drawable.nopicture);
			picassoRequest.error (R.drawable.nopicture);
			RoundedBitmapTransformation transformation = new RoundedBitmapTransformation(80, 2);
			picassoRequest.transform (transformation);
			picassoRequest.resize (80, 80);

		}
		// Picasso accepts centerCrop only after a target size has been set, which is why resize is
		// called in both branches.
		picassoRequest.centerCrop ();
		picassoRequest.into (holder.picImage);

	}

	public void updateItems(ArrayList<GatePass> items) {
		this.items = items;
		// After the list is swapped, getItemCount reads the new list, so the list passed in must
		// not be null.
		notifyDataSetChanged();
	}


	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public GatePassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.date_range_gate_pass_list_item, parent, false);
		return new GatePassViewHolder(view);
	}

	public class GatePassViewHolder extends RecyclerView.ViewHolder {
		public ImageView picImage;
		public TextView gatePassIdText;
		public TextView contactNoText;
		public TextView reasonText;

		public GatePassViewHolder(View itemView) {
			super(itemView);
			picImage = (ImageView) itemView.findViewById(R.id.pic_iv);
			gatePassIdText = (TextView) itemView.findViewById(R.id.gate_pass_id_tv);
			contactNoText = (TextView) itemView.findViewById(R.id.contact_no_tv);
			reasonText = (TextView) itemView.findViewById(R.id.reason_tv);
		}

	}

}
