/*
 * Shows one store item from the launching intent's extras: the picture (loaded with Glide or
 * replaced by a placeholder), the name and category, the price with a struck-through MRP, and the
 * GST and total for the assigned quantity. All values are read once in onCreate. The GST and total
 * are also computed there, from the price, quantity, tax type and tax rate. The image view hands
 * this activity to a zoom click listener, and two static accessors expose the context and image
 * path fields.
 */
package com.dalbenia.srigayatri.activity;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ImageZoomClickListener;
import app.util.UiUtils;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;

/**
 * One kit item in detail: its picture (tap to zoom), name, category, kit price with MRP and GST,
 * and the quantity assigned to the student with its total.
 */
public class SchoolStoreCatItemDetailActivity extends AppCompatActivity {
    /**
     * Application context, used for the typeface and for Glide, and returned by getContext.
     */
    public Context context;
    public String imagePath, itemName, categoryName;
    /**
     * Unit price, MRP and tax rate in percent; each defaults to 0 when its extra is absent.
     */
    public double price, mrp, taxValue;
    public int taxType, quantity;
    public ImageView itemImage;
    public TextView nameText, categoryText, priceText, mrpText, gstText, quantityText, totalText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_store_cat_item_details);
        context = getApplicationContext();
        getSupportActionBar().setTitle("Item Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle extras = getIntent().getExtras();
        imagePath = extras.getString("ImagePath", "");
        itemName = extras.getString("ItemName", "");
        categoryName = extras.getString("SchoolStoreItemCategoryName", "");
        price = extras.getDouble("AssignedItemPrice", 0);
        mrp = extras.getDouble("Mrp", 0);
        taxValue = extras.getDouble("TaxValue", 0);
        taxType = extras.getInt("TaxType", 0);
        quantity = extras.getInt("AssignedItemQuantity", 0);

        Typeface typeface = UiUtils.getRobotoTypeface(context);
        itemImage = (ImageView) findViewById(R.id.img_item);
        nameText = (TextView) findViewById(R.id.txv_item_name);
        categoryText = (TextView) findViewById(R.id.txv_sub_cat_name);
        priceText = (TextView) findViewById(R.id.txv_item_price);
        mrpText = (TextView) findViewById(R.id.txv_mrp);
        gstText = (TextView) findViewById(R.id.txv_gst);
        quantityText = (TextView) findViewById(R.id.txv_quantity);
        totalText = (TextView) findViewById(R.id.txv_total);
        nameText.setTypeface(typeface, Typeface.BOLD);
        categoryText.setTypeface(typeface);
        priceText.setTypeface(typeface, Typeface.BOLD);
        mrpText.setTypeface(typeface);
        gstText.setTypeface(typeface);
        quantityText.setTypeface(typeface);
        totalText.setTypeface(typeface, Typeface.BOLD);
        mrpText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        itemImage.setOnClickListener(new ImageZoomClickListener(this));

        nameText.setText(itemName);
        categoryText.setText(categoryName);
        // A null, empty or literal "null" path falls back to the noimage drawable instead of a
        // Glide load.
        if (imagePath != null && imagePath.length() > 0 && !imagePath.equalsIgnoreCase("null")) {
            Glide.with(context).load(imagePath).into(itemImage);
        } else {
            itemImage.setImageResource(R.drawable.noimage);
        }

        // tax type 0: none, 1: included in the price, otherwise added on top
        double total = price * quantity, gst = 0;
        // Included tax is taken out of the total, which itself stays the same: price 100, quantity
        // 2 and rate 18 give total 200 and GST 200 - 200/118*100 = 30.51.
        if (taxType == 1) {
            if (taxValue > 0) gst = total - (total / (100 + taxValue) * 100);
        } else if (taxType != 0 && taxValue > 0) {
            gst = total * taxValue / 100;
            total = total + gst;
        }
        // The pattern keeps at most two decimals and drops trailing zeros, so 236.0 prints as
        // "236" and 30.508 as "30.51".
        DecimalFormat df = new DecimalFormat("##.##");
        priceText.setText("Rs." + df.format(price));
        mrpText.setText("Rs." + df.format(mrp));
        mrpText.setVisibility(mrp > price ? View.VISIBLE : View.GONE);
        gstText.setText("GST: Rs." + df.format(gst));
        quantityText.setText("Quantity: " + quantity);
        totalText.setText("Total: Rs." + df.format(total));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static accessors that read the context and image path fields of the given activity.
     */
    public static Context getContext(SchoolStoreCatItemDetailActivity activity) {
        return activity.context;
    }

    public static String getImagePath(SchoolStoreCatItemDetailActivity activity) {
        return activity.imagePath;
    }
}
