/*
 * Rebinds only the weibo row of the HyServiceActivity menu to an EmpComingSoonListener after the
 * base wiring.
 */
package com.evnetra.htjy.android.activity.service;

import android.view.View;

public class EmpServiceActivity extends HyServiceActivity {

	protected View.OnClickListener clickListener=new EmpComingSoonListener(this);

	@Override
	public void initViews() {
		super.initViews();
		weiboLayout.setOnClickListener(clickListener);
	}
}
