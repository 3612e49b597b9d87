/*
 * Covers the home shell NavigationActivity, the older MenuHomeActivity and MainActivity, and the
 * in-app web page. Every test starts the service and signs in as one parent, then builds an
 * activity under Robolectric. home waits for the drawer modules, shown reads the fragment in the
 * content container, and drawerRow finds a drawer row by the menu key in its tag. The routing
 * tests click rows or tiles and check which fragment shows or which intent was recorded. Other
 * tests cover the download flow, a bad stored organisation id, badges in reused grid cells and the
 * legacy sync.
 */
package com.dalbenia.srigayatri.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.app;
import static testsupport.AppTestSupport.idle;
import static testsupport.AppTestSupport.prefs;
import static testsupport.AppTestSupport.signIn;
import static testsupport.AppTestSupport.startStandIn;
import static testsupport.AppTestSupport.waitFor;
import static testsupport.AppTestSupport.waitForStarted;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.adapter.GridMenuAdapter;
import app.model.MenuItem2;
import app.ui.fragments.FeeFilterFragment;
import app.ui.fragments.HomeFragment;
import app.ui.fragments.TransportInfoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 9, 10 and 66: the home screens, their routing by menu key, and menu web links. */
@RunWith(RobolectricTestRunner.class)
public class HomeNavigationTest {

    @Before
    public void setUp() {
        startStandIn();
        // Signs in as parent1 with enrollment 5001, the enrollment the message check at the end
        // reads back.
        signIn("parent1", "Welcome@123", 5001);
    }

    static NavigationActivity home(Intent intent) {
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        // The drawer's module list is filled after loading, so any child means the menus arrived;
        // idle then runs posted work so the first fragment is in place.
        assertTrue(waitFor(() -> ((ViewGroup) nav.findViewById(R.id.lst_menu_items)).getChildCount() > 0, 20000));
        idle();
        return nav;
    }

    static Fragment shown(NavigationActivity nav) {
        // The fragment in content_navigation is the one the shell is showing now.
        return nav.getSupportFragmentManager().findFragmentById(R.id.content_navigation);
    }

    /** The drawer row of the menu entry with that key (its tag is the MenuItem2). */
    static View drawerRow(NavigationActivity nav, String key) {
        // Walks each module view and then each row in its ll_menu_items, comparing the key with
        // the tag's menu name; null comes back when no row matches, so a wrong key fails at the
        // caller's click.
        ViewGroup modules = nav.findViewById(R.id.lst_menu_items);
        for (int m = 0; m < modules.getChildCount(); m++) {
            ViewGroup rows = modules.getChildAt(m).findViewById(R.id.ll_menu_items);
            for (int r = 0; r < rows.getChildCount(); r++) {
                View row = rows.getChildAt(r).findViewById(R.id.ll_main);
                if (key.equals(((MenuItem2) row.getTag()).getMenuName())) return row;
            }
        }
        return null;
    }

    @Test
    public void homeShowsMenusFavouritesAndBadgesAndTheDrawerRoutesByKey() {
        NavigationActivity nav = home(new Intent(app(), NavigationActivity.class));

        assertTrue(shown(nav) instanceof HomeFragment);
        ListView menus = nav.findViewById(R.id.lst_menus);
        // Four modules are expected in the home list once its adapter is set.
        assertTrue(waitFor(() -> menus.getAdapter() != null && menus.getAdapter().getCount() == 4, 20000));
        assertTrue(((ViewPager) nav.findViewById(R.id.pager)).getAdapter().getCount() >= 2);
        // Loading the home screen stores the visitor management flag and the announcement in
        // preferences, so both are read there.
        assertEquals(1, prefs().getInt("IsVisitorManagementEnabled", 0));
        assertTrue(prefs().contains("Announcement"));

        // A drawer row swaps the content fragment in place, and the menu key becomes that
        // fragment's tag.
        drawerRow(nav, "transportinfo").performClick();
        idle();
        assertTrue(shown(nav) instanceof TransportInfoFragment);
        assertEquals("transportinfo", shown(nav).getTag());

        // The drawer's home entry brings the HomeFragment back.
        nav.findViewById(R.id.ll_main_home).performClick();
        idle();
        assertTrue(shown(nav) instanceof HomeFragment);
    }

    @Test
    public void homeTileRelaunchesTheShellOnItsKey() {
        NavigationActivity nav = home(new Intent(app(), NavigationActivity.class));
        ListView menus = nav.findViewById(R.id.lst_menus);
        waitFor(() -> menus.getAdapter() != null && menus.getAdapter().getCount() > 0, 20000);
        // module "Student Life", tile "Transport"
        View module = menus.getAdapter().getView(3, null, menus);
        android.widget.GridView grid = module.findViewById(R.id.grd_menus);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.main_ll).performClick();

        // A home tile does not swap a fragment: it restarts the shell with the key as ToActivity
        // and finishes the current one.
        Intent next = shadowOf(nav).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("transportinfo", next.getStringExtra("ToActivity"));
        assertTrue(nav.isFinishing());

        // Building the shell from that intent must open the keyed fragment straight away.
        NavigationActivity target = home(next);
        assertEquals("transportinfo", shown(target).getTag());
    }

    @Test
    public void webLinkOpensInTheAppAndRedirectLinkInTheBrowser() {
        NavigationActivity nav = home(new Intent(app(), NavigationActivity.class));

        // A web link key starts WebViewActivity with its title; the built page must load the
        // link's address and keep the download button hidden.
        drawerRow(nav, "schoolwebsite").performClick();
        Intent web = shadowOf(nav).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("School Website", web.getStringExtra("Title"));

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals("http://localhost:8642/social/website", shadowOf(page.webView).getLastLoadedUrl());
        assertEquals(View.GONE, page.downloadFab.getVisibility());

        // A redirect link goes out through a chooser, so the browser intent is read from its
        // EXTRA_INTENT and its data must be the blog address.
        drawerRow(nav, "schoolblog").performClick();
        Intent chooser = shadowOf(nav).getNextStartedActivity();
        Intent browser = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://localhost:8642/social/blog", browser.getDataString());
    }

    @Test
    public void downloadPageOffersThePdfItWasHanded() throws Exception {
        // isDownload and download_path make the page offer a download, and download_path names the
        // saved file.
        Intent intent = new Intent(app(), WebViewActivity.class).putExtra("URL", "http://localhost:8642/terms")
                .putExtra("Title", "Student Daily Log").putExtra("isDownload", true).putExtra("download_path", "log1");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = page.webView;
        // onPageFinished is called on the registered client by hand, which is what makes the
        // download button visible.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://localhost:8642/terms");
        assertEquals(View.VISIBLE, page.downloadFab.getVisibility());

        // The blob bridge is handed a base64 PDF data URL; the saved file's contents asserted
        // below come from this call.
        new WebViewActivity.BlobPdfBridge().getBase64FromBlobData("data:application/pdf;base64,JVBERi0xLjQK");
        // The Downloads directory is created first, so the save has a place to write.
        android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS).mkdirs();
        page.downloadFab.performClick();
        // The saved file is named after download_path with .pdf added.
        java.io.File saved = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_DOWNLOADS), "log1.pdf");
        assertEquals("%PDF-1.4\n", new String(java.nio.file.Files.readAllBytes(saved.toPath()), "UTF-8"));
    }

    @Test
    public void unreadableStoredIdsShowTheNetworkError() {
        // A non-numeric organisation id makes the shell's load fail, so a dialog must show and the
        // drawer stays empty.
        prefs().edit().putString("orgnizationIdKey", "x").commit();
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 20000));
        assertEquals(0, ((ViewGroup) nav.findViewById(R.id.lst_menu_items)).getChildCount());
    }

    @Test
    public void menuHomeTileOpensTheShellAndTheLegacyDrawerGoesBackToIt() {
        MenuHomeActivity menuHome = Robolectric.buildActivity(MenuHomeActivity.class).setup().get();
        assertTrue(waitFor(() -> menuHome.menuGrid.getAdapter() != null, 20000));
        assertEquals("Class Diary", ((MenuItem2) menuHome.favouriteMenus.get(0)).getMenuTitle());
        // a cell that the grid hands back for another tile shows that tile's badge
        prefs().edit().putInt("Diary", 3).commit();
        GridMenuAdapter tiles = (GridMenuAdapter) menuHome.menuGrid.getAdapter();
        View cell = tiles.getView(menuHome.favouriteMenus.size() - 1, null, menuHome.menuGrid);
        tiles.getView(0, cell, menuHome.menuGrid);
        TextView badge = cell.findViewById(R.id.badge_notification_tv);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
        // Choosing a menu relaunches the shell keyed classdiary and finishes the menu home screen.
        menuHome.onMenuClicked(menuHome.favouriteMenus.get(0));
        Intent next = shadowOf(menuHome).getNextStartedActivity();
        assertEquals("classdiary", next.getStringExtra("ToActivity"));
        assertTrue(menuHome.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app(), MainActivity.class).putExtra("ToActivity", "transport")).setup().get();
        // The legacy drawer has twelve entries, and the ToActivity key transport sets the action
        // bar title.
        assertEquals(12, main.drawerList.getAdapter().getCount());
        assertEquals("Transport", main.actionBarText.getText().toString());
        // Clicking entry 9 replaces the frame_container fragment and sets the title, both checked
        // below.
        main.drawerList.performItemClick(null, 9, 9);
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof FeeFilterFragment);
        assertEquals("Photo Gallery", main.actionBarText.getText().toString());
        // Back from the legacy screen starts MenuHomeActivity.
        main.onBackPressed();
        assertEquals(MenuHomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void legacySyncStoresTheParentDataAndReopensTheDrawer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // After refresh the test waits for main to start another activity, which must reopen the
        // shell keyed classdiary.
        app.adapter.DrawerAdapter.refresh();
        Intent next = waitForStarted(main, 20000);
        assertNotNull(next);
        assertEquals("classdiary", next.getStringExtra("ToActivity"));
        // The synced messages are read from the local database for the two ids given; at least one
        // row must be there.
        app.database.DatabaseHelper db = new app.database.DatabaseHelper(app());
        assertTrue(db.getMessages("1001", "5001").getCount() > 0);
    }
}
