/*
 * Shows MessageModel entries as rows of list_item_messages. Each message's HTML description is
 * rendered in a JavaScript-enabled WebView, and its duration is shown as HTML-parsed text. The
 * row's text views use a font loaded from assets. Links tapped inside a row's WebView are handed
 * to other apps through ACTION_VIEW intents instead of opening in the WebView. Each bind also
 * stores the row view on its MessageModel through setView.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.MessageModel;

import com.dalbenia.srigayatri.activity.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

@SuppressLint("ResourceAsColor")
public class SmsListAdapter extends BaseAdapter {

    Context context;
    static class ViewHolder {

        public WebView webView;
        public TextView title, duration;

    }

    private LayoutInflater inflater;
    ArrayList<MessageModel> messages = new ArrayList<MessageModel>();
    private int currentPosition;
    private Typeface typeface;

    public SmsListAdapter(Context c, ArrayList<MessageModel> messages

    ) {

        this.context = c;
        this.messages = messages;
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final int sdk = android.os.Build.VERSION.SDK_INT;

        this.typeface = Typeface.createFromAsset(context.getAssets(),
                "myriadpro.ttf");
    }




    @Override
    public int getCount() {

        return messages.size();
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Stored in a field and used below to pick the message for this bind.
        currentPosition = position;


        ViewHolder  viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = inflater.inflate(R.layout.list_item_messages, null);
            viewHolder.title = (TextView) convertView
                    .findViewById(R.id.description_messages);
            viewHolder.duration = (TextView) convertView
                    .findViewById(R.id.time_duration);



            viewHolder.webView=(WebView)convertView. findViewById(R.id.webview) ;
            // These settings are applied once per inflated WebView, and recycled rows keep them.
            viewHolder.webView.getSettings().setJavaScriptEnabled(true);
            viewHolder.webView.getSettings().setDefaultFontSize(16);
            viewHolder.title.setTypeface(typeface);
            viewHolder.duration.setTypeface(typeface);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // loads text in web view


        String description =messages.get(currentPosition).getDescription();


        if(description != null && description.length() > 0) {
            try {
                // The HTML is turned into UTF-8 bytes, Base64-encoded and loaded with the base64
                // encoding. This keeps characters such as # or % from being read as URL escapes
                // and preserves non-ASCII text.
                byte[] data = description.getBytes("UTF-8");
                String base64 = Base64.encodeToString(data, Base64.DEFAULT);
                viewHolder.webView.loadData(base64, "text/html; charset=utf-8", "base64");
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this branch is not
                // expected to run.
                e.printStackTrace();
            }
        }
        // The client is set on every bind, so each WebView routes link taps through
        // ExternalLinkClient.
        viewHolder.webView.setWebViewClient(new ExternalLinkClient());

        viewHolder.duration.setText(Html.fromHtml(messages
                .get(currentPosition).getDuration()));
        // The model keeps the row view it was last shown in. Because rows are recycled, that view
        // may later display another message.
        messages.get(position).setView(convertView);






        return convertView;
    }




    // to ensure links clicked open in an app other
    // than the webapp's default browser
    private class ExternalLinkClient extends WebViewClient {
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            try {
                view.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app can handle this link
            }
            // Returning true tells the WebView not to load the URL itself, whether or not an app
            // accepted the intent. When no app can handle the link, the tap does nothing.
            return true;
        }
    }


}
