/*
 * Opens a detail screen for a tapped rank list row, chosen by the item's type. Types 1 and 2 are
 * RankRecord rows that open RankDetailWebActivity with a title, a URL made of the session's rank
 * detail base URL plus the record's path, and share text. Type 100 is a DeployResult row that
 * opens PersonalPointActivity with its point data. Any other type does nothing.
 */
package com.evnetra.htjy.android.activity.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evnetra.htjy.android.entity.message.DeployResult;
import com.evnetra.htjy.android.entity.message.RankListItem;
import com.evnetra.htjy.android.entity.message.RankRecord;

class RankItemClickListener implements AdapterView.OnItemClickListener {
	
	final RankListActivity activity;
	
	RankItemClickListener(RankListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Shifts the clicked position down by one before the adapter lookup, so a tap at position
		// 1 reads adapter item 0.
		position -= 1;
		RankListItem item = activity.adapter.getRankItem(position);
		int type = item.getItemType();
		// The casts below depend on the type code: a row of type 1 or 2 must be a RankRecord and a
		// row of type 100 a DeployResult, or a ClassCastException is thrown.
		if (type == 1) {
			RankRecord info = (RankRecord) item;
			Intent intent = new Intent(activity.context, com.evnetra.htjy.android.activity.message.RankDetailWebActivity.class);
			intent.putExtra("RankDetailWebActivity.KEY_TITLE", "总排行榜");
			intent.putExtra("RankDetailWebActivity.KEY_URL", activity.app.getSession().getConfig().getRankDetailUrl() + info.getDetailPath());
			intent.putExtra("RankDetailWebActivity.KEY_SHARE_TITLE", info.getShareTitle());
			intent.putExtra("RankDetailWebActivity.KEY_SHARE_SUMMARY", info.getShareSummary());
			activity.startActivity(intent);
		} else if (type == 2) {
			RankRecord info = (RankRecord) item;
			Intent intent = new Intent(activity.context, com.evnetra.htjy.android.activity.message.RankDetailWebActivity.class);
			intent.putExtra("RankDetailWebActivity.KEY_TITLE", "周排行榜");
			intent.putExtra("RankDetailWebActivity.KEY_URL", activity.app.getSession().getConfig().getRankDetailUrl() + info.getDetailPath());
			intent.putExtra("RankDetailWebActivity.KEY_SHARE_TITLE", info.getShareTitle());
			intent.putExtra("RankDetailWebActivity.KEY_SHARE_SUMMARY", info.getShareSummary());
			activity.startActivity(intent);
		} else if (type == 100) {
			DeployResult info = (DeployResult) item;
			Intent intent = new Intent(activity.context, com.evnetra.htjy.android.activity.message.PersonalPointActivity.class);
			intent.putExtra("PersonalPointActivity.KEY_TOTAL_POINT", info.getTotalPoint());
			intent.putExtra("PersonalPointActivity.KEY_QUANYI", info.getQuanyi());
			intent.putExtra("PersonalPointActivity.KEY_URL", info.getUrl());
			intent.putExtra("PersonalPointActivity.KEY_ACCOUNT", info.getAccount());
			intent.putExtra("PersonalPointActivity.KEY_RANKTIME", info.getRankTime());
			intent.putExtra("PersonalPointActivity.KEY_SHARE_TITLE", info.getShareTitle());
			intent.putExtra("PersonalPointActivity.KEY_SHARE_SUMMARY", info.getShareSummary());
			activity.startActivity(intent);
		}
	}
}
