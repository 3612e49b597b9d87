/*
 * Shows a list of ListItem accounts as rows, each with a name, class, code and an optional round
 * profile picture. getView inflates a row only when the list offers no recycled view. It caches
 * the row's child views in a ViewHolder stored as the view's tag, so later binds skip
 * findViewById. Title, job title and location are rendered as HTML. The picture comes from the
 * item's extra field and is loaded through Picasso.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.ListItem;
import app.util.RoundedBitmapTransformation;

import com.dalbenia.srigayatri.activity.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AccountAdapter extends BaseAdapter {
	/**
	 * Backing list, replaced by the constructor's list; getCount and getView read rows from it by
	 * position.
	 */
	public ArrayList<ListItem> accounts = new ArrayList<ListItem>();
    public LayoutInflater inflater = null;
	public Context context;
	public Typeface typeface;

	public AccountAdapter(Context context, ArrayList<ListItem> accounts) {
		this.context = context;
		this.accounts = accounts;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final int sdk = Build.VERSION.SDK_INT;
        // The font is loaded once per adapter and applied to the three text views only when a row
        // is first inflated, because recycled rows already carry it.
        typeface = Typeface.createFromAsset(this.context.getAssets(), "Roboto-Regular.ttf");
    }

	@Override
	public int getCount() {
		return accounts.size(); 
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
        	holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_accounts, null);

            holder.name = (TextView) convertView.findViewById(R.id.txv_name);
            holder.className = (TextView) convertView.findViewById(R.id.txv_class);
            holder.code = (TextView) convertView.findViewById(R.id.txv_code);
            holder.profilePic = (ImageView) convertView.findViewById(R.id.img_profile_pic);

            holder.name.setTypeface(typeface);
            holder.className.setTypeface(typeface);
            holder.code.setTypeface(typeface);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(Html.fromHtml(accounts.get(position).getTitle()));
        holder.className.setText(Html.fromHtml(accounts.get(position).getJobTitle()));
        holder.code.setText(Html.fromHtml(accounts.get(position).getLocation()));

        String profilePicUrl = accounts.get(position).getExtra();

        // An empty extra hides the picture with GONE, so the row collapses around the text.
        // Visibility is set in both branches because a recycled row may keep the state of the item
        // it showed before.
        if (profilePicUrl.length() > 0) {
            holder.profilePic.setVisibility(View.VISIBLE);

            com.squareup.picasso.RequestCreator request = Picasso.get().load(accounts.get(position).getExtra());
            // Corners are rounded with RoundedBitmapTransformation(100, 2). centerCrop needs the
            // 100 by 100 target size given by resize.
            request.transform(new RoundedBitmapTransformation(100, 2));
            request.resize(100, 100);
            request.centerCrop();
            request.into(holder.profilePic);
        } else {
            holder.profilePic.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the child views found once per inflated row, so rebinding a recycled row only sets
     * text and images.
     */
    public static class ViewHolder {
        public TextView name, className, code;
        public ImageView profilePic;
    }
}
