/*
 * Robolectric tests of three form screens. The first is the dynamic forms list, where one form is
 * already filled and can be viewed and another is filled in and saved. The others are the feedback
 * form web page for the enrollment and the sibling admission enquiry. Each flow drives listeners
 * and clicks directly, reads validation through the latest toast, and waits for the service's
 * answer in a dialog.
 */
package app.ui.fragments;

import static app.ui.fragments.MenuScreen.open;
import static app.ui.fragments.MenuScreen.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.clickDialogButton;
import static testsupport.AppTestSupport.dialogMessage;
import static testsupport.AppTestSupport.waitFor;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbenia.srigayatri.activity.FillDynamicFormActivity;
import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.activity.ViewDynamicFormActivity;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import standin.SchoolServiceStandIn;

/** Jobs 52 (dynamic forms: view a filled one, fill one), 53 (feedback form) and 54 (sibling admission enquiry). */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {

    @Before
    public void signIn() {
        MenuScreen.signIn();
    }

    static View row(ListView list, int position) {
        // Passing null as the recycled view makes the adapter inflate a fresh row, so no list
        // layout is needed.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void viewAFilledFormAndFillAnother() {
        DynamicFormsFragment forms = open("dynamicforms", DynamicFormsFragment.class);
        // The adapter is set only after the forms load, so the wait checks it for null first.
        assertTrue(waitFor(() -> forms.formsList.getAdapter() != null && forms.formsList.getAdapter().getCount() == 2, 20000));
        row(forms.formsList, 0).findViewById(R.id.txv_view_form).performClick();
        ViewDynamicFormActivity filled = started(ViewDynamicFormActivity.class);
        assertTrue(waitFor(() -> filled.listView.getVisibility() == View.VISIBLE, 20000));
        assertEquals(3, filled.listView.getAdapter().getCount());
        // Position 2 of the filled form is the consent field, shown with its stored value.
        View consent = row(filled.listView, 2);
        assertEquals("I agree to the transport rules", ((TextView) consent.findViewById(R.id.txv_column_name)).getText().toString());
        assertEquals("Yes", ((TextView) consent.findViewById(R.id.txv_column_value)).getText().toString());

        View toFill = row(forms.formsList, 1);
        assertEquals(View.VISIBLE, toFill.findViewById(R.id.txv_fill_form).getVisibility());
        toFill.findViewById(R.id.txv_fill_form).performClick();
        FillDynamicFormActivity form = started(FillDynamicFormActivity.class);
        LinearLayout fields = form.findViewById(R.id.ll_main);
        // The fill screen adds one child view per field to ll_main. This form has two, and the
        // second is an email field.
        assertTrue(waitFor(() -> fields.getChildCount() == 2, 20000));
        EditText email = fields.getChildAt(1).findViewById(R.id.edt_text);
        email.setText("parent");
        // Save is triggered through the options menu handler with a RoboMenuItem. An invalid
        // address stops it with a toast that names the field.
        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertEquals("Please enter valid email for Parent email", ShadowToast.getTextOfLatestToast());

        email.setText("rahul.sharma@example.com");
        form.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertTrue(waitFor(() -> "Form submitted successfully.".equals(dialogMessage()), 20000));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(form.isFinishing());
    }

    @Test
    public void feedbackFormOfTheStudent() throws Exception {
        FeedbackFormFragment feedback = open("feedbackforms", FeedbackFormFragment.class);
        WebView page = feedback.getView().findViewById(R.id.webview);
        String url = shadowOf(page).getLastLoadedUrl();
        // The page URL carries the enrollment id 5001 of the signed-in student.
        assertEquals(SchoolServiceStandIn.BASE + "/Receipt/FeedBackForm_App?StudentEnrollmentID=5001", url);
        // MenuScreen.page fetches the URL's body so the question text can be checked, because the
        // shadow web view does not render pages.
        assertTrue(MenuScreen.page(url).contains("How well does the school communicate with you?"));
    }

    @Test
    public void siblingAdmissionEnquiry() {
        AdmissionEnquiryFragment enquiry = open("siblingenquiry", AdmissionEnquiryFragment.class);
        assertTrue(waitFor(() -> enquiry.gradeItems != null && enquiry.gradeItems.size() == 2, 20000));
        // The service may list year 8 either first or second, so the position of year 8 is worked
        // out before it is selected.
        int year = enquiry.gradeItems.get(0).getAcademicYearId() == 8 ? 0 : 1;
        enquiry.academicspinner.getOnItemSelectedListener().onItemSelected(enquiry.academicspinner, null, year, year);
        enquiry.genderspinner.getOnItemSelectedListener().onItemSelected(enquiry.genderspinner, null, 1, 1);
        // A birth date set through onDateSet, with the month given as Calendar.JUNE, loads the
        // matching classes, and one class comes back.
        enquiry.onDateSet(null, 2020, Calendar.JUNE, 15);
        assertTrue(waitFor(() -> enquiry.schoolClasses != null && enquiry.schoolClasses.size() == 1, 20000));
        enquiry.sp_Grade.getOnItemSelectedListener().onItemSelected(enquiry.sp_Grade, null, 0, 0);
        // Selecting that class sets str_classId to "3".
        assertEquals("3", enquiry.str_classId);

        enquiry.et_point_of_contact.setText("9876500011");
        enquiry.gr_submit.performClick();
        // The contact number is filled but the names are empty, so the first-name check fires
        // first.
        assertEquals("Enter First Name", ShadowToast.getTextOfLatestToast());

        enquiry.et_Child_Name_First.setText("Ira");
        enquiry.et_Child_Name_last.setText("Sharma");
        enquiry.gr_submit.performClick();
        assertTrue(waitFor(() -> "Thank you. Your enquiry number is ENQ-0001.".equals(dialogMessage()), 20000));
        // After a successful submit, the form clears its fields.
        assertEquals("", enquiry.et_Child_Name_First.getText().toString());
    }
}
