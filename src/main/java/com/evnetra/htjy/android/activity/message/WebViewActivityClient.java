/*
 * Keeps every link the page follows inside this WebView by loading it there and returning true to
 * mark the navigation as handled.
 */
package com.evnetra.htjy.android.activity.message;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewActivityClient extends WebViewClient {

	final WebViewActivity activity;
	
	WebViewActivityClient(WebViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
	
}
