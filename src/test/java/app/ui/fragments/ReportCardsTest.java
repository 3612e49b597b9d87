/*
 * Checks the three report screens reached from the menu: report card by term, evaluation report
 * card and other exams report. Each test opens a fragment, drives its spinners or lists through
 * select or item clicks, then checks one of two outcomes. Either it reads the URL the started
 * report activity loaded into its WebView, plus the page served at that URL, or it reads the toast
 * or dialog that blocks an unavailable report. No activity may start in the blocked case.
 */
package app.ui.fragments;

import static app.ui.fragments.MenuScreen.open;
import static app.ui.fragments.MenuScreen.page;
import static app.ui.fragments.MenuScreen.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.app;
import static testsupport.AppTestSupport.dialogMessage;
import static testsupport.AppTestSupport.waitFor;

import android.widget.Spinner;

import com.dalbenia.srigayatri.activity.EvaluationReportCardActivity;
import com.dalbenia.srigayatri.activity.OtherExamsReportActivity;
import com.dalbenia.srigayatri.activity.ReportCardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.SchoolServiceStandIn;

/** Jobs 27 (report card by term), 28 (evaluation report card) and 29 (other exams report). */
@RunWith(RobolectricTestRunner.class)
public class ReportCardsTest {
    /**
     * Every report URL asserted below is this prefix followed by the report action and its query.
     */
    static final String PORTAL = "http://localhost:8642/ReportCard/";

    @Before
    public void signIn() {
        MenuScreen.signIn();
    }

    @Test
    public void reportCardOfATerm() throws Exception {
        ReportCardFragment reportCard = open("reportcard", ReportCardFragment.class);
        Spinner years = reportCard.spinnerYears;
        assertTrue(waitFor(() -> years.getCount() == 2, 20000));
        // select fires the listener itself, so picking the year loads its terms without waiting
        // for the spinner to report the change.
        select(years, 0);
        assertEquals("2026-2027", years.getItemAtPosition(0).toString());
        assertTrue(waitFor(() -> reportCard.termsList.getAdapter() != null && reportCard.termsList.getAdapter().getCount() == 2, 20000));

        // A null view is enough for performItemClick to reach the list's click listener for the
        // first term.
        reportCard.termsList.performItemClick(null, 0, 0);
        ReportCardActivity card = started(ReportCardActivity.class);
        String url = shadowOf(card.webView).getLastLoadedUrl();
        // The query carries the enrollment, year and term of the chosen term: 5001, 8 and 81 here.
        assertEquals(PORTAL + "StudentReportCard_App?StudentEnrollmentID=5001&AcademicYearID=8&TermID=81", url);
        // page fetches the same URL, so the served report must contain the Mathematics row with
        // 92.
        assertTrue(page(url).contains("<td>Mathematics</td><td>92</td>"));
    }

    @Test
    public void termWhoseReportCardIsNotReady() {
        ReportCardFragment reportCard = open("reportcard", ReportCardFragment.class);
        assertTrue(waitFor(() -> reportCard.spinnerYears.getCount() == 2, 20000));
        select(reportCard.spinnerYears, 0);
        assertTrue(waitFor(() -> reportCard.termsList.getAdapter() != null && reportCard.termsList.getAdapter().getCount() == 2, 20000));
        // The second term has no report yet, so a dialog shows and no activity is started.
        reportCard.termsList.performItemClick(null, 1, 1);
        assertEquals("Report card not yet available.", dialogMessage());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void evaluationReportCard() throws Exception {
        // An extra evaluation term with an empty evaldata list is added, giving the term spinner a
        // third entry with nothing to report.
        SchoolServiceStandIn.addRows("evaluation_terms", "{\"StudentEnrollmentID\":5001,\"AcademicYearID\":8,"
                + "\"AcademicPlaningTermID\":83,\"BindValues\":\"Term 3\",\"evaldata\":[]}");
        EvaluationReportFragment evaluation = open("evaluationreportcard", EvaluationReportFragment.class);
        assertTrue(waitFor(() -> evaluation.academicYearSpinner.getCount() == 2, 20000));
        select(evaluation.academicYearSpinner, 0);
        assertTrue(waitFor(() -> evaluation.termSpinner.getCount() == 3, 20000));
        // The terms' adapter selects the first term by itself, which fills the evaluations.
        assertTrue(waitFor(() -> evaluation.evaluationSpinner.getCount() == 2, 20000));
        // Position 1 is the second evaluation, which appears in the URL below as CCEvaluationID 2.
        select(evaluation.evaluationSpinner, 1);

        evaluation.getReportButton.performClick();
        EvaluationReportCardActivity card = started(EvaluationReportCardActivity.class);
        String url = shadowOf(card.webView).getLastLoadedUrl();
        // TermID 81 is the term the adapter picked by itself, not the one added at the start.
        assertEquals(PORTAL + "EvaluationReportCard_App?StudentEnrollmentID=5001&AcademicYearID=8&TermID=81&CCEvaluationID=2", url);
        assertTrue(page(url).contains("Art education"));

        // a term with no evaluations has no report to open
        select(evaluation.termSpinner, 2);
        // The term at position 2, added at the start with empty evaldata, leaves nothing to open,
        // so the button only shows a toast and nothing starts.
        evaluation.getReportButton.performClick();
        assertEquals("Evaluation Report card is not Available! ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void reportOfTheCheckedOtherExams() throws Exception {
        OtherExamsReportFragment other = open("otherexams", OtherExamsReportFragment.class);
        assertTrue(waitFor(() -> other.examsList.getAdapter() != null && other.examsList.getAdapter().getCount() == 2, 20000));

        other.reportButton.performClick();
        // With no exam checked the report is refused with a toast.
        assertEquals("please select atleast one", ShadowToast.getTextOfLatestToast());

        // Checking only row 1 sends its single id, 602, as ExaminationIDs.
        other.examsList.setItemChecked(1, true);
        other.reportButton.performClick();
        OtherExamsReportActivity report = started(OtherExamsReportActivity.class);
        String url = shadowOf(report.webView).getLastLoadedUrl();
        assertEquals(PORTAL + "OtherExamsReport_App?StudentEnrollmentID=5001&ExaminationIDs=602", url);
        assertTrue(page(url).contains("<td>Olympiad - Science</td><td>38</td>"));

        // The all check box checks every exam, so both ids go as a comma list in list order, 601
        // then 602.
        other.allCB.setChecked(true);
        other.reportButton.performClick();
        assertEquals("601,602", started(OtherExamsReportActivity.class).examinationIds);
    }

    /** Picks an item of a spinner as the user does. */
    static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        // The listener is called straight after setSelection so the screen reacts at once; the
        // view is passed as null and the id equals the position.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }
}
