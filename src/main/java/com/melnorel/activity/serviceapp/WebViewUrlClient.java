/*
 * Keeps every link inside the same WebView: each requested URL is loaded into it, and returning
 * true tells the WebView the host handled it.
 */
package com.melnorel.activity.serviceapp;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewUrlClient extends WebViewClient {
	final ZsyytAc webActivity;

	WebViewUrlClient(ZsyytAc e) {
		super();
		webActivity = e;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webview, String s) {
		webview.loadUrl(s);
		return true;
	}
}
