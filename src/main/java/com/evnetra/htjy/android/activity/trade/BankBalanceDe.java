/*
 * Detail screen that shows the string extra "remain" from the launching intent in one text view
 * and wires the back button to a close listener handed this activity.
 */
package com.evnetra.htjy.android.activity.trade;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;

/**
 * 银证余额查询明细
 * 
 */
@SuppressLint("HandlerLeak")
public class BankBalanceDe extends BaseTradeActivity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.bankbalancede);


		// 接收前一Activity发送来的信息
		Intent intent = getIntent();
		// Null when the intent lacks the extra; TextView.setText then shows empty text.
		String remain = intent.getStringExtra("remain");

		TextView remainTv = (TextView) findViewById(R.id.tv_remain);
		remainTv.setText(remain);

		((ImageButton)findViewById(R.id.back)).setOnClickListener(new BankBalanceDeCloseListener(this));
	}

}
