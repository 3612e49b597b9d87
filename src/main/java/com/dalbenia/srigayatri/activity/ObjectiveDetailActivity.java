/*
 * Shows an exam's result as two swipeable tabs. onCreate reads the exam from the intent extras
 * into public fields and sets the title to the exam name. It then wires a ViewPager fed by
 * TabPagerAdapter to a SlidingTabLayout that spreads the tabs evenly and colours them through
 * ObjectiveTabColorizer.
 */
package com.dalbenia.srigayatri.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.adapter.TabPagerAdapter;
import app.listeners.ObjectiveTabColorizer;

/**
 * Result of one objective exam in two tabs, subject-wise and question-wise; both tabs read the
 * exam from this activity's fields.
 */
public class ObjectiveDetailActivity extends AppCompatActivity {
    public int examinationId;
    public String examName;
    public String examDate;
    public int typeId;
    public ViewPager viewPager;
    public SlidingTabLayout tabs;
    /**
     * Tab captions; both the array and its length are handed to TabPagerAdapter.
     */
    public CharSequence[] titles = {"Subject Result", "Question Result"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_tabs);
        Bundle extras = getIntent().getExtras();
        // Missing extras leave the id and type at 0 and the name and date empty.
        examinationId = extras.getInt("ExaminationID", 0);
        examName = extras.getString("ExamName", "");
        examDate = extras.getString("Date", "");
        typeId = extras.getInt("TypeId", 0);

        getSupportActionBar().setTitle(examName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), titles, titles.length));
        tabs = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        tabs.setDistributeEvenly(true);
        tabs.setCustomTabColorizer(new ObjectiveTabColorizer(this));
        tabs.setViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow simply closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
