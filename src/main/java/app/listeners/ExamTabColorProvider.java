/*
 * Tab colour provider for the exam analysis tabs that returns the white colour resource for every
 * position, so all tab indicators look the same.
 */
package app.listeners;

import com.dalbenia.srigayatri.activity.ExamAnalysisActivity;
import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.activity.SlidingTabLayout;

public class ExamTabColorProvider implements SlidingTabLayout.TabColorProvider {
    public final ExamAnalysisActivity activity;

    public ExamTabColorProvider(ExamAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getTabColor(int position) {
        return this.activity.getResources().getColor(R.color.white);
    }
}
