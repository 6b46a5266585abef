// Stand-in for the redeem library's page dialog: a real Dialog holding a WebView on the page.
package com.prize;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

public class WebViewDialog extends Dialog {
	public WebViewDialog(Context ctx, String url) {
		super(ctx);
		WebView web = new WebView(ctx);
		web.loadUrl(url);
		setContentView(web);
		Log.i("prize", "WebViewDialog " + url);
	}
}
