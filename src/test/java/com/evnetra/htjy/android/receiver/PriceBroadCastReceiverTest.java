/*
 * Registers a PriceBroadCastReceiver around a main-looper handler and sends the price broadcast
 * with a one-entry list. It then checks that the handler gets a single message 1 whose obj is that
 * list.
 */
package com.evnetra.htjy.android.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evnetra.htjy.android.entity.PriceEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PriceBroadCastReceiverTest {

	/** PriceService's price broadcast reaches the quote home's handler as message 1 with the prices. */
	@Test
	public void pricesBroadcastReachTheHandlerAsMessageOne() {
		final List<Message> received = new ArrayList<Message>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// The looper recycles a message once handleMessage returns, so a copy is kept for
				// the checks.
				received.add(Message.obtain(msg));
			}
		};
		// Registered at runtime for the same action that the broadcast below carries.
		RuntimeEnvironment.getApplication().registerReceiver(new PriceBroadCastReceiver(handler),
				new IntentFilter("PriceActivity.ACTION_ALL_COMMODITY_PRICE"));
		ArrayList<PriceEntity> prices = new ArrayList<PriceEntity>();
		prices.add(new PriceEntity("silver", 7, 5));
		Intent intent = new Intent("PriceActivity.ACTION_ALL_COMMODITY_PRICE");
		intent.putParcelableArrayListExtra("PriceActivity.KEY_ALL_COMMODITY_PRICE", prices);
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		ShadowLooper.idleMainLooper();

		assertEquals(1, received.size());
		assertEquals(1, received.get(0).what);
		// getNumber returns the 7 given as the second constructor argument.
		assertEquals(7, ((List<PriceEntity>) received.get(0).obj).get(0).getNumber());
	}
}
