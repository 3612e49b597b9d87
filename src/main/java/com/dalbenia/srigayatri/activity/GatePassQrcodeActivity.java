/*
 * Reads the pass id and name from the intent extras, shows both as text, and draws the id as a QR
 * code using the generator on StudentQRAndBarCodeActivity. When the extras are missing, both stay
 * empty strings.
 */
package com.dalbenia.srigayatri.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.WriterException;

/**
 * Shows a gate pass as a QR code for the gate to scan: the pass id (with its date for a
 * pre-approved pass) and the name it was issued for.
 */
public class GatePassQrcodeActivity extends AppCompatActivity {
    public ImageView qrImageView;
    public TextView nameText, gatePassIdText;
    /**
     * These are the defaults used when the intent carries no extras or lacks either key.
     */
    public String gatePassId = "", name = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gate_pass_qrcode);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Gate Pass");

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            gatePassId = extras.getString("gate_pass_id", gatePassId);
            name = extras.getString("name", name);
        }
        qrImageView = (ImageView) findViewById(R.id.img_qr_code);
        nameText = (TextView) findViewById(R.id.txv_name);
        gatePassIdText = (TextView) findViewById(R.id.txv_gate_pass_id);
        nameText.setText(name);
        gatePassIdText.setText(gatePassId);
        try {
            // If encoding throws WriterException or returns null, the image view keeps what the
            // layout gave it and only the text is shown.
            Bitmap qrBitmap = StudentQRAndBarCodeActivity.generateQrBitmap(this, gatePassId);
            if (qrBitmap != null) {
                qrImageView.setImageBitmap(qrBitmap);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
