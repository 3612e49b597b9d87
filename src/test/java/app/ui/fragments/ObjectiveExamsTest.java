/*
 * Robolectric tests of the objective and IPE exam screens. The objective test picks a month by its
 * spinner label with select, opens its single exam and checks both pages of the detail pager. The
 * IPE test opens one exam's marks from a list row and then the month analysis chart. The last test
 * picks a month without exams. Several result lists are static fields on fragments, so they are
 * read through the class.
 */
package app.ui.fragments;

import static app.ui.fragments.MenuScreen.open;
import static app.ui.fragments.MenuScreen.started;
import static app.ui.fragments.ReportCardsTest.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.AppTestSupport.waitFor;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dalbenia.srigayatri.activity.ExamAnalysisActivity;
import com.dalbenia.srigayatri.activity.IPEDetailActivity;
import com.dalbenia.srigayatri.activity.ObjectiveDetailActivity;
import com.dalbenia.srigayatri.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 30 (objective exam results) and 31 (IPE exams and the monthly analysis). */
@RunWith(RobolectricTestRunner.class)
public class ObjectiveExamsTest {

    @Before
    public void signIn() {
        MenuScreen.signIn();
    }

    @Test
    public void objectiveExamResultBySubjectAndQuestion() {
        ObjectiveExamsFragment exams = open("objectiveexams", ObjectiveExamsFragment.class);
        assertTrue(waitFor(() -> exams.monthSpinner.getCount() > 0, 20000));
        // The index comes from the label, so a label missing from spinnerLabels would give -1.
        select(exams.monthSpinner, exams.spinnerLabels.indexOf("December 2026"));
        assertTrue(waitFor(() -> exams.examsList.getAdapter() != null && exams.examsList.getAdapter().getCount() == 1, 20000));
        assertEquals("Weekly quiz 12", ObjectiveExamsFragment.exams.get(0).getExamName());

        exams.onItemClick(exams.examsList, null, 0, 0);
        ObjectiveDetailActivity detail = started(ObjectiveDetailActivity.class);
        // Opening the first exam passes its examination id, 403, to the detail screen.
        assertEquals(403, detail.examinationId);
        assertEquals(2, detail.viewPager.getAdapter().getCount());
        // subjectResults is static and fills in the background: three subjects plus a TOTAL row,
        // four in all.
        assertTrue(waitFor(() -> SubjectResultFragment.subjectResults.size() == 4, 20000));
        assertEquals("TOTAL", SubjectResultFragment.subjectResults.get(3).getSubjectName());
        // The second fragment held by the manager is the question-wise page.
        QuestionResultFragment questions = (QuestionResultFragment) detail.getSupportFragmentManager().getFragments().get(1);
        assertTrue(waitFor(() -> questions.subjects_spinner.getCount() == 3, 20000));
        // Selecting subject 0 fills marksTable, whose first child is a table of 11 rows.
        select(questions.subjects_spinner, 0);
        TableLayout answers = (TableLayout) questions.marksTable.getChildAt(0);
        assertEquals(11, answers.getChildCount());
    }

    @Test
    public void ipeExamDetailAndMonthAnalysis() {
        ObjectiveExamsFragment2 ipe = open("ipeexams", ObjectiveExamsFragment2.class);
        assertTrue(waitFor(() -> ipe.examList.getAdapter() != null && ipe.examList.getAdapter().getCount() == 3, 20000));
        View july = ipe.examList.getAdapter().getView(0, null, ipe.examList);
        // Row 1 of this month's marks table is the Unit test 1 row.
        TableRow unitTest = (TableRow) ((TableLayout) july.findViewById(R.id.tl_examsmarks)).getChildAt(1);
        assertEquals("Unit test 1", ((TextView) unitTest.getChildAt(0)).getText().toString());

        // Cell 3 of that row takes the click that opens the exam's detail.
        unitTest.getChildAt(3).performClick();
        IPEDetailActivity detail = started(IPEDetailActivity.class);
        // The detail table has four rows; row 1 is English.
        assertTrue(waitFor(() -> detail.marksTable.getChildCount() == 4, 20000));
        TableRow english = (TableRow) detail.marksTable.getChildAt(1);
        assertEquals("English", ((TextView) english.getChildAt(0)).getText().toString());
        assertEquals("31", ((TextView) english.getChildAt(1)).getText().toString());

        // The chart icon on the same month row opens the analysis.
        july.findViewById(R.id.img_chart).performClick();
        ExamAnalysisActivity analysis = started(ExamAnalysisActivity.class);
        assertEquals(2, analysis.viewPager.getAdapter().getCount());
        MonthWiseExamFragment monthWise = (MonthWiseExamFragment) analysis.getSupportFragmentManager().getFragments().get(0);
        assertTrue(waitFor(() -> monthWise.barChart.getData() != null, 20000));
        // The first data set of the month chart holds one bar value.
        assertEquals(1, ((com.github.mikephil.charting.data.BarDataSet) monthWise.barChart.getData().getDataSets().get(0)).getYVals().size());
    }

    @Test
    public void monthWithoutExamsShowsTheEmptyMessage() {
        ObjectiveExamsFragment exams = open("objectiveexams", ObjectiveExamsFragment.class);
        assertTrue(waitFor(() -> exams.monthSpinner.getCount() > 0, 20000));
        select(exams.monthSpinner, exams.spinnerLabels.indexOf("June 2026"));
        // A month without exams shows the alert message and hides the list.
        assertTrue(waitFor(() -> exams.alertMessage.getVisibility() == View.VISIBLE, 20000));
        assertEquals(View.GONE, exams.examsList.getVisibility());
    }
}
