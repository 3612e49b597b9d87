/*
 * Robolectric tests of the parent concern flow, from the category list through the submit form to
 * the status tabs and the detail of a closed ticket. Each step taps a view or calls a listener,
 * takes the next screen from MenuScreen.started, and waits for its data from the service.
 * Validation is checked through the latest toast, in the order the form checks its fields. Results
 * are checked through the dialog message, and the dialog's positive button finishes the screen.
 */
package app.ui.fragments;

import static app.ui.fragments.MenuScreen.open;
import static app.ui.fragments.MenuScreen.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.AppTestSupport.clickDialogButton;
import static testsupport.AppTestSupport.dialogMessage;
import static testsupport.AppTestSupport.waitFor;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dalbenia.srigayatri.activity.ParentConcernRequestsActivity;
import com.dalbenia.srigayatri.activity.ParentConcernsDetailsActivity;
import com.dalbenia.srigayatri.activity.R;
import com.dalbenia.srigayatri.activity.SubmitParentConcernFormActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 51: raise a concern in a category, and the parent's concerns by status and the answer to a closed one. */
@RunWith(RobolectricTestRunner.class)
public class ConcernsTest {

    @Before
    public void signIn() {
        MenuScreen.signIn();
    }

    @Test
    public void raiseAConcern() {
        ConcernFormFragment form = open("parentconcernform", ConcernFormFragment.class);
        // Three categories arrive from the service, and the most recent concern's text shows on
        // the same screen.
        assertTrue(waitFor(() -> form.categories.size() == 3, 20000));
        assertEquals("Receipt RCPT-00001 shows the wrong name.", form.recentConcernText.getText().toString());
        // Position 1 is the Transport category, which opens the submit form with that name.
        form.categoriesList.getOnItemClickListener().onItemClick(form.categoriesList, null, 1, 1);

        SubmitParentConcernFormActivity concern = started(SubmitParentConcernFormActivity.class);
        assertEquals("Transport", concern.categoryName);
        assertTrue(waitFor(() -> concern.concernTypes.size() == 3, 20000));
        // With no concern type chosen, submit stops at the first check.
        concern.submitButton.performClick();
        assertEquals("Please select concern type", ShadowToast.getTextOfLatestToast());

        // Selecting position 2 sets selectedCategoryId to 22, and the next submit moves on to the
        // details check.
        concern.categorySpinner.getOnItemSelectedListener().onItemSelected(concern.categorySpinner, null, 2, 2);
        assertEquals(22, concern.selectedCategoryId);
        concern.submitButton.performClick();
        assertEquals("Please enter details of concern", ShadowToast.getTextOfLatestToast());

        concern.detailsInput.setText("Please move our pickup point to Madhapur gate 2.");
        concern.submitButton.performClick();
        // With every field valid, the request goes to the service and the ticket number from its
        // reply shows in a dialog.
        assertTrue(waitFor(() -> "Your concern has been submitted. Ticket number TKT-00003.".equals(dialogMessage()), 20000));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(concern.isFinishing());
    }

    @Test
    public void concernsByStatus() {
        ConcernFormFragment form = open("parentconcernform", ConcernFormFragment.class);
        assertTrue(waitFor(() -> form.categories.size() == 3, 20000));
        form.allConcernsText.performClick();
        ParentConcernRequestsActivity requests = started(ParentConcernRequestsActivity.class);
        // Five status tabs appear once the statuses load, and tab 0 is All.
        assertTrue(waitFor(() -> requests.tabLayout.getTabCount() == 5, 20000));
        assertEquals("All", requests.tabLayout.getTabAt(0).getText().toString());
        // The pager creates its pages later, so the test polls until the All page's list and its
        // adapter exist.
        assertTrue(waitFor(() -> all(requests) != null && all(requests).getAdapter() != null, 20000));
        assertEquals(2, all(requests).getAdapter().getCount());

        // The closed ticket the parent has not yet confirmed: "yes, satisfied" closes it for good.
        ListView list = all(requests);
        // Row 0 is the closed ticket that the parent has not yet confirmed.
        list.getAdapter().getView(0, null, list).findViewById(R.id.txv_view_details).performClick();
        ParentConcernsDetailsActivity details = started(ParentConcernsDetailsActivity.class);
        assertEquals("Closed", details.statusView.getText().toString());
        assertEquals(View.VISIBLE, details.satisfactionLayout.getVisibility());
        assertTrue(waitFor(() -> details.reasons.size() == 3, 20000));
        // Answering no requires remarks before submit; answering yes goes through the close button
        // instead.
        details.noButton.setChecked(true);
        details.submitButton.performClick();
        assertEquals("Please enter remarks", ShadowToast.getTextOfLatestToast());
        details.yesButton.setChecked(true);
        details.closeButton.performClick();
        assertTrue(waitFor(() -> "Thank you. Your ticket has been closed.".equals(dialogMessage()), 20000));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(details.isFinishing());
    }

    /** The list of the "All" page (status 0), once it has loaded. */
    static ListView all(ParentConcernRequestsActivity requests) {
        // Scans the activity's fragments for the ParentConcernsFragment with concernType 0. It
        // returns null until that page exists, which the caller's wait allows for.
        for (Fragment f : requests.getSupportFragmentManager().getFragments())
            if (f instanceof ParentConcernsFragment && ((ParentConcernsFragment) f).concernType == 0)
                return ((ParentConcernsFragment) f).listView;
        return null;
    }
}
