/*
 * Opens WebViewActivity titled "大赛规则" (contest rules). Its URL is the session server's rules host
 * and rules path joined by plain concatenation, so any separating slash must already be in one of
 * the two parts.
 */
package com.evnetra.htjy.android.activity;

import android.content.Intent;
import android.view.View;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.activity.message.WebViewActivity;

class ShuGuideTipClickListener implements View.OnClickListener {

	final ShuGuideActivity activity;
	ShuGuideTipClickListener(ShuGuideActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, WebViewActivity.class);
		intent.putExtra("WebViewActivity.KEY_TITLE", "大赛规则");
		MyApplication app = (MyApplication) activity.getApplicationContext();
		intent.putExtra("WebViewActivity.KEY_URL", 
		app.getSession().getConfig().getBaseUrl() + app.getSession().getConfig().getRulePath());
		activity.startActivity(intent);
	}

}
