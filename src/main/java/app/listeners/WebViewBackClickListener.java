/*
 * Click handler that asks the web view screen to save its PDF; an IOException from the save is
 * only printed, so the user sees no error.
 */
package app.listeners;

import android.view.View;

import com.dalbenia.srigayatri.activity.WebViewActivity;

import java.io.IOException;

public class WebViewBackClickListener implements View.OnClickListener {
    public final WebViewActivity activity;

    public WebViewBackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            WebViewActivity.savePdf(activity);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
