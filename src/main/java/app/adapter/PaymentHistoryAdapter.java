/*
 * Shows past course-pack payments as list rows with transaction id, pack name, grade, subjects,
 * paid amount and paid date, each read from the CoursePack list passed in. Rows are recycled
 * through a PaymentHolder kept as the row's tag. Every bind rewrites all the texts, so a recycled
 * row shows only its current payment.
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

import app.model.CoursePack;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PaymentHistoryAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<CoursePack> payments = new ArrayList<>();
    public LayoutInflater inflater;
    /**
     * Set on every getView call, so it holds the position bound most recently.
     */
    public int position;
    public Typeface typeface;

    /**
     * The list is kept by reference, so getCount always reads its current size.
     */
    public PaymentHistoryAdapter(Context context, ArrayList<CoursePack> payments) {
        this.context = context;
        this.payments = payments;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        typeface = Typeface.createFromAsset(this.context.getAssets(),
                "Roboto-Regular.ttf");
    }

    @Override
    public int getCount() {
        return payments.size();
    }

    /**
     * Returns null for every position; rows read the payments list directly.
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
        PaymentHolder viewHolder;

        // Views are looked up and fonts applied only for a newly inflated row; a recycled row
        // reuses the holder stored in its tag.
        if (convertView == null) {

            viewHolder = new PaymentHolder();
            convertView = inflater.inflate(R.layout.list_item_design_mate_payments, null);

            viewHolder.grade = convertView.findViewById(R.id.txv_grade);
            viewHolder.subjects = convertView.findViewById(R.id.txv_subjects);
            viewHolder.amount = convertView.findViewById(R.id.txv_amount);
            viewHolder.paidDate = convertView.findViewById(R.id.txv_paid_date);
            viewHolder.activationDate = convertView.findViewById(R.id.txv_activation_date);
            viewHolder.expiryDate = convertView.findViewById(R.id.txv_expiry_date);
            viewHolder.transactionId = convertView.findViewById(R.id.txv_transaction_id);
            viewHolder.coursePack = convertView.findViewById(R.id.txv_course_pack);

            viewHolder.grade.setTypeface(typeface);
            viewHolder.subjects.setTypeface(typeface);
            viewHolder.amount.setTypeface(typeface, Typeface.BOLD);
            viewHolder.paidDate.setTypeface(typeface);
            viewHolder.activationDate.setTypeface(typeface);
            viewHolder.expiryDate.setTypeface(typeface);
            viewHolder.transactionId.setTypeface(typeface);
            viewHolder.coursePack.setTypeface(typeface);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (PaymentHolder) convertView.getTag();
        }

        CoursePack item = payments.get(this.position);

        // These strings pass through Html.fromHtml, so any markup in them is rendered rather than
        // shown literally.
        viewHolder.transactionId.setText(Html.fromHtml(item.getTransactionId()));
        viewHolder.coursePack.setText(Html.fromHtml(item.getCoursePackName()));
        viewHolder.grade.setText(Html.fromHtml(item.getGrade()));
        viewHolder.subjects.setText(Html.fromHtml(item.getSubjects()));
        // Uses the paid amount alone, with at most two fraction digits: 1499.5 shows as
        // "Rs.1499.5" and 800.0 as "Rs.800".
        viewHolder.amount.setText("Rs." + new DecimalFormat("##.##").format(item.getPaidAmount()));
        viewHolder.paidDate.setText(Html.fromHtml(item.getPaidDate()));
        viewHolder.activationDate.setText(Html.fromHtml("Subscription Date: " + item.getSubscriptionDate()));
        viewHolder.expiryDate.setText(Html.fromHtml("Valid Till: " + item.getValidTill()));

        // Both views are hidden on every bind, so the subscription and validity texts set just
        // above never appear.
        viewHolder.activationDate.setVisibility(View.GONE);
        viewHolder.expiryDate.setVisibility(View.GONE);

        return convertView;
    }

    /**
     * Caches the eight TextViews of one payment row.
     */
    public static class PaymentHolder {

        public TextView grade, subjects, amount, paidDate, activationDate, expiryDate, transactionId, coursePack;
    }
}
