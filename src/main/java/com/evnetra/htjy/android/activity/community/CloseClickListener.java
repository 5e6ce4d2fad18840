/*
 * Click handler that closes the article screen by calling finish on the CommunityArticle it holds.
 */
package com.evnetra.htjy.android.activity.community;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final CommunityArticle article;

	CloseClickListener(CommunityArticle ca) {
		article = ca;
	}

	@Override
	public void onClick(View v) {
		article.finish();
	}
}
