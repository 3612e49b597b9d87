package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView client of a diary entry's section: bundled asset pages stay in the view, every other
 * link opens in an outside app.
 */
public class AssignmentWebClient extends WebViewClient {
    public final ClassDiaryAdapter.ClassDiaryViewHolder holder;
    public final ClassDiaryAdapter adapter;

    public AssignmentWebClient(ClassDiaryAdapter.ClassDiaryViewHolder holder, ClassDiaryAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains("android_asset")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(adapter.context.getPackageManager()) != null) {
                adapter.context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
