package com.dalbenia.srigayatri.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Class-diary detail screen. Only its dialog's cancel listener (DetailDairyCancelListener, which
 * finishes it) refers to it; nothing in the app starts it.
 */
public class DetailDairyActivity extends AppCompatActivity {
}
