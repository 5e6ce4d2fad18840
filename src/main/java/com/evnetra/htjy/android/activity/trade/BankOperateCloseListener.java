/*
 * Click listener that finishes the BankOperate screen given at construction.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.view.View.OnClickListener;

//返回点击监听
class BankOperateCloseListener implements OnClickListener{
	BankOperateCloseListener(BankOperate operate){
		this.operate = operate;
	}
	final BankOperate operate;
	@Override
	public void onClick(View view) {
		operate.finish();
	}
}
