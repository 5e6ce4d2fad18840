/*
 * Dismisses the loading dialog owned by CommunityHyCircleItemOnclick as soon as the WebView
 * reports that a page has finished loading.
 */
package com.evnetra.htjy.android.activity.community;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class CommunityHyCircleWebViewClient extends WebViewClient {
	final CommunityHyCircleItemOnclick onclick;

	CommunityHyCircleWebViewClient(CommunityHyCircleItemOnclick CommunityHyCircleItemOnclick) {
		super();
		this.onclick = CommunityHyCircleItemOnclick;
	}

	@Override
	public void onPageFinished(final WebView webview, String url) {
		onclick.loadingDialog.dismiss();
	}
}
