/*
 * Checks the health, discipline and anecdote screens opened with MenuScreen.open. page and find
 * locate a fragment by class among the fragments that AppTestSupport.allFragments returns for the
 * home screen's fragment manager. This lets the tests reach the detail and history pages of the
 * health tabs after the tab host opens. Rows are read by asking each list's adapter for a fresh
 * view, and text takes the string from a TextView in that row.
 */
package app.ui.fragments;

import static app.ui.fragments.MenuScreen.open;
import static app.ui.fragments.MenuScreen.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.AppTestSupport.waitFor;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbenia.srigayatri.activity.DisciplineDetailActivity;
import com.dalbenia.srigayatri.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppTestSupport;

/** Jobs 43 (health), 44 (discipline) and 45 (anecdotes) of Aarav (5001). */
@RunWith(RobolectricTestRunner.class)
public class StudentRecordsTest {

    @Before
    public void signIn() {
        MenuScreen.signIn();
    }

    /**
     * Polls find until an instance appears, then looks it up once more to return it. If none
     * appears in time, assertTrue fails the test.
     */
    static <F extends Fragment> F page(Class<F> type) {
        assertTrue(waitFor(() -> find(type) != null, 20000));
        return find(type);
    }

    /**
     * Returns the first fragment that is an instance of type, subclasses included, or null when
     * none matches.
     */
    static <F extends Fragment> F find(Class<F> type) {
        for (Fragment f : AppTestSupport.allFragments(MenuScreen.home.getSupportFragmentManager()))
            if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    static String text(View row, int id) {
        // Throws if the id is missing from the row or does not belong to a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void healthChecksAndMedicalHistory() {
        open("health", HealthTabsFragment.class);
        HealthDetailsFragment details = page(HealthDetailsFragment.class);
        ListView checks = details.healthList;
        assertTrue(waitFor(() -> checks.getAdapter() != null && checks.getAdapter().getCount() == 1, 20000));
        // getView with a null convertView inflates a new row for position 0, so the check works
        // even though the ListView has not been laid out.
        View check = checks.getAdapter().getView(0, null, checks);
        assertEquals("Term 1", text(check, R.id.txv_name));
        assertEquals("Height(cms): 142 cm", text(check, R.id.txv_height));

        // The history page belongs to the same tab host, so page finds it without opening another
        // screen.
        HealthHistoryFragment history = page(HealthHistoryFragment.class);
        ListView records = history.historyList;
        assertTrue(waitFor(() -> records.getAdapter() != null && records.getAdapter().getCount() == 2, 20000));
        assertEquals("Illness", text(records.getAdapter().getView(0, null, records), R.id.txv_type));
    }

    @Test
    public void healthWithoutChecksShowsNoData() {
        // Diya (5002) has a check but no medical history
        AppTestSupport.signIn("parent1", "Welcome@123", 5002);
        open("health", HealthTabsFragment.class);
        HealthHistoryFragment history = page(HealthHistoryFragment.class);
        // With no history to show, the no-data view becomes visible and the list is hidden.
        assertTrue(waitFor(() -> history.noDataView.getVisibility() == View.VISIBLE, 20000));
        assertEquals(View.GONE, history.historyList.getVisibility());
    }

    @Test
    public void codeOfConductAndItsDetails() {
        DisciplineFragment discipline = open("discipline", DisciplineFragment.class);
        RecyclerView list = discipline.disciplineList;
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 20000));
        // Creating and binding the holder by hand for view type 0 gives a row without laying out
        // the RecyclerView. Its details button then opens DisciplineDetailActivity, which is read
        // back with started.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 0);
        assertEquals("Uniform", text(holder.itemView, R.id.title_tv));

        holder.itemView.findViewById(R.id.view_details_bt).performClick();
        DisciplineDetailActivity detail = started(DisciplineDetailActivity.class);
        // The detail list turns visible once its data arrives. It must then show the category name
        // and a single entry.
        assertTrue(waitFor(() -> detail.recyclerView.getVisibility() == View.VISIBLE, 20000));
        assertEquals("Uniform", detail.mainCatNameTv.getText().toString());
        assertEquals(1, detail.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void anecdotesOfTheStudent() {
        AnecdotesFragment anecdotes = open("anecdotes", AnecdotesFragment.class);
        // The ListView is reached through a static accessor on AnecdotesFragment.
        ListView list = AnecdotesFragment.getListView(anecdotes);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 20000));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Leadership", text(row, R.id.txv_anecdote_name));
        // The details line puts the author and the date into a "By ... at ..." form.
        assertEquals("By Ms. Sneha Reddy at 14 Oct 2026", text(row, R.id.txv_details));
    }
}
