/*
 * Adapts the HyServiceActivity menu: after the base wiring, the weibo and weixin rows are rebound
 * to a DaLianComingSoonListener and the calculator row is hidden.
 */
package com.evnetra.htjy.android.activity.service;

import android.view.View;

public class DaLianServiceActivity extends HyServiceActivity {

	protected View.OnClickListener clickListener = new DaLianComingSoonListener(this);

	@Override
	public void initViews() {
		super.initViews();
		weiboLayout.setOnClickListener(clickListener);
		weixinLayout.setOnClickListener(clickListener);
		analogCalLayout.setVisibility(View.GONE);
	}
}
