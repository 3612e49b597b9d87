/*
 * Binds a list of CoursePack records to rows that show grade, subjects and a rupee price. Each row
 * switches between a purchase layout (price, buy and demo buttons) and a subscribed layout (watch
 * button plus subscription and validity dates), chosen by the subscription status. Rows are
 * recycled through a CoursePackHolder stored as the row's tag. Each row's three buttons are wired
 * once to listener objects that receive this adapter, and every bind refreshes the buttons' tags
 * with the row index. The static accessors hand out the list, the CoursePackListener and the
 * context.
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

import com.dalbenia.srigayatri.activity.R;

import app.listener.CoursePackListener;
import app.model.CoursePack;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class DesignMateListHost extends BaseAdapter {

    public Context context;
    public ArrayList<CoursePack> items = new ArrayList<>();
    public LayoutInflater inflater;
    /**
     * Overwritten by every getView call, so it holds the index of the row bound most recently, not
     * of any row the user touches.
     */
    public int position;
    /**
     * Loaded once from the app's assets in the constructor and reused for every row; the regular
     * and bold styles are both derived from it.
     */
    public Typeface typeface;
    public CoursePackListener listener;

    public DesignMateListHost(Context context, ArrayList<CoursePack> items, CoursePackListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        // The inflater and the font are prepared once here so getView does not repeat the service
        // lookup or the asset load for each row.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        typeface = Typeface.createFromAsset(context.getAssets(),
                "Roboto-Regular.ttf");
    }

    // Accessors used by the click listeners of this adapter
    public static ArrayList getItems(DesignMateListHost host) {
        return host.items;
    }

    public static CoursePackListener getListener(DesignMateListHost host) {
        return host.listener;
    }

    public static Context getContext(DesignMateListHost host) {
        return host.context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns null for every position, so row data has to be read from the items list directly.
     */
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

        this.position = position;
        CoursePackHolder viewHolder;

        // A fresh row is inflated only when the list offers no recycled view; view lookups, fonts
        // and click listeners are set up once here and cached in the holder.
        if (convertView == null) {

            viewHolder = new CoursePackHolder();
            convertView = inflater.inflate(R.layout.list_item_design_mate_course_packs, null);

            viewHolder.grade = convertView.findViewById(R.id.txv_grade);
            viewHolder.subjects = convertView.findViewById(R.id.txv_subjects);
            viewHolder.amount = convertView.findViewById(R.id.txv_amount);
            viewHolder.buy = convertView.findViewById(R.id.txv_buy);
            viewHolder.viewDemo = convertView.findViewById(R.id.txv_view_demo);
            viewHolder.watchNow = convertView.findViewById(R.id.txv_watch_now);
            viewHolder.activationDate = convertView.findViewById(R.id.txv_activation_date);
            viewHolder.expiryDate = convertView.findViewById(R.id.txv_expiry_date);
            viewHolder.licDays = convertView.findViewById(R.id.txv_lic_days);

            viewHolder.grade.setTypeface(typeface);
            viewHolder.subjects.setTypeface(typeface);
            viewHolder.amount.setTypeface(typeface, Typeface.BOLD);
            viewHolder.buy.setTypeface(typeface, Typeface.BOLD);
            viewHolder.viewDemo.setTypeface(typeface, Typeface.BOLD);
            viewHolder.watchNow.setTypeface(typeface, Typeface.BOLD);
            viewHolder.activationDate.setTypeface(typeface);
            viewHolder.expiryDate.setTypeface(typeface);
            viewHolder.licDays.setTypeface(typeface);

            // Each listener receives this adapter, not the row, so it can tell which row was
            // tapped only from the view tag set further down.
            viewHolder.buy.setOnClickListener(new BuyClickListener(this));
            viewHolder.viewDemo.setOnClickListener(new TopicsClickListener(this));
            viewHolder.watchNow.setOnClickListener(new SubjectsClickListener(this));

            // The holder is stored as the row's tag so the else branch can recover the child views
            // without searching again.
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (CoursePackHolder) convertView.getTag();
        }

        // Tags are reset on every bind, including for recycled rows, so a button reused for
        // another position carries its current index rather than the one it was first created for.
        viewHolder.buy.setTag(this.position);
        viewHolder.viewDemo.setTag(this.position);
        viewHolder.watchNow.setTag(this.position);

        CoursePack item = items.get(this.position);

        viewHolder.grade.setText(Html.fromHtml(item.getGrade()));
        viewHolder.subjects.setText(Html.fromHtml(item.getSubjects()));
        // The price is amount plus extra amount, with at most two fraction digits and no trailing
        // zeros: 1000 and 250.5 give "Rs.1250.5", and 1200 and 0 give "Rs.1200".
        viewHolder.amount.setText("Rs." + new DecimalFormat("##.##").format(item.getAmount() + item.getExtraAmount()));

        // Any positive status counts as subscribed; zero or negative shows the purchase layout.
        // Both branches set every toggled view explicitly because a recycled row may arrive in the
        // other state.
        if (item.getSubscriptionStatus() > 0) {

            viewHolder.watchNow.setVisibility(View.VISIBLE);
            viewHolder.activationDate.setVisibility(View.VISIBLE);
            viewHolder.expiryDate.setVisibility(View.VISIBLE);
            viewHolder.licDays.setVisibility(View.GONE);
            viewHolder.viewDemo.setVisibility(View.GONE);
            viewHolder.buy.setVisibility(View.GONE);
            viewHolder.amount.setVisibility(View.GONE);

            viewHolder.activationDate.setText(Html.fromHtml("Subscription Date: " + item.getSubscriptionDate()));
            viewHolder.expiryDate.setText(Html.fromHtml("Valid Till: " + item.getValidTill()));
            viewHolder.licDays.setText(Html.fromHtml("License Days: " + item.getLicenseDays()));

        } else {

            viewHolder.watchNow.setVisibility(View.GONE);
            viewHolder.activationDate.setVisibility(View.GONE);
            viewHolder.expiryDate.setVisibility(View.GONE);
            viewHolder.licDays.setVisibility(View.GONE);
            viewHolder.viewDemo.setVisibility(View.VISIBLE);
            viewHolder.buy.setVisibility(View.VISIBLE);
            viewHolder.amount.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Caches the nine TextViews of one row, found once when the row is inflated.
     */
    public static class CoursePackHolder {

        public TextView grade, subjects, amount, buy, viewDemo, watchNow, activationDate, expiryDate, licDays;
    }
}
