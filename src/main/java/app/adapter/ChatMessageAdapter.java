/*
 * Backs a list of staff rows with StudentAddressForm records, inflating list_item_staff and
 * reusing recycled rows through a StaffViewHolder kept in the view's tag. The constructor loads
 * the inflater and a Roboto typeface once. getView then maps the address, state, city, notes and
 * region fields onto the name, type, subject, message-count and icon views, using placeholders for
 * missing values.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.StudentAddressForm;

import com.dalbenia.srigayatri.activity.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ChatMessageAdapter extends BaseAdapter {

    public final LayoutInflater inflater;
    public Context context;
    public ArrayList<StudentAddressForm> staffList = new ArrayList<>();
    public Typeface typeface;

    public ChatMessageAdapter(Context context, ArrayList<StudentAddressForm> staffList) {
        this.context = context;
        this.staffList = staffList;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        typeface = Typeface.createFromAsset(this.context.getAssets(), "Roboto-Regular.ttf");
    }

    @Override
    public int getCount() {
        return staffList.size();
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
    public View getView(int position, View view, ViewGroup parent) {
        StaffViewHolder mHolder;

        if (view == null) {

            mHolder = new StaffViewHolder();

            view = inflater.inflate(R.layout.list_item_staff, null);

            mHolder.name = (TextView) view.findViewById(R.id.staff_name);
            mHolder.type = (TextView) view.findViewById(R.id.staff_type);
            mHolder.subject = (TextView) view.findViewById(R.id.staff_subject);
            mHolder.messageCount = (TextView) view.findViewById(R.id.message_count);
            mHolder.icon = (ImageView) view.findViewById(R.id.staff_icon);

            mHolder.name.setTypeface(typeface);
            mHolder.type.setTypeface(typeface);

            // Storing the holder as the tag lets a recycled row, passed in as a non-null view,
            // skip inflation and findViewById.
            view.setTag(mHolder);
        } else {
            mHolder = (StaffViewHolder) view.getTag();
        }

        /*******Code for show name of staff in list*******/
        String name = staffList.get(position).getAddress();
        // A value counts as missing when it is null, empty or the literal text "null"; then "--"
        // is written, so a recycled row never keeps the previous record's text.
        if (name != null && name.length() > 0 && !name.equals("") && !name.equals("null")) {
            mHolder.name.setText(name);
        } else {
            mHolder.name.setText("--");
        }

        /*******Code for Staff Type in list*******/
        String type = staffList.get(position).getState();
        if (type != null && type.length() > 0 && !type.equals("") && !type.equals("null")) {
            mHolder.type.setText(type);
        } else {
            mHolder.type.setText("--");
        }

        String subject = staffList.get(position).getCity();
        if (subject != null && subject.length() > 0 && !subject.equals("") && !subject.equals("null")) {
            // The city text is appended after the coloured HTML label, so city "Maths" renders as
            // "Subjects : Maths".
            mHolder.subject.setText(Html.fromHtml("<font color='#005be8'>Subjects : </font>"+subject));
        } else {
            mHolder.subject.setText(Html.fromHtml("<font color='#005be8'>Subjects : </font>"+"--"));
        }

        String messageCount = staffList.get(position).getNotes();
        // A count of "0" is treated as missing: the badge is cleared and set INVISIBLE, which
        // keeps its space in the layout, so "3" shows the badge and "0" hides it.
        if (messageCount != null && messageCount.length() > 0 && !messageCount.equals("") && !messageCount.equals("0") && !messageCount.equals("null")) {
            mHolder.messageCount.setText(messageCount);
            mHolder.messageCount.setVisibility(TextView.VISIBLE);
        } else {
            mHolder.messageCount.setText("");
            mHolder.messageCount.setVisibility(TextView.INVISIBLE);
        }

        // The region value is used as an image URL, loaded by Picasso, resized to 100x100 and
        // centre-cropped. getRegion() must not return null, since length() is called on it.
        if(staffList.get(position).getRegion().length() > 0) {
            com.squareup.picasso.RequestCreator s = Picasso.get().load(staffList.get(position).getRegion());
            s.resize(100, 100);
            s.centerCrop();
            s.into(mHolder.icon);
        }else{
            // Cancelling any pending request for this reused ImageView stops an earlier row's
            // image from landing on top of the default drawable.
            Picasso.get().cancelRequest(mHolder.icon);
            mHolder.icon.setImageResource(R.drawable.student);
        }
        return view;
    }

    public static class StaffViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView type;
        public TextView subject;
        public TextView messageCount;
    }

}
