/*
 * Opens the comment screen for the current article, passing its article id and time as the
 * "articleid" and "time" extras.
 */
package com.evnetra.htjy.android.activity.community;

import android.content.Intent;
import android.view.View;

class CommentClickListener implements View.OnClickListener {
	final CommunityArticle article;

	CommentClickListener(CommunityArticle ca) {
		article = ca;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(article.context, CommunityComment.class);
		intent.putExtra("articleid", article.articleId);
		intent.putExtra("time", article.time);
		article.startActivity(intent);
	}
}
