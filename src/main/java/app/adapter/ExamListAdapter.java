/*
 * Lists ExamItem entries as one TextView row each, showing the name and date joined by " - " and
 * parsed as HTML, in the Tahoma face loaded from assets. Rows reuse an ExamAdapter.ViewHolder
 * stored in the view tag, so only fresh rows look up and style the TextView.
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
import android.widget.TextView;

import app.model.ExamItem;

import com.dalbenia.srigayatri.activity.R;

import java.util.ArrayList;

public class ExamListAdapter extends BaseAdapter {

  public ArrayList<ExamItem> exams = new ArrayList<>();

  public Context context;
  public LayoutInflater inflater;
  public Typeface typeface;
  public int position;

  public ExamListAdapter(Context context, ArrayList<ExamItem> exams) {
    this.context = context;
    this.exams = exams;

    inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    int currentapiVersion = Build.VERSION.SDK_INT;
    // The font is loaded once per adapter rather than once per row.
    typeface =
        Typeface.createFromAsset(this.context.getAssets(), "Tahoma.ttf");

  }

  @Override
  public int getCount() {
    return exams.size();
  }

  @Override
  public Object getItem( int i ) {
    return null;
  }

  @Override
  public long getItemId( int i ) {
    return 0;
  }

  @Override
  public View getView( final int position, View convertView, ViewGroup parent ) {
    // Stored here for reuse; getView then reads the entry through this field, so it matches the
    // position parameter.
    this.position = position;
    ExamAdapter.ViewHolder holder;
    if (convertView == null) {
      holder = new ExamAdapter.ViewHolder();

      convertView = inflater.inflate(R.layout.list_item_exam, null);

      holder.name = (TextView) convertView.findViewById(R.id.exam_name);
      holder.name.setTypeface(typeface);
      convertView.setTag(holder);

    } else {
      holder = (ExamAdapter.ViewHolder) convertView.getTag();
    }
    // Both parts go through Html.fromHtml, so markup is rendered: a name "<b>Maths</b>" with date
    // "Term 1" shows a bold "Maths" followed by " - Term 1".
    holder.name.setText(Html.fromHtml(exams.get(this.position).getName() + " - " + exams.get(this.position)
        .getDate()));

    return convertView;
  }
}
