/*
 * Screen that shows the tradeempactivity_ny layout and wires its back view to TradeEmpCloseClick,
 * which is given this activity.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.Bundle;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;

/**
 * 员工版交易页（只有关闭按钮）
 */
public class TradeEmpActivity extends BaseTradeHtnyActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tradeempactivity_ny);
		findViewById(R.id.back).setOnClickListener(new TradeEmpCloseClick(this));
	}
}
