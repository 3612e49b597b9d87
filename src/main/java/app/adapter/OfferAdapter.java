/*
 * Lists concession offers, one row per offer, each with a text line and a proceed button. The
 * proceed button gets one OfferClickListener when the row is inflated, and each bind stores the
 * row's current position in that button's tag for the listener to read. The static getters expose
 * the context and the offer list to that listener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.ConcessionOffer;
import com.dalbenia.srigayatri.activity.R;

import java.util.ArrayList;

public class OfferAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<ConcessionOffer> offers=new ArrayList<ConcessionOffer>();

    public LayoutInflater inflater;

    public OfferAdapter(Context context, ArrayList<ConcessionOffer> offers) {
        this.context=context;
        this.offers=offers;

        this.inflater=LayoutInflater.from(context);
    }

    public static Context getContext(OfferAdapter adapter) {
        return adapter.context;
    }

    /**
     * Returns the raw list type, so the listener casts each element back to ConcessionOffer.
     */
    public static ArrayList getOffers(OfferAdapter adapter) {
        return adapter.offers;
    }

    @Override
    public int getCount() {
        return offers.size();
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
        OfferHolder holder=null;

        if(convertView==null){
            holder=new OfferHolder();

            convertView=inflater.inflate(R.layout.fee_offers_layout,null);
            holder.txvName=(TextView)convertView.findViewById(R.id.txv_offer_name);
            holder.txvProceed=(TextView)convertView.findViewById(R.id.txv_offer_proceed);

            // Created once per inflated row, not per bind, so it finds the offer through the
            // button's tag rather than a captured position.
            holder.txvProceed.setOnClickListener(new OfferClickListener(this));

            convertView.setTag(holder);
        }
        else{
            holder=(OfferHolder)convertView.getTag();
        }

        // recycled rows must point at the current position
        holder.txvProceed.setTag(position);

        String offerText = "Offer Expires on " + offers.get(position).getExpiryDate();
        String offerDescription = offers.get(position).getDescription();
        // The description is put in front only when it is non-null, non-empty and not the literal
        // text "null". An offer described as "Sibling" reads "Sibling Offer Expires on " followed
        // by its expiry date; otherwise the line starts at "Offer Expires on".
        if (offerDescription != null) {
            if (offerDescription.length() > 0 && !offerDescription.equalsIgnoreCase("null")) {
                offerText =offerDescription + " Offer Expires on " + offers.get(position).getExpiryDate();
            }
        }
        holder.txvName.setText(offerText);


        return convertView;
    }

    class OfferHolder{
        public TextView txvName;
        public TextView txvProceed;

        public OfferHolder() {}
    }
}
