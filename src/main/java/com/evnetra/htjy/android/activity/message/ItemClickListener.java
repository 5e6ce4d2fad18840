/*
 * Opens MessageDetailActivity for a tapped row, passing that row's NewsFlash under
 * "MessageActivity.KEY_NEWSFLASH".
 */
package com.evnetra.htjy.android.activity.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evnetra.htjy.android.entity.news.NewsFlash;

/** 列表项点击监听器 */
class ItemClickListener implements AdapterView.OnItemClickListener {

	final MessageActivity activity;

	ItemClickListener(MessageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Shifts the list position to an adapter index. Tapping the first news row gives position
		// 1 and index 0, while the header at position 0 would give -1.
		NewsFlash item = activity.adapter.getNewsFlash(position - 1); // 第一项是ListView的HeaderView
		Intent intent = new Intent(activity, MessageDetailActivity.class);
		intent.putExtra("MessageActivity.KEY_NEWSFLASH", item);
		activity.startActivity(intent);
	}

}
