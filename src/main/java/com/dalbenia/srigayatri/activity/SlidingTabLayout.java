/*
 * Turns a ViewPager's pages into a horizontally scrolling row of bold, upper-case title tabs, with
 * an indicator under the current tab that SlidingTabStrip draws. setViewPager reads the pager's
 * adapter once, builds one TextView per page and registers a PageListener. The listener keeps the
 * indicator and the scroll position following the pager as it is dragged or settles. Call
 * setDistributeEvenly before setViewPager, because tab widths are only set while the tabs are
 * built. A tab colour provider can be set before or after, since tab colours are reapplied both
 * when it is set and after the tabs are built.
 */
package com.dalbenia.srigayatri.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.listeners.SlidingTabStrip;

/**
 * Row of tab titles for a ViewPager, scrolled horizontally, with an indicator under the selected
 * tab drawn by SlidingTabStrip. Indicator colours come from a TabColorizer, tab title colours
 * from an optional TabColorProvider.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /** Colour of the indicator under the tab at a position. */
    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    /** Colour of the title of the tab at a position. */
    public interface TabColorProvider {
        int getTabColor(int position);
    }

    /**
     * Density-independent sizes, turned into pixels with the display density. At density 2.0 the
     * title offset is 48 px and the tab padding is 32 px.
     */
    private static final int TITLE_OFFSET_DIPS = 24;
    private static final int TAB_VIEW_PADDING_DIPS = 16;
    private static final int TAB_VIEW_TEXT_SIZE_SP = 12;

    public final SlidingTabStrip tabStrip;
    /**
     * Pixels of the previous tab kept visible on the left when scrolling to a tab other than the
     * first.
     */
    public final int titleOffset;
    public ViewPager viewPager;
    public TabColorProvider tabColorProvider;
    public boolean distributeEvenly;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Fill-viewport stretches the strip to the scroll view's width when the tabs are narrower
        // than it, so evenly weighted tabs span the whole row.
        setFillViewport(true);
        titleOffset = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);
        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setCustomTabColorizer(tabColorizer);
    }

    public void setTabColorProvider(TabColorProvider provider) {
        tabColorProvider = provider;
        updateTabColors();
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /**
     * Clears the old tabs first, so calling this again rebuilds the row. Each call with a pager
     * adds one more PageListener to it, and listeners added by earlier calls stay on the pagers
     * they were added to. A null pager leaves the row empty.
     */
    public void setViewPager(ViewPager pager) {
        tabStrip.removeAllViews();
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(new PageListener());
            populateTabStrip();
        }
    }

    /**
     * Needs the pager's adapter to be set already, because the tab count and titles come from it.
     */
    private void populateTabStrip() {
        final PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tabView = createTabView(getContext());
            // Width 0 with weight 1 gives each tab an equal share of the strip, provided the strip
            // applies LinearLayout weights. The cast holds because createTabView always sets
            // LinearLayout params.
            if (distributeEvenly) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }
            tabView.setText(adapter.getPageTitle(i));
            // Copied into a final local so each click listener selects its own page, not the loop
            // counter's last value.
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tabView);
            // Only the tab of the pager's current page starts out selected; later changes come
            // from onPageSelected.
            if (i == viewPager.getCurrentItem()) {
                tabView.setSelected(true);
            }
        }
        updateTabColors();
    }

    private TextView createTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_VIEW_TEXT_SIZE_SP);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView.setAllCaps(true);
        int padding = (int) (TAB_VIEW_PADDING_DIPS * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    private void updateTabColors() {
        if (tabColorProvider == null) {
            return;
        }
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ((TextView) tabStrip.getChildAt(i)).setTextColor(tabColorProvider.getTabColor(i));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    /**
     * Scrolls so the tab's left edge, moved right by positionOffset pixels, sits titleOffset in
     * from the left. For example, tab 2 with left edge 300 and offset 0 at density 2.0 scrolls to
     * 252. Tab 0 with offset 0 scrolls to its own left edge, so nothing is cut off before it.
     * Out-of-range indexes do nothing.
     */
    private void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }
        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;
            if (tabIndex > 0 || positionOffset > 0) {
                // Leaves part of the previous tab in view.
                targetScrollX -= titleOffset;
            }
            scrollTo(targetScrollX, 0);
        }
    }

    /**
     * Keeps the last scroll state reported by the pager, so onPageSelected can tell a drag or
     * settle apart from a jump.
     */
    private class PageListener implements ViewPager.OnPageChangeListener {
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = tabStrip.getChildCount();
            if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
                return;
            }
            tabStrip.setScrollPosition(position, positionOffset);
            View selectedTitle = tabStrip.getChildAt(position);
            // How far the page has moved, as pixels of the current tab's width. Half a page over a
            // 200 px wide tab gives 100, so the row glides toward the next tab.
            int extraOffset = selectedTitle != null ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
            scrollToTab(position, extraOffset);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
        }

        @Override
        public void onPageSelected(int position) {
            // While the pager is dragging or settling, onPageScrolled already moves the indicator.
            // Only a selection that arrives while the pager is idle moves it here.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.setScrollPosition(position, 0f);
                scrollToTab(position, 0);
            }
            // Every tab's selected state is reset, so exactly one tab in range stays selected.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setSelected(position == i);
            }
        }
    }
}
