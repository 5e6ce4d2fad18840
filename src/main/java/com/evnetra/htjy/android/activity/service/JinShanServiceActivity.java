package com.evnetra.htjy.android.activity.service;

import android.view.View;

import com.evnetra.htjy.android.R;

/** The services tab of the JinShan flavour: Weibo and WeChat are not open yet. */
public class JinShanServiceActivity extends AbstractServiceActivity {

	protected View.OnClickListener clickListener = new JinShanServiceNotOpenListener(this);

	@Override
	public int getLayoutId() {
		return R.layout.serviceactivity_common;
	}

	@Override
	protected void initViews() {
		super.initViews();
		weiboLayout.setOnClickListener(clickListener);
		weixinLayout.setOnClickListener(clickListener);
	}
}
