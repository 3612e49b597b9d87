/*
 * Lists dynamic forms; each row shows the form's name, its date, an optional filled-on line and
 * either a fill action or a view action. Rows are inflated once and recycled through a ViewHolder
 * tag. The fill and view listeners are created per inflated row and find their form through a
 * position tag that is reset on every bind. The form's filled flag decides which of the two
 * actions is visible.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.DynamicForm;
import app.util.UiUtils;

import com.dalbenia.srigayatri.activity.R;

import java.util.ArrayList;

public class FormsAdapter extends BaseAdapter {

    public ArrayList<DynamicForm> forms = new ArrayList<DynamicForm>();

    public Context context;

    public LayoutInflater inflater;

    public Typeface typeface;

    public FormsAdapter(Context context, ArrayList<DynamicForm> forms) {

        this.context = context;
        this.forms = forms;

        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The font is read from assets each time an adapter is constructed.
        typeface = Typeface.createFromAsset(this.context.getAssets(), "Roboto-Regular.ttf");
    }

    @Override
    public int getCount() {
        return forms.size();
    }

    @Override
    public Object getItem(int position) {
        // getView reads forms by position directly, so these return null and 0 for every row.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        View rowView = convertView;

        if (convertView == null) {

            holder = new ViewHolder();

            rowView = inflater.inflate(R.layout.list_item_dynamic_forms, null);

            holder.formName = (TextView) rowView.findViewById(R.id.txv_form_name);
            holder.date = (TextView) rowView.findViewById(R.id.txv_date);
            holder.entryDate = (TextView) rowView.findViewById(R.id.txv_entry_date);
            holder.fillForm = (TextView) rowView.findViewById(R.id.txv_fill_form);
            holder.viewForm = (TextView) rowView.findViewById(R.id.txv_view_form);

            holder.formName.setTypeface(typeface);
            holder.date.setTypeface(typeface);
            holder.entryDate.setTypeface(typeface);

            holder.fillForm.setTypeface(typeface, Typeface.BOLD);
            holder.viewForm.setTypeface(typeface, Typeface.BOLD);

            holder.fillForm.setOnClickListener(new OpenFormClickListener(this));
            holder.viewForm.setOnClickListener(new ViewFormClickListener(this));

            rowView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        // Both actions are re-tagged on every bind, so a recycled row's listeners open the form
        // now shown rather than the one the row was inflated for.
        holder.fillForm.setTag(position);

        holder.viewForm.setTag(position);

        holder.formName.setText(UiUtils.fromHtmlCompat(forms.get(position).getFormName()));
        holder.date.setText(UiUtils.fromHtmlCompat(forms.get(position).getDate()));

        String entryDate = forms.get(position).getEntryDate();

        // The filled-on line shows only for a non-null, non-empty value that is not "null"
        // ignoring case; otherwise it is hidden.
        if (entryDate != null && entryDate.length() > 0 && !entryDate.equalsIgnoreCase("null")) {

            // The concatenation makes the label a plain String: "Form filled on " followed by the
            // text of the converted date.
            entryDate = "Form filled on " + UiUtils.fromHtmlCompat(entryDate);

            holder.entryDate.setText(entryDate);

            holder.entryDate.setVisibility(View.VISIBLE);

        } else {

            holder.entryDate.setVisibility(View.GONE);
        }

        int formFilled = forms.get(position).getFormFilled();

        // Only 1 counts as filled, which shows view and hides fill. 0 or any other value shows
        // fill and hides view.
        if (formFilled == 1) {

            holder.fillForm.setVisibility(View.GONE);
            holder.viewForm.setVisibility(View.VISIBLE);

        } else {

            holder.fillForm.setVisibility(View.VISIBLE);
            holder.viewForm.setVisibility(View.GONE);
        }

        return rowView;
    }

    public static class ViewHolder {
        public TextView formName;
        public TextView date;
        public TextView entryDate;
        public TextView fillForm;
        public TextView viewForm;
    }

}
