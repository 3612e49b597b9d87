package com.dalbenia.srigayatri.activity;

import static com.dalbenia.srigayatri.activity.StoreScreens.awaitNonEmpty;
import static com.dalbenia.srigayatri.activity.StoreScreens.click;
import static com.dalbenia.srigayatri.activity.StoreScreens.row;
import static com.dalbenia.srigayatri.activity.StoreScreens.started;
import static com.dalbenia.srigayatri.activity.StoreScreens.storeHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.AppTestSupport.idle;
import static testsupport.AppTestSupport.waitFor;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ui.fragments.SchoolStoreItemsFragment;
import com.dalbenia.srigayatri.model.SchoolStoreItemsModelClass;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import standin.SchoolServiceStandIn;

/** Job 59: the store's kits and items sold on their own, down to an item's size and the cart. */
@RunWith(RobolectricTestRunner.class)
public class SchoolStoreBrowseTest {

    @Before
    public void signIn() {
        StoreScreens.signIn();
    }

    @Test
    public void booksKitOpensItsItemsAndProceedsWithTheItemsItMustHave() {
        SchoolStoreHomeActivity store = storeHome();
        awaitNonEmpty(store.kitsList);
        View year = row(store.kitsList, 0);
        assertEquals("2026-2027", ((TextView) year.findViewById(R.id.txv_academic_year)).getText().toString());
        GridView kits = year.findViewById(R.id.lst_kits);
        // The first year row holds two kits: the books kit at position 0 and the uniform kit at
        // position 1.
        assertEquals(2, kits.getAdapter().getCount());
        assertEquals("1", store.cartCountText.getText().toString());

        // the books kit: one language group, and books are sold item-wise
        click(row(kits, 0).findViewById(R.id.txv_buy));
        SchoolStoreKitCatWiseItemsActivity kit = started(SchoolStoreKitCatWiseItemsActivity.class);
        // The kit's groups load after the screen starts, so the test waits until there are two.
        assertTrue(waitFor(() -> SchoolStoreKitCatWiseItemsActivity.getKitList(kit).size() == 2, 20000));
        assertEquals("Text Books", SchoolStoreKitCatWiseItemsActivity.getKitList(kit).get(0).getGroupName());

        // the notebook must be bought, so it is in the order without a tap
        click(kit.proceedButton);
        SchoolStoreBillSummaryActivity bill = started(SchoolStoreBillSummaryActivity.class);
        ArrayList<SchoolStoreItemsModelClass> items = bill.items;
        assertEquals(1, items.size());
        assertEquals("Ruled notebook (pack of 6)", items.get(0).getItemName());
        assertEquals(2, items.get(0).getQuantity());
        // The sub total covers both notebooks in the quantity of 2.
        assertEquals("Sub Total: Rs.480", bill.subtotalText.getText().toString());
    }

    @Test
    public void aKitsFiguresFollowItsItems() {
        // The row is added before storeHome builds the screen, so the kit's totals read after
        // loading include the quantity of 3 assigned here.
        SchoolServiceStandIn.addRows("store_items", "{\"SchoolStoreID\": 131, \"IsKit\": 1, \"SchoolStoreItemGroupID\": 51, \"AssignedItemQuantity\": 3}");
        SchoolStoreHomeActivity store = storeHome();
        awaitNonEmpty(store.kitsList);
        // This is a row of a row: the first kit inside the first year row's grid.
        View books = row(row(store.kitsList, 0).findViewById(R.id.lst_kits), 0);
        assertEquals("Total Items: 7", ((TextView) books.findViewById(R.id.txv_total_items)).getText().toString());
        assertEquals("Total Quantity: 10", ((TextView) books.findViewById(R.id.txv_total_quantity)).getText().toString());
    }

    @Test
    public void uniformKitListsItsCategoriesAndTheirVendors() {
        SchoolStoreHomeActivity store = storeHome();
        awaitNonEmpty(store.kitsList);
        GridView kits = row(store.kitsList, 0).findViewById(R.id.lst_kits);
        // The uniform kit's buy button opens its categories instead of an item list.
        click(row(kits, 1).findViewById(R.id.txv_buy));
        SchoolStoreKitCatsActivity cats = started(SchoolStoreKitCatsActivity.class);
        awaitNonEmpty(cats.gridView);
        View uniforms = row(cats.gridView, 0);
        assertEquals("Uniforms", ((TextView) uniforms.findViewById(R.id.txv_kit_cat_name)).getText().toString());

        click(uniforms.findViewById(R.id.cv));
        SchoolStoreKitCatVendorWiseItemsActivity vendors = started(SchoolStoreKitCatVendorWiseItemsActivity.class);
        assertTrue(waitFor(() -> vendors.vendorList.size() == 1, 20000));
        assertEquals("Smart Uniforms", vendors.vendorList.get(0).getCategoryName());
        // the sizes assigned to the student are chosen: shirt 30, trousers 30
        assertEquals("30", vendors.vendorList.get(0).getItems().get(0).getSelectedSize());
        assertEquals(2, vendors.vendorList.get(0).getItems().size());

        // an item's name opens its details, its picture zooms
        GridView items = row(vendors.itemListView, 0).findViewById(R.id.lst_item);
        // Tapping the item's name opens its detail page.
        click(row(items, 0).findViewById(R.id.txv_item_name));
        SchoolStoreCatItemDetailActivity shirt = started(SchoolStoreCatItemDetailActivity.class);
        assertEquals("School shirt", shirt.nameText.getText().toString());
        assertEquals("Total: Rs.880", shirt.totalText.getText().toString());
        click(shirt.itemImage);
        ImageZoomInAndOutActivity zoom = started(ImageZoomInAndOutActivity.class);
        assertTrue(waitFor(() -> zoom.imageView.getDrawable() != null, 20000));
    }

    @Test
    public void itemSoldOnItsOwnIsSizedAndAddedToTheCart() {
        SchoolStoreHomeActivity store = storeHome();
        awaitNonEmpty(store.categoriesGrid);
        click(row(store.categoriesGrid, 0).findViewById(R.id.cv));
        SchoolStoreIndividualItemCatsActivity cats = started(SchoolStoreIndividualItemCatsActivity.class);
        // The fragment is awaited until it has a view and its grid has an adapter, since fragments
        // attach after the activity's setup.
        assertTrue(waitFor(() -> fragment(cats) != null && ((SchoolStoreItemsFragment) fragment(cats)).gridView.getAdapter() != null, 20000));
        SchoolStoreItemsFragment shirts = (SchoolStoreItemsFragment) fragment(cats);
        assertEquals("School shirt", shirts.items.get(0).getItemName());

        // the item's picture opens its detail page
        click(row(shirts.gridView, 0).findViewById(R.id.rl_img_item));
        SchoolStoreIndividualItemDetailActivity detail = started(SchoolStoreIndividualItemDetailActivity.class);
        assertTrue(waitFor(() -> detail.card.getVisibility() == View.VISIBLE, 20000));
        // the cart holds this shirt in size 30
        assertEquals("30", detail.sizeText.getText().toString());
        // The add-to-cart link is hidden because the size shown is the one already in the cart.
        assertEquals(View.GONE, detail.addToCartText.getVisibility());

        // the shirts' size chart
        click(detail.sizeChartText);
        assertTrue(waitFor(() -> detail.sizeChartDialog.isShowing(), 20000));
        // The chart layout gets four child rows once the dialog shows.
        assertEquals(4, detail.sizeChartLayout.getChildCount());
        detail.sizeChartDialog.dismiss();

        // size 32 is not in the cart yet
        click(detail.sizeLayout);
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView sizes = picker.findViewById(R.id.lstv_items);
        // The picker lists three sizes, and position 2 is size 32; the click passes no view, only
        // the position and id.
        assertEquals(3, sizes.getAdapter().getCount());
        sizes.performItemClick(null, 2, 2);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        click(picker.findViewById(R.id.txv_ok));
        assertEquals("32", detail.sizeText.getText().toString());
        assertEquals(View.VISIBLE, detail.addToCartText.getVisibility());

        click(detail.addToCartText);
        assertTrue(waitFor(() -> "2".equals(detail.cartCountText.getText().toString()), 20000));
        // Pending main-looper work is run so the screen refreshes before its visibility and
        // quantity are read.
        idle();
        assertEquals(View.GONE, detail.addToCartText.getVisibility());
        assertEquals("1", detail.quantityText.getText().toString());
    }

    private static Fragment fragment(SchoolStoreIndividualItemCatsActivity cats) {
        // Returns the first items fragment that has a view, or null so the caller's waitFor keeps
        // polling.
        for (Fragment f : cats.getSupportFragmentManager().getFragments())
            if (f instanceof SchoolStoreItemsFragment && f.getView() != null) return f;
        return null;
    }
}
