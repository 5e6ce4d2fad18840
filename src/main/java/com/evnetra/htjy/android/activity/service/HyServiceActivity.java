package com.evnetra.htjy.android.activity.service;

import com.evnetra.htjy.android.R;

/** The services tab of the Hy flavours (and the base of the DaLian, DaQing, Emp and Ycdz ones). */
public class HyServiceActivity extends AbstractServiceActivity {

	@Override
	public int getLayoutId() {
		return R.layout.hy_serviceactivity;
	}
}
