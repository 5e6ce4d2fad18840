/*
 * Click listener that closes the DropActivity screen it was given.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.view.View.OnClickListener;

//返回点击监听
class DropActivityBackListener implements OnClickListener{
	DropActivityBackListener(DropActivity drop){
		this.drop = drop;
	}
	final DropActivity drop;
	@Override
	public void onClick(View view) {
		drop.finish();
	}
}
