/*
 * Trader detail screen. onCreate takes the TraderEntity passed as the TRADER_ID parcelable extra,
 * keeps its code in traderId, and fills the name, phone, address and remark through showInfo. It
 * then wires the back view and three other views to their listeners and queues a
 * TraderInfoLoadTask.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.entity.TraderEntity;

/**
 * 交易员信息
 */
public class TraderInfo extends BaseTradeHtnyActivity {
	Context context;
	String traderId;
	/** 1 = 基本信息（其余页签尚无内容） */
	int loaded = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.traderinfo);
		context = this;
		// The intent must carry this extra; without it, the next line calls getCode on null.
		TraderEntity trader = getIntent().getParcelableExtra("TRADER_ID");
		traderId = trader.getCode();
		showInfo(trader);
		findViewById(R.id.back).setOnClickListener(new TraderInfoCloseClick(this));
		findViewById(R.id.tv_follownumber).setOnClickListener(new TraderInfoNoOpClickA(this));
		findViewById(R.id.tv_followamount).setOnClickListener(new TraderInfoNoOpClickB(this));
		findViewById(R.id.tv_touzihuibao).setOnClickListener(new TraderInfoNoOpClickC(this));
		addTask(new TraderInfoLoadTask(this));
	}

	/**
	 * Writes the entity's four values into their text views as given, with no formatting.
	 */
	void showInfo(TraderEntity trader) {
		((TextView) findViewById(R.id.tv_nickname)).setText(trader.getName());
		((TextView) findViewById(R.id.tv_phone)).setText(trader.getPhone());
		((TextView) findViewById(R.id.tv_address)).setText(trader.getAddress());
		((TextView) findViewById(R.id.tv_remark)).setText(trader.getRemark());
	}
}
