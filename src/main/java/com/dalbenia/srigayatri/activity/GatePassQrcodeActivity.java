package com.dalbenia.srigayatri.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * Shows a gate pass as a QR code for the gate to scan: the pass id (with its date for a
 * pre-approved pass) and the name it was issued for.
 */
public class GatePassQrcodeActivity extends AppCompatActivity {
    public ImageView qrImageView;
    public TextView nameText, gatePassIdText;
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
            Bitmap qrBitmap = generateQrBitmap(gatePassId);
            if (qrBitmap != null) {
                qrImageView.setImageBitmap(qrBitmap);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders content as a 500x500 QR code in the QR code colours. Returns null when the content
     * cannot be encoded.
     */
    public Bitmap generateQrBitmap(String content) throws WriterException {
        BitMatrix bitMatrix;
        try {
            bitMatrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, 500, 500, null);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            return null;
        }
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = bitMatrix.get(x, y) ? getResources().getColor(R.color.QRCodeBlackColor) : getResources().getColor(R.color.QRCodeWhiteColor);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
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
