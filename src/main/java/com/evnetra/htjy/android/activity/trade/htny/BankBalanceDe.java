/*
 * Shows one balance value passed in through the "remain" string extra, and connects the back
 * button to a listener built on this activity.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;

@SuppressLint("HandlerLeak")
public class BankBalanceDe extends BaseTradeHtnyActivity {


	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		setContentView(R.layout.bankbalancede_ny); // 对应的布局文件
		String  remain= getIntent().getStringExtra("remain");
		TextView tv_remain=(TextView)findViewById(R.id.tv_remain);
		tv_remain.setText(remain);

		ImageButton back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(new BankBalanceDeCloseClick(this));
	}


}
