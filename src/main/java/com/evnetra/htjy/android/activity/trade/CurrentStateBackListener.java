/*
 * Click listener that finishes the CurrentState screen passed to it.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.view.View.OnClickListener;

//返回点击监听
class CurrentStateBackListener implements OnClickListener{
	CurrentStateBackListener(CurrentState state){
		this.state = state;
	}
	final CurrentState state;
	@Override
	public void onClick(View view) {
		state.finish();
	}
}
