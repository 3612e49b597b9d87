/*
 * Robolectric tests that walk the gallery from a signed-in session. openYear opens the gallery
 * menu entry, waits for its year filter to fill and then selects a year. The test then follows the
 * first album into its detail screen and one of its tiles into the full-screen picture pager. The
 * album list is read through the static FeeFilterFragment.attachmentGroups, so every check on it
 * sees whatever the latest load stored there.
 */
package app.ui.fragments;

import static app.ui.fragments.MenuScreen.open;
import static app.ui.fragments.MenuScreen.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.AppTestSupport.waitFor;

import android.view.ViewGroup;

import com.dalbenia.srigayatri.activity.DetailGalleryActivity;
import com.dalbenia.srigayatri.activity.GalleryImageViewPagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 47: the school gallery: albums of a year, an album's pictures, one picture full screen. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Before
    public void signIn() {
        MenuScreen.signIn();
    }

    /**
     * Opens the gallery and selects the filter entry at position by calling the listener directly,
     * because no spinner touch happens here; position is passed as both the position and the id.
     */
    static FeeFilterFragment openYear(int position) {
        FeeFilterFragment gallery = open("gallery", FeeFilterFragment.class);
        // Selecting before the two filter options exist would index an unfilled list, so this wait
        // comes first.
        assertTrue(waitFor(() -> gallery.filterOptions.size() == 2, 20000));
        gallery.filterSpinner.getOnItemSelectedListener().onItemSelected(gallery.filterSpinner, null, position, position);
        // The adapter count is compared with the static attachmentGroups, and the non-empty check
        // stops an unloaded list from passing as 0 == 0.
        assertTrue(waitFor(() -> gallery.galleryList.getAdapter() != null
                && gallery.galleryList.getAdapter().getItemCount() == FeeFilterFragment.attachmentGroups.size()
                && !FeeFilterFragment.attachmentGroups.isEmpty(), 20000));
        return gallery;
    }

    @Test
    public void albumsPicturesAndOnePicture() {
        FeeFilterFragment gallery = openYear(0);
        // In this data, selecting position 0 sets selectedId to 8.
        assertEquals(Integer.valueOf(8), gallery.selectedId);
        assertEquals(2, FeeFilterFragment.attachmentGroups.size());
        assertEquals("Annual day 2026", FeeFilterFragment.attachmentGroups.get(0).getName());

        // The listener is built on the fragment and called for position 0, the first album, with
        // no real view behind it.
        new GalleryItemClickListener(gallery).onItemClick(null, 0);
        DetailGalleryActivity album = started(DetailGalleryActivity.class);
        assertEquals("21 Nov 2026", album.dateView.getText().toString());
        ViewGroup tiles = album.quiltView.quilt;
        assertEquals(2, tiles.getChildCount());

        ((ViewGroup) tiles.getChildAt(1)).getChildAt(0).performClick();
        GalleryImageViewPagerActivity pictures = started(GalleryImageViewPagerActivity.class);
        assertEquals("Annual day 2026", pictures.getTitle().toString());
        // The pager holds every picture of the album, not only the one tapped, so its count
        // matches the two tiles.
        assertEquals(2, pictures.viewPager.getAdapter().getCount());
        assertEquals("http://localhost:8642/files/images/event.png", pictures.filePathList.get(0).getFilePath());
    }
}
