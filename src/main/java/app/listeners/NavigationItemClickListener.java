/*
 * Click handler for navigation menu rows: it reads the menu item stored as the view's tag and
 * picks one of three routes. A usable web view URL comes first and opens in the in-app web screen;
 * failing that, a redirect URL opens through a chooser; otherwise the activity's own handler gets
 * the menu name and title.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.MenuItem2;
import app.util.UiUtils;

import com.dalbenia.srigayatri.activity.NavigationActivity;
import com.dalbenia.srigayatri.activity.WebViewActivity;

public class NavigationItemClickListener implements View.OnClickListener {
    public final NavigationActivity activity;

    public NavigationItemClickListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must be a MenuItem2, or the cast throws ClassCastException.
        MenuItem2 item = (MenuItem2) v.getTag();
        String redirectUrl = item.getRedirectUrl();
        String webViewUrl = item.getWebViewUrl();
        item.getMenuName();
        // A URL counts as usable only when it is non-null, non-empty and not the text 'null' in
        // any letter case.
        if (webViewUrl != null && webViewUrl.length() > 0 && !webViewUrl.equalsIgnoreCase("null")) {

            // Placeholders in the stored URL are filled in by the utility before the link is used.
            String webViewLinkReplaced = UiUtils.fillServicePlaceholders(NavigationActivity.getAppContext(), webViewUrl);

            Intent webIntent = new Intent(NavigationActivity.getAppContext(), WebViewActivity.class);
            webIntent.putExtra("URL", webViewLinkReplaced);
            webIntent.putExtra("Title", item.getMenuTitle());
            activity.startActivity(webIntent);
        } else if (redirectUrl != null && redirectUrl.length() > 0 && !redirectUrl.equalsIgnoreCase("null")) {
            String linkReplaced = UiUtils.fillServicePlaceholders(NavigationActivity.getAppContext(), redirectUrl);
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(linkReplaced));
            // The chooser makes the user pick an app each time instead of going to a default.
            Intent chooser = Intent.createChooser(browserIntent, "Choose");
            activity.startActivity(chooser);

        } else {
            activity.openMenuItem(item.getMenuName(), item.getMenuTitle());
        }
    }
}
