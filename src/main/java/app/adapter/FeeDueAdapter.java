/*
 * Lists fee due groups, each a DatedItem with its fees, as rows with a check image, a type label
 * and a table of per-student amounts. The constructor stores the adapter in a static instance,
 * which getInstance and getCheckedItems read. Clicks on a row's check image go to
 * DueToggleListener, which flips check flags across groups. Every getView call rebuilds that row's
 * table, records the row's check view in its DatedItem and runs updateTotals. updateTotals sums
 * the checked groups and hands the result to FeeDueDetailsActivity's instance, so that activity
 * instance must exist before any row binds.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.model.DatedItem;
import app.model.StudentProfile2;

import com.dalbenia.srigayatri.activity.FeeDueDetailsActivity;
import com.dalbenia.srigayatri.activity.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Adapter class for the fee due list view
 *
 */
public class FeeDueAdapter extends BaseAdapter {
    /**
     * Overwritten by each constructor call, so the static accessors return the adapter built most
     * recently.
     */
    public static FeeDueAdapter instance;
    public Context context;
    /**
     * Filled in the constructor with one entry per fee. Within a group every entry is the same
     * label object, so each one ends up with that group's last class name.
     */
    public ArrayList<DueGroupLabel> dueItems = new ArrayList<>();
    public LayoutInflater inflater;
    public ArrayList<DatedItem> dueGroups;
    public ArrayList<DueGroupLabel> groupItems;
    public ArrayList<StudentProfile2> selectedDues, currentDues , checkedDues;
    public boolean selectAll = true;
    /**
     * Both fields are reset to zero and refilled on each updateTotals call.
     */
    public double totalDue = 0,totalPaid=0;
    /**
     * Reparsed from the activity's paying amount on every getView call.
     */
    public Double dueTotal;
    public final Typeface typeface;

    public FeeDueAdapter(Context context, ArrayList<DatedItem> dues) {
        instance = this;

        this.context = context;
        this.dueGroups = dues;
        selectedDues = new ArrayList<StudentProfile2>();
        groupItems = new ArrayList<DueGroupLabel>();
        checkedDues = new ArrayList<StudentProfile2>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < dues.size(); i++) {
            DueGroupLabel name = new DueGroupLabel();
            for (int j = 0; j < dues.get(i).getFees().size(); j++) {
                name.name = dues.get(i).getFees().get(j).getClassName();
                dueItems.add(name);
            }
        }
        typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
    }

    /**
     * Builds one table cell. The weight sets the cell's share of the row width. For example, the
     * weights 3, 4, 2 and 3 used in getView give the name cell 4/12 of the row.
     */
    public TextView createCell(String text, float weight) {

        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, weight);
        TextView tv = new TextView(context);
        tv.setLayoutParams(params);
        tv.setText(text);
        tv.setTextSize(14);
        tv.setTextColor(context.getResources().getColor(R.color.black));
        tv.setGravity(Gravity.LEFT);
        tv.setPadding(10, 5, 10, 5);

        return tv;
    }

    /**
     * The checked dues of the adapter built last, or null while no fee due list exists.
     */
    public static ArrayList<StudentProfile2> getCheckedItems() {
        return instance != null ? instance.checkedDues : null;
    }

    public static FeeDueAdapter getInstance() {
        return instance;
    }

    /**
     * Static entry point that DueToggleListener uses to recompute totals.
     */
    public static void refreshTotals(FeeDueAdapter adapter) {
        adapter.updateTotals();
    }

    /**
     * Walks only the checked groups. For each fee it adds the class-name amount and the gender
     * amount to total. It adds class amount × balance / 100 to totalPaid. Example: class 1000,
     * gender 200, balance 10 gives a total of 1200 and paid of 100. Any non-numeric string throws
     * NumberFormatException.
     */
    public final void updateTotals() {
        double total = 0,paid=0;
        totalDue=0;
        totalPaid=0;
        for (int i = 0; i < dueGroups.size(); i++) {
            if (dueGroups.get(i).isChecked()) {
                for (int j = 0; j < dueGroups.get(i).getFees().size(); j++) {
                    StudentProfile2 fee = dueGroups.get(i).getFees().get(j);
                    total += Double.valueOf(fee.getClassName());
                    total += Double.valueOf(fee.getGender());
                    // In this method the balance acts as a percentage of the class amount, and the
                    // result is kept apart from total.
                    paid =Double.valueOf(fee.getClassName())*((fee.getBalance())/100.0);
                    totalPaid += paid;
                }
            }
        }
        totalDue = total;

        // Requires a live activity instance; a null return from getInstance throws here.
        FeeDueDetailsActivity.getInstance().updateTotals(total,totalPaid);

    }



    @Override
    public int getCount() {
        return dueGroups.size();
    }

    @Override
    public Object getItem(int position) {
        return dueGroups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This is a shared field overwritten on each bind, so it holds only the fees of the row
        // bound last.
        currentDues = dueGroups.get(position).getFees();
        View rowView = convertView;
        final FeeDueHolder feeHolder;
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.list_item_fee_dues, parent, false);
            feeHolder = new FeeDueHolder(rowView);
            rowView.setTag(feeHolder);
            // The keyed tag keeps the check image reachable by id, while the plain tag holds the
            // holder used for recycling.
            rowView.setTag(R.id.feeDueCheck_cb, feeHolder.checkBox);
            // The listener is attached once per inflated row. The position it acts on comes from
            // the tag, which is reset on every bind below.
            feeHolder.checkBox.setOnClickListener(new DueToggleListener(this));
        } else {
            feeHolder = (FeeDueHolder) rowView.getTag();
        }

        feeHolder.checkBox.setTag(position);
        feeHolder.typeLabel.setText(dueGroups.get(position).getFeeType());

        // A recycled row still holds the previous group's table rows, so the table is emptied
        // before it is refilled.
        feeHolder.installmentsTable.removeAllViews();

        // Lets DueToggleListener change this group's image directly. It always points at the view
        // bound most recently for this position.
        dueGroups.get(position).setCheckView(feeHolder.checkBox);

        for (int i = 0; i < currentDues.size(); i++) {
            String fatherName = currentDues.get(i).getFatherName().toString();
            String motherName = currentDues.get(i).getMotherName().toString();
            String admissionNo =currentDues.get(i).getAdmissionNo().toString();

            // The results are discarded. These calls only make a non-numeric value throw
            // NumberFormatException before the row is built.
            Float.parseFloat(fatherName);
            Float.parseFloat(motherName);
            Float.parseFloat(admissionNo);

            DecimalFormat f = new DecimalFormat("###.#");
            String stdname= currentDues.get(i).getStudentName();
            String classamt = currentDues.get(i).getClassName().toString();
            String lcf = currentDues.get(i).getGender().toString();

            float cls=Float.parseFloat(classamt);
            float regfee=Float.parseFloat(lcf);
            // Row total = class + fee + class × balance%. For example, 1000 + 200 + 1000 × 10 /
            // 100 = 1300, which the ###.# pattern prints as "1300".
            double total_amt=cls+regfee+((cls)*((currentDues.get(i).getBalance())/100.0));

            TableRow row = new TableRow(context);
            TextView date = createCell("",3);

            TextView admsno = createCell(stdname,4);
            TextView classlb = createCell("",2);

            TextView payamt = createCell(f.format(total_amt),3);

            row.addView(date);
            row.addView(admsno);
            row.addView(classlb);
            row.addView(payamt);
            feeHolder.installmentsTable.addView(row);
        }
        // Reads the activity's paying amount on every bind. Text that is not a number throws.
        dueTotal = Double.parseDouble(FeeDueDetailsActivity.getInstance().getPayingAmount());
        // Status 1 forces the group checked and shows a disabled, unclickable image. Any other
        // status shows the current flag and keeps the image clickable.
        if (dueGroups.get(position).getStatus() == 1) {
            dueGroups.get(position).setChecked(true);
            feeHolder.checkBox.setImageDrawable(context.getResources().getDrawable(R.drawable.disabled_check));
            feeHolder.checkBox.setEnabled(false);
        } else {
            if (dueGroups.get(position).isChecked()) {
                feeHolder.checkBox.setImageDrawable(context.getResources().getDrawable(R.drawable.check));
            } else {
                feeHolder.checkBox.setImageDrawable(context.getResources().getDrawable(R.drawable.uncheck));
            }
            feeHolder.checkBox.setEnabled(true);
        }

        // Totals are recomputed on every bind, which also pushes them to the activity each time.
        updateTotals();

        return rowView;
    }

    public class DueGroupLabel {
        public String name;
    }

    /**
     * Caches the row's three views so that recycled rows skip findViewById.
     */
    private class FeeDueHolder {
        public ImageView checkBox;
        public TextView typeLabel;
        public TableLayout installmentsTable;

        public FeeDueHolder(View view) {
            checkBox = (ImageView) view.findViewById(R.id.feeDueCheck_cb);
            typeLabel = (TextView) view.findViewById(R.id.feeDueType_tv);
            installmentsTable = (TableLayout) view.findViewById(R.id.installments);
        }
    }
}
