/*
 * Titles the screen with the month name and year from the intent. It fills the pager with a
 * TabPagerAdapter8 built from the two tab titles and binds the sliding tab strip to it, with tab
 * colours from ExamTabColorProvider. Up navigation only finishes the activity.
 */
package com.dalbenia.srigayatri.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.adapter.TabPagerAdapter8;
import app.listeners.ExamTabColorProvider;

/**
 * Analysis of one month's exams in two tabs, exam-wise and subject-wise; both tabs read the month
 * from this activity's intent (Month, Year, MonthName, ExamType, TypeId).
 */
public class ExamAnalysisActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public SlidingTabLayout tabs;
    public CharSequence[] titles = {"Exam Wise", "Subject Wise"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_tabs);
        // MonthName "March" and Year 2024 give "March 2024"; a missing Year shows as 0.
        getSupportActionBar().setTitle(getIntent().getStringExtra("MonthName") + " " + getIntent().getIntExtra("Year", 0));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new TabPagerAdapter8(getSupportFragmentManager(), titles));
        tabs = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        // The two tabs share the strip's width equally.
        tabs.setDistributeEvenly(true);
        tabs.setViewPager(viewPager);
        tabs.setTabColorProvider(new ExamTabColorProvider(this));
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
