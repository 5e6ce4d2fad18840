/*
 * Shows a user's own posts (GoodsDetail entries) as community_contacts_item_click_adapter rows,
 * inflating a fresh row each time getView is called.
 */
package com.evnetra.htjy.android.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.GoodsDetail;

import java.util.ArrayList;

/**
 * 原创信息
 */
public class ArticleAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<GoodsDetail> articles;

	public ArticleAdapter(ArrayList<GoodsDetail> articles2, Context ctx) {
		this.articles = articles2;
		this.context = ctx;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {

		return this.articles.size();
	}

	@Override
	public Object getItem(int position) {

		return this.articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// convertView is ignored and a new row is inflated, so the image visibility set below
		// never carries over from another row.
		convertView = inflater.inflate(
				R.layout.community_contacts_item_click_adapter, null);
		// 图片
		ImageView imgView = (ImageView) convertView
				.findViewById(R.id.contacts_item_article_img);

		TextView titleText = (TextView) convertView
				.findViewById(R.id.self_title);// 原创 标题
		TextView articleText = (TextView) convertView
				.findViewById(R.id.article);// 原创 内容
		// 计数器
		TextView countText = (TextView) convertView
				.findViewById(R.id.pinglun_count);// 评论数
		// 时间
		TextView timeText = (TextView) convertView
				.findViewById(R.id.grdt_time);
		GoodsDetail article = articles.get(position);

		// 如果配图不为空，显示图片
		
		if (article.getPicture() != null) {
			imgView.setVisibility(View.VISIBLE);
			imgView.setImageBitmap(article.getPicture());
		}

		// Fields are used by position: serialNo is shown as the time, unit as the comment count,
		// name as the title and category as the body.
		timeText.setText(article.getSerialNo());
		countText.setText(article.getUnit());

		titleText.setText(article.getName());
		articleText.setText(article.getCategory());

		return convertView;
	}

}
