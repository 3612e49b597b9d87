/*
 * Launches the destination for a tapped favourite menu tile, whose MenuItem2 is the view's tag. A
 * web-view URL takes priority. Without one and without a redirect link, the menu name picks the
 * fee screen, the school store screen or the navigation screen. A redirect link instead opens a
 * chooser for a view intent. Both URL forms pass through UiUtils.fillServicePlaceholders with the
 * pager's context before use.
 */
package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.MenuItem2;
import app.util.UiUtils;
import com.dalbenia.srigayatri.activity.FeeActivity;
import com.dalbenia.srigayatri.activity.NavigationActivity;
import com.dalbenia.srigayatri.activity.SchoolStoreHomeActivity;
import com.dalbenia.srigayatri.activity.WebViewActivity;

public class FavouriteItemClickListener implements View.OnClickListener {
    public final FavouriteMenuPagerAdapter owner;

    public FavouriteItemClickListener(FavouriteMenuPagerAdapter favouriteMenuPagerAdapter) {
        this.owner = favouriteMenuPagerAdapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        MenuItem2 menuItem = (MenuItem2) view.getTag();
        String link = menuItem.getRedirectUrl();
        String webUrl = menuItem.getWebViewUrl();
        // A URL counts as missing when null, empty or the literal text "null" in any case, so a
        // web URL of "NULL" falls through to the redirect-link checks.
        if (webUrl != null && webUrl.length() > 0 && !webUrl.equalsIgnoreCase("null")) {
            String filledUrl = UiUtils.fillServicePlaceholders(FavouriteMenuPagerAdapter.getContext(this.owner), webUrl);
            Intent webIntent = new Intent(FavouriteMenuPagerAdapter.getContext(this.owner), WebViewActivity.class);
            webIntent.putExtra("URL", filledUrl);
            webIntent.putExtra("Title", menuItem.getMenuTitle());
            FavouriteMenuPagerAdapter.getContext(this.owner).startActivity(webIntent);
        } else if (link == null || link.length() <= 0 || link.equalsIgnoreCase("null")) {
            // Menu names are matched ignoring case: "FeeDetails" opens the fee screen,
            // "SchoolStore" the store, and any other or null name goes to the navigation screen.
            if (menuItem.getMenuName() == null || !menuItem.getMenuName().equalsIgnoreCase("feedetails")) {
                if (menuItem.getMenuName() == null || !menuItem.getMenuName().equalsIgnoreCase("schoolstore")) {
                    Intent navigationIntent = new Intent(FavouriteMenuPagerAdapter.getContext(this.owner), NavigationActivity.class);
                    navigationIntent.addFlags(268435456);
                    navigationIntent.putExtra("ToActivity", menuItem.getMenuName());
                    navigationIntent.putExtra("MenuTitle", menuItem.getMenuTitle());
                    FavouriteMenuPagerAdapter.getContext(this.owner).startActivity(navigationIntent);
                    // Only the navigation branch finishes the pager's activity and returns early;
                    // the fee and store branches leave it running.
                    FavouriteMenuPagerAdapter.getActivity(this.owner).finish();
                    return;
                }
                intent = new Intent(FavouriteMenuPagerAdapter.getContext(this.owner), SchoolStoreHomeActivity.class);
            } else {
                intent = new Intent(FavouriteMenuPagerAdapter.getContext(this.owner), FeeActivity.class);
            }
            intent.addFlags(268435456);
            FavouriteMenuPagerAdapter.getContext(this.owner).startActivity(intent);
        } else {
            String filledLink = UiUtils.fillServicePlaceholders(FavouriteMenuPagerAdapter.getContext(this.owner), link);
            Intent viewIntent = new Intent("android.intent.action.VIEW");
            viewIntent.addFlags(268435456);
            viewIntent.setData(Uri.parse(filledLink));
            // The chooser lets the user pick which app handles the link; the flag is set on the
            // chooser as well because it is the intent actually started.
            Intent chooser = Intent.createChooser(viewIntent, "Choose");
            chooser.addFlags(268435456);
            FavouriteMenuPagerAdapter.getContext(this.owner).startActivity(chooser);
        }
    }
}
