/*
 * Dismisses the article screen's loading dialog once the web view reports that a page has finished
 * loading.
 */
package com.evnetra.htjy.android.activity.community;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ArticleWebViewClient extends WebViewClient {
	final CommunityArticle article;

	ArticleWebViewClient(CommunityArticle ca) {
		super();
		article = ca;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		article.loadingDialog.dismiss();
	}
}
