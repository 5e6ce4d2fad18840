/*
 * Opens WebViewActivity on the contest rules page, passing a title and a URL built from the
 * session config.
 */
package com.evnetra.htjy.android.flow;

import android.content.Intent;
import android.view.View;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.activity.message.WebViewActivity;

/**
 * 点击规则，进入网页
 *
 */
class ShuGuideRuleClickListener implements View.OnClickListener {

	private final ShuGuideFragment fragment;
	
	ShuGuideRuleClickListener(ShuGuideFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(fragment.context, WebViewActivity.class);
		intent.putExtra("WebViewActivity.KEY_TITLE", "大赛规则");
		MyApplication app = (MyApplication)fragment.context.getApplicationContext();
		// The base URL and rule path are joined with no separator added, so any slash must come
		// from one of them.
		intent.putExtra("WebViewActivity.KEY_URL", app.getSession().getConfig().getBaseUrl() + app.getSession().getConfig().getRulePath());
		
		fragment.startActivity(intent);

	}

}
