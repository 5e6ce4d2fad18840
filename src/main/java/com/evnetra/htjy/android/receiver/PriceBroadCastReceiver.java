package com.evnetra.htjy.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.evnetra.htjy.android.entity.PriceEntity;

import java.util.ArrayList;

/**
 * Hands the prices of one environment, which PriceService broadcasts as
 * PriceActivity.ACTION_ALL_COMMODITY_PRICE, to the registering screen's handler as message 1.
 */
public class PriceBroadCastReceiver extends BroadcastReceiver {

	private final Handler handler;

	public PriceBroadCastReceiver(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ArrayList<PriceEntity> prices = intent.getParcelableArrayListExtra("PriceActivity.KEY_ALL_COMMODITY_PRICE");
		Message message = handler.obtainMessage(1, prices);
		message.sendToTarget();
	}
}
