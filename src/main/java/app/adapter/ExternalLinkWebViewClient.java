/*
 * WebView client that keeps links into bundled asset pages inside the WebView and sends every
 * other URL to an external app through an ACTION_VIEW intent.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ExternalLinkWebViewClient
extends WebViewClient
{
public final WebContainer container;
public final Context context;

public ExternalLinkWebViewClient(WebContainer paramWebContainer, Context paramContext)
{
this.container = paramWebContainer;
this.context = paramContext;
}

@Override
public boolean shouldOverrideUrlLoading(WebView view, String url)
{
	
if (url.contains("android_asset"))
{
  return false;
}

try 
{
  Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
  // When no app resolves the URL nothing opens, and returning true still stops the WebView from
  // loading it.
  if (intent.resolveActivity(context.getPackageManager()) != null) 
  {
	  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	  context.startActivity(intent);
  }
  
}
catch (Exception ex) 
{
	ex.printStackTrace();
}

 
  return true;
  
 
}
}
