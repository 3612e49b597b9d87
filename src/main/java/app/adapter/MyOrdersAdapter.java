/*
 * Lists the user's store orders and builds one cancel-order dialog that every row shares. Each row
 * is bound from the StoreSale at its position. The sale's fields decide whether payment mode,
 * status, the pay, cancel and track buttons, receipt, kit and delivery address are shown, and
 * empty strings or the literal "null" count as missing. Row buttons carry the row position in
 * their tag. The click listeners, created once per inflated row, read that tag to find the order.
 * Those listeners and the dialog's listeners reach back into this adapter through its public
 * fields and accessors.
 */
package app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbenia.srigayatri.activity.R;

import app.adapter.OrderActions.OrderActionListener;
import app.model.StoreSale;
import app.util.UiUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MyOrdersAdapter extends BaseAdapter {
    public Activity activity;
    public Context context;
    public Dialog dialog;
    /**
     * Supplied by the caller and kept for the listeners this adapter creates.
     */
    public OrderActionListener listener;
    public ArrayList<StoreSale> orders = new ArrayList();
    /**
     * When false, the pay-now button stays hidden even for orders with no payment mode id.
     */
    public boolean payNow;
    /**
     * Overwritten with the index being bound on every getView call, so it holds the last bound
     * row, not the clicked one.
     */
    public int position;
    /**
     * Set through setCancelPosition with a sale id, not a list index.
     */
    public int positioncancel;
    /**
     * Comment field of the shared cancel dialog, exposed through getCommentField.
     */
    public EditText txvReasconCancel;
    public Typeface typeface;
    public LayoutInflater vi;

    /**
     * Caches a row's views so the lookups, typefaces and listeners are set up only when the row is
     * first inflated.
     */
    public static class ViewHolder {
        public TextView txvAddress;
        public TextView txvAddressTitle;
        public TextView txvAmount;
        public TextView txvBtnCancelOrder;
        public TextView txvBtnPayNow;
        public TextView txvBtnTrack;
        public TextView txvBtnViewItems;
        public TextView txvDate;
        public TextView txvDeliveryAddressHeader;
        public TextView txvKit;
        public TextView txvNearestlocalityDealer;
        public TextView txvPayMode;
        public TextView txvPerMob;
        public TextView txvReceiptNo;
        public TextView txvStatus;
        public TextView txvTransactionId;
    }

    public MyOrdersAdapter(Context context, Activity activity, ArrayList<StoreSale> orders, boolean payNow, OrderActionListener listener) {
        this.context = context;
        this.activity = activity;
        this.orders = orders;
        this.payNow = payNow;
        this.listener = listener;
        this.vi = (LayoutInflater) this.context.getSystemService("layout_inflater");
        this.typeface = UiUtils.getRobotoTypeface(context);
        // The dialog is built once here, so the activity must already be usable as a window
        // context when the adapter is created.
        setupDialog();
    }

    /**
     * Builds the shared dialog; both its close icon and its cancel text get listeners that hold
     * this adapter.
     */
    public final void setupDialog() {
        this.dialog = new Dialog(this.activity);
        this.dialog.requestWindowFeature(1);
        this.dialog.setContentView(R.layout.dialog_cancel_order);
        this.dialog.setCancelable(true);
        ((ImageView) this.dialog.findViewById(R.id.img_close)).setOnClickListener(new DialogDismissClickListener(this));
        this.txvReasconCancel = (EditText) this.dialog.findViewById(R.id.edt_comment);
        ((TextView) this.dialog.findViewById(R.id.txv_cancel)).setOnClickListener(new ReasonSubmitClickListener(this));
    }

    public int getCount() {
        return this.orders.size();
    }

    public Object getItem(int i) {
        // Returns null and 0 for every position, so listeners must read orders directly by the
        // tagged index.
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        View view2;
        ViewHolder viewHolder;
        this.position = i;
        if (view == null) {
            viewHolder = new ViewHolder();
            view2 = this.vi.inflate(R.layout.list_item_my_orders, null);
            viewHolder.txvTransactionId = (TextView) view2.findViewById(R.id.txv_transaction_id);
            viewHolder.txvAmount = (TextView) view2.findViewById(R.id.txv_amount);
            viewHolder.txvDate = (TextView) view2.findViewById(R.id.txv_date);
            viewHolder.txvPayMode = (TextView) view2.findViewById(R.id.txv_payment_mode);
            viewHolder.txvBtnPayNow = (TextView) view2.findViewById(R.id.txv_pay_now);
            viewHolder.txvBtnViewItems = (TextView) view2.findViewById(R.id.txv_view_items);
            viewHolder.txvBtnCancelOrder = (TextView) view2.findViewById(R.id.txv_cancel_order);
            viewHolder.txvStatus = (TextView) view2.findViewById(R.id.txv_status);
            viewHolder.txvReceiptNo = (TextView) view2.findViewById(R.id.txv_receipt_no);
            viewHolder.txvKit = (TextView) view2.findViewById(R.id.txv_kit_name);
            viewHolder.txvDeliveryAddressHeader = (TextView) view2.findViewById(R.id.txv_delivery_address_header);
            viewHolder.txvAddressTitle = (TextView) view2.findViewById(R.id.txv_address_title);
            viewHolder.txvPerMob = (TextView) view2.findViewById(R.id.txv_personmobile);
            viewHolder.txvAddress = (TextView) view2.findViewById(R.id.txv_address);
            viewHolder.txvNearestlocalityDealer = (TextView) view2.findViewById(R.id.txv_nearest_locality);
            viewHolder.txvBtnTrack = (TextView) view2.findViewById(R.id.txv_track);
            viewHolder.txvTransactionId.setTypeface(this.typeface, 1);
            viewHolder.txvAmount.setTypeface(this.typeface);
            viewHolder.txvDate.setTypeface(this.typeface);
            viewHolder.txvPayMode.setTypeface(this.typeface);
            viewHolder.txvStatus.setTypeface(this.typeface);
            viewHolder.txvReceiptNo.setTypeface(this.typeface);
            viewHolder.txvKit.setTypeface(this.typeface);
            viewHolder.txvBtnPayNow.setTypeface(this.typeface, 1);
            viewHolder.txvBtnTrack.setTypeface(this.typeface, 1);
            viewHolder.txvBtnCancelOrder.setTypeface(this.typeface, 1);
            viewHolder.txvBtnViewItems.setTypeface(this.typeface, 1);
            viewHolder.txvDeliveryAddressHeader.setTypeface(this.typeface, 1);
            viewHolder.txvAddressTitle.setTypeface(this.typeface);
            viewHolder.txvPerMob.setTypeface(this.typeface);
            viewHolder.txvAddress.setTypeface(this.typeface);
            viewHolder.txvNearestlocalityDealer.setTypeface(this.typeface);
            // Listeners are attached only at inflation and identify the order by the button tag,
            // so the tags set below must be refreshed on every bind.
            viewHolder.txvBtnCancelOrder.setOnClickListener(new SubjectClickListener(this));
            viewHolder.txvBtnPayNow.setOnClickListener(new StoreOrderPayClickListener(this));
            viewHolder.txvBtnViewItems.setOnClickListener(new StoreOrderClickListener(this));
            viewHolder.txvBtnTrack.setOnClickListener(new TrackOrderClickListener(this));
            view2.setTag(viewHolder);
        } else {
            ViewHolder viewHolder2 = (ViewHolder) view.getTag();
            view2 = view;
            viewHolder = viewHolder2;
        }
        // Tags are reset on every bind, including recycled rows, so a click always resolves to the
        // order currently shown.
        viewHolder.txvBtnPayNow.setTag(Integer.valueOf(this.position));
        viewHolder.txvBtnViewItems.setTag(Integer.valueOf(this.position));
        viewHolder.txvBtnCancelOrder.setTag(Integer.valueOf(this.position));
        viewHolder.txvBtnTrack.setTag(Integer.valueOf(this.position));
        StoreSale storeSale = (StoreSale) this.orders.get(this.position);
        viewHolder.txvTransactionId.setText(storeSale.getMcbTransactionId());
        viewHolder.txvAmount.setText("Rs." + new DecimalFormat("##.##").format(storeSale.getSaleTotal()));
        viewHolder.txvDate.setText(storeSale.getSaleDate());
        // A missing payment mode hides the field unless the order is cash on delivery, which shows
        // a fixed label instead.
        if (storeSale.getPaymentMode() == null || storeSale.getPaymentMode().length() <= 0 || storeSale.getPaymentMode().equalsIgnoreCase("null")) {
            viewHolder.txvPayMode.setVisibility(View.GONE);
            if (storeSale.isCashOnDelivery()) {
                viewHolder.txvPayMode.setText("Cash On Delivery");
                viewHolder.txvPayMode.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.txvPayMode.setVisibility(View.VISIBLE);
            viewHolder.txvPayMode.setText(storeSale.getPaymentMode());
            // Cash on delivery overrides any stored payment mode text.
            if (storeSale.isCashOnDelivery()) {
                viewHolder.txvPayMode.setText("Cash On Delivery");
            }
        }
        // A status id of 0 or less marks a cancelled order
        if (storeSale.getSchoolStoreOrderStatusId() > 0) {
            // An empty or "null" status text hides the label, but the buttons below still follow
            // the payment mode id.
            if (storeSale.getSchoolStoreOrderStatus() == null || storeSale.getSchoolStoreOrderStatus().length() <= 0 || storeSale.getSchoolStoreOrderStatus().equalsIgnoreCase("null")) {
                viewHolder.txvStatus.setVisibility(View.GONE);
            } else {
                viewHolder.txvStatus.setVisibility(View.VISIBLE);
                viewHolder.txvStatus.setText(storeSale.getSchoolStoreOrderStatus());
                // A status such as "Shipped" becomes "Shipped / Payment Pending" when the payment
                // mode id is 0 and the order is not cash on delivery.
                if (storeSale.getPaymentModeId() == 0 && !storeSale.isCashOnDelivery()) {
                    viewHolder.txvStatus.setText(storeSale.getSchoolStoreOrderStatus() + " / Payment Pending");
                }
            }
            // With payment mode id 0, cancel is shown and pay-now appears only if payNow is true;
            // any other id hides both buttons.
            if (storeSale.getPaymentModeId() == 0) {
                if (this.payNow) {
                    viewHolder.txvBtnPayNow.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.txvBtnPayNow.setVisibility(View.GONE);
                }
                viewHolder.txvBtnCancelOrder.setVisibility(View.VISIBLE);
            } else {
                viewHolder.txvBtnCancelOrder.setVisibility(View.GONE);
                viewHolder.txvBtnPayNow.setVisibility(View.GONE);
            }
        } else {
            // Cancelled orders hide both action buttons whatever their payment state.
            viewHolder.txvStatus.setVisibility(View.VISIBLE);
            viewHolder.txvStatus.setText("Cancelled");
            viewHolder.txvBtnCancelOrder.setVisibility(View.GONE);
            viewHolder.txvBtnPayNow.setVisibility(View.GONE);
        }
        // Tracking is offered only when a waybill value is present.
        if (storeSale.getWaybill() == null || storeSale.getWaybill().length() <= 0 || storeSale.getWaybill().equalsIgnoreCase("null")) {
            viewHolder.txvBtnTrack.setVisibility(View.GONE);
        } else {
            viewHolder.txvBtnTrack.setVisibility(View.VISIBLE);
        }
        if (storeSale.getReceiptNo() == null || storeSale.getReceiptNo().length() <= 0 || storeSale.getReceiptNo().equalsIgnoreCase("null")) {
            viewHolder.txvReceiptNo.setVisibility(View.GONE);
        } else {
            viewHolder.txvReceiptNo.setVisibility(View.VISIBLE);
            viewHolder.txvReceiptNo.setText(storeSale.getReceiptNo());
        }
        // The kit name shows only when the sale is marked as a kit and the name is present.
        if (!storeSale.isKit() || storeSale.getKitName() == null || storeSale.getKitName().length() <= 0 || storeSale.getKitName().equalsIgnoreCase("null")) {
            viewHolder.txvKit.setVisibility(View.GONE);
        } else {
            viewHolder.txvKit.setVisibility(View.VISIBLE);
            viewHolder.txvKit.setText(storeSale.getKitName());
        }
        String addressTitle = storeSale.getAddressTitle();
        String selectedLocation = storeSale.getSelectedLocation();
        String address1 = storeSale.getAddress1();
        String address2 = storeSale.getAddress2();
        String firstName = storeSale.getFirstName();
        String lastName = storeSale.getLastName();
        String mobile = storeSale.getMobile();
        // The text is cleared as well as hidden, so a recycled row keeps no earlier title.
        if (addressTitle == null || addressTitle.length() <= 0 || addressTitle.equalsIgnoreCase("null")) {
            viewHolder.txvAddressTitle.setText("");
            viewHolder.txvAddressTitle.setVisibility(View.GONE);
        } else {
            viewHolder.txvAddressTitle.setText(addressTitle);
            viewHolder.txvAddressTitle.setVisibility(View.VISIBLE);
        }
        // The contact line is built only when a mobile number exists, in the form first name,
        // space, last name, " - ", mobile.
        if (mobile == null || mobile.length() <= 0 || mobile.equalsIgnoreCase("null")) {
            viewHolder.txvPerMob.setVisibility(View.GONE);
        } else {
            viewHolder.txvPerMob.setText(firstName + " " + lastName + " - " + mobile);
            viewHolder.txvPerMob.setVisibility(View.VISIBLE);
        }
        // With no selected location, both the locality and the delivery-address header are hidden.
        if (selectedLocation == null || selectedLocation.length() <= 0 || selectedLocation.equalsIgnoreCase("null")) {
            viewHolder.txvNearestlocalityDealer.setVisibility(View.GONE);
            viewHolder.txvDeliveryAddressHeader.setVisibility(View.GONE);
        } else {
            // Only the part before the first comma is shown
            if (selectedLocation.indexOf(",") > -1) {
                // For example, "North Market, Zone 2" is shown as "North Market".
                selectedLocation = selectedLocation.substring(0, selectedLocation.indexOf(","));
            }
            viewHolder.txvNearestlocalityDealer.setText(selectedLocation);
            viewHolder.txvNearestlocalityDealer.setVisibility(View.VISIBLE);
            viewHolder.txvDeliveryAddressHeader.setVisibility(View.VISIBLE);
        }
        if (address1 == null || address1.length() <= 0 || address1.equalsIgnoreCase("null")) {
            viewHolder.txvAddress.setVisibility(View.GONE);
        } else {
            // The second address line is appended only when present and only after a first line.
            // For example, "X" and "Y" give "X, Y".
            if (!(address2 == null || address2.length() <= 0 || address2.equalsIgnoreCase("null"))) {
                address1 = address1 + ", " + address2;
            }
            viewHolder.txvAddress.setText(address1);
            viewHolder.txvAddress.setVisibility(View.VISIBLE);
        }
        return view2;
    }

    // Accessors for the row and dialog listeners.
    public ArrayList<StoreSale> getOrders() {
        return orders;
    }

    /**
     * Static form for callers holding an adapter reference; returns the same list as the instance
     * getter.
     */
    public static ArrayList<StoreSale> getOrders(MyOrdersAdapter adapter) {
        return adapter.orders;
    }

    public static Context getContext(MyOrdersAdapter adapter) {
        return adapter.context;
    }

    /**
     * The EditText found in the dialog built by setupDialog.
     */
    public EditText getCommentField() {
        return txvReasconCancel;
    }

    /**
     * The same dialog instance serves every order.
     */
    public Dialog getCancelDialog() {
        return dialog;
    }

    // the SchoolStoreSaleID of the order the cancel dialog is open for
    public void setCancelPosition(int saleId) {
        this.positioncancel = saleId;
    }
}
