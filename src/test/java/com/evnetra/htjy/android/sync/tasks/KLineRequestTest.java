/*
 * Runs KLineRequest's whole quote setup chain inside a Robolectric app and checks that every zone
 * in the startup directory ends up with commodities and trade sessions. Before the request starts,
 * each zone gets a route in AppConfig.zuUrls and a PriceData registered under its order number.
 * The callback counts outcomes, and the test polls the main looper until one of them arrives.
 */
package com.evnetra.htjy.android.sync.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.PriceData;
import com.evnetra.htjy.android.entity.EnvironmentEntity;
import com.evnetra.htjy.android.entity.GroupEntity;
import com.evnetra.htjy.android.entity.SpecItem;
import com.evnetra.htjy.android.manager.RouteSelector;
import com.evnetra.htjy.android.data.StartupDirectory;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class KLineRequestTest {

	/**
	 * The quote setup chain against the stand-in quote front-end: session, login, cycles, market
	 * info, commodities (with the directory's environment attached) and trade times, ending in
	 * onSuccess with every zone's commodities and sessions stored.
	 */
	@Test
	public void setupChainLoadsEveryZone() throws Exception {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		// The directory has to be loaded first, because the zone loop below reads its spec items
		// from the market data this fills.
		StartupDirectory.load(app);
		for (SpecItem item : app.getMarketData().getContent().getSpecGroup().getSpecItems()) {
			// The zone's order number is the key for both its route here and its PriceData, which
			// findTaskById looks up again after the chain ends.
			AppConfig.zuUrls.put(item.getOrder(), new RouteSelector(app, item.getOrder()).pickRandomRoute());
			PriceData zone = new PriceData();
			zone.setPageNumber(item.getOrder());
			app.addTask(zone);
		}

		// Slot 0 counts onSuccess calls and slot 1 counts onFailure calls; using an array lets the
		// anonymous callback change them.
		final int[] outcome = new int[2];
		new KLineRequest(app, new KLineRequest.LoadCallback() {
			public void onSuccess() {
				outcome[0]++;
			}

			public void onFailure() {
				outcome[1]++;
			}
		}).start();
		// Polls up to 500 rounds of 20 ms, about ten seconds, and drains queued main-looper work
		// each round so posted callbacks run; it stops once either count is nonzero.
		for (int i = 0; i < 500 && outcome[0] + outcome[1] == 0; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}

		assertEquals(1, outcome[0]);
		assertEquals(0, outcome[1]);
		for (SpecItem item : app.getMarketData().getContent().getSpecGroup().getSpecItems()) {
			PriceData zone = app.findTaskById(item.getOrder());
			assertFalse(zone.getCommodities().isEmpty());
			assertFalse(zone.getDeliveries().isEmpty());
			for (GroupEntity group : zone.getOrders()) {
				for (EnvironmentEntity env : group.getEnvList()) {
					assertTrue(env.getCommodities().size() > 0);
				}
			}
		}
	}
}
