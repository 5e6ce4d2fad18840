/*
 * Opens the share screen for the current article using the share animations. The extras are a URL
 * built from getSessionToken() plus "node/" and the article id, the article title, and the article
 * content.
 */
package com.evnetra.htjy.android.activity.community;

import android.content.Intent;
import android.view.View;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.message.MessageSharedActivity;

class ShareClickListener implements View.OnClickListener {
	final CommunityArticle article;

	ShareClickListener(CommunityArticle ca) {
		article = ca;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(article.context, MessageSharedActivity.class);
		System.out.println("1111111");
		intent.putExtra("webViewToShareURL", article.app.getSessionToken() + "node/"
				+ article.articleId);
		intent.putExtra("webViewToShareTitle", article.title);
		intent.putExtra("webViewSharedescription", article.content);
		article.startActivity(intent);
		article.overridePendingTransition(R.anim.share_in, R.anim.share_out);
	}
}
