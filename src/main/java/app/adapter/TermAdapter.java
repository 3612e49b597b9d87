/*
 * Lists AcademicTermModel entries by term name, with one TextView per row drawn in Roboto-Regular.
 * Each name is parsed as HTML. Rows reuse a ViewHolder stored in the row tag, so only new rows are
 * inflated.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.srigayatri.activity.R;

import app.model.AcademicTermModel;

import java.util.ArrayList;

public class TermAdapter extends BaseAdapter {

	public ArrayList<AcademicTermModel> terms = new ArrayList<AcademicTermModel>();
	public Context context;
	public LayoutInflater inflater;
	public Typeface typeface;
	/**
	 * Holds the position of the most recent getView call. getView overwrites it first and then
	 * reads the term through it.
	 */
	public int position;

	public TermAdapter(Context ctx, ArrayList<AcademicTermModel> terms) {
		this.context = ctx;
		this.terms = terms;
		inflater = (LayoutInflater) this.context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		typeface = Typeface.createFromAsset(context.getAssets(),
				"Roboto-Regular.ttf");
	}

	@Override
	public int getCount() {
		return terms.size();
	}

	@Override
	public Object getItem(int arg0) {
		// getItem returns null and getItemId returns 0 for every position, so terms are reached
		// only through the public terms list.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This is stored before any other step, so the lookup below uses the position passed to
		// this call.
		this.position = position;
		View vi = convertView;
		final ViewHolder holder;

		if (convertView == null) {
			vi = inflater.inflate(R.layout.list_item_term, null);

			holder = new ViewHolder();
			holder.termNameView = (TextView) vi.findViewById(R.id.txv_term_name);

			holder.termNameView.setTypeface(typeface);

			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}

		// HTML parsing turns entities and simple tags in the term name into text formatting.
		holder.termNameView.setText(Html.fromHtml(terms.get(this.position)
				.getTermName()));

		return vi;
	}

	public static class ViewHolder {
		public TextView termNameView;

	}
}
