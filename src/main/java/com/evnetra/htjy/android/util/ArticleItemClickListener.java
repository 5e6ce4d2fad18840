/*
 * Opens the article screen for the tapped row. It fills the extras from the GoodsDetail at that
 * position: getPrice as articleid, getName as tv_article_title, getCategory as tv_content, and
 * getSerialNo as time. The position must still be valid in the shared list.
 */
package com.evnetra.htjy.android.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evnetra.htjy.android.activity.community.CommunityArticle;
import com.evnetra.htjy.android.entity.GoodsDetail;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
class ArticleItemClickListener implements AdapterView.OnItemClickListener {
	final ArticleListHelper helper;
	final Context context;
	final ArrayList articles;

	ArticleItemClickListener(ArticleListHelper helper, Context context,
			ArrayList articles) {
		this.helper = helper;
		this.context = context;
		this.articles = articles;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i = new Intent(context, CommunityArticle.class);
		i.putExtra("articleid", ((GoodsDetail) articles.get(position)).getPrice());
		i.putExtra("tv_article_title", ((GoodsDetail) articles.get(position))
				.getName());
		i.putExtra("tv_content", ((GoodsDetail) articles.get(position))
				.getCategory());
		i.putExtra("time", ((GoodsDetail) articles.get(position)).getSerialNo());
		context.startActivity(i);
	}

}
