/*
 * Page listener for the online exam pager that saves the answer on the page being left each time a
 * new page is selected, tracking that page in previousPage.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.dalbenia.srigayatri.activity.OnlineExamQuestionsActivity;

public class ExamPageChangeListener implements ViewPager.OnPageChangeListener {
    public final OnlineExamQuestionsActivity activity;
    /**
     * Starts at 0, so the first selection saves the answer of page 0.
     */
    private int previousPage = 0;

    public ExamPageChangeListener(OnlineExamQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // The index of the page just left is saved with a second argument of 0.
        activity.saveAnswer(previousPage, 0);
        previousPage = i;
    }
}
