package com.evnetra.htjy.android.activity.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.PriceData;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.data.AccountStore;
import com.evnetra.htjy.android.entity.PriceEntity;
import com.evnetra.htjy.android.entity.SpecItem;
import com.evnetra.htjy.android.http.RequestEncryptor;
import com.evnetra.htjy.android.manager.RouteSelector;
import com.evnetra.htjy.android.parser.ResponseParser;
import com.evnetra.htjy.android.service.PriceService;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServers;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PriceActivityTest {

	MyApplication app;

	/** What the start's sync leaves: the directory's tree and one quote task a zone. */
	@Before
	public void directoryLoaded() throws Exception {
		StandInServers.startAll();
		app = (MyApplication) RuntimeEnvironment.getApplication();
		InputStream in = new RequestEncryptor().postBinary(
				new AccountStore(app).getRequestData(app).getBytes("UTF-8"), AppConfig.contentServerUrl1);
		try {
			app.setMarketData(new ResponseParser(app).parse(
					DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement()));
		} finally {
			in.close();
		}
		for (SpecItem item : app.getMarketData().getContent().getSpecGroup().getSpecItems()) {
			AppConfig.zuUrls.put(item.getOrder(), new RouteSelector(app, item.getOrder()).pickRandomRoute());
			PriceData zone = new PriceData();
			zone.setPageNumber(item.getOrder());
			app.addTask(zone);
		}
	}

	static void waitFor(ListView list) throws Exception {
		for (int i = 0; i < 500 && list.getVisibility() != View.VISIBLE; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
	}

	/**
	 * The quote home: the quote setup against the stand-in quote server, then the market list
	 * (group titles and commodity rows) under the self-selected grid, the price service started,
	 * and the prices it broadcasts shown in the rows.
	 */
	@Test
	public void quoteHomeListsTheMarketAndStartsThePriceService() throws Exception {
		ActivityController<PriceActivity> controller = Robolectric.buildActivity(PriceActivity.class).setup();
		PriceActivity activity = controller.get();
		ListView list = (ListView) activity.findViewById(R.id.listview);
		waitFor(list);

		assertEquals(View.VISIBLE, list.getVisibility());
		assertTrue(activity.listAdapter.getCount() > 1);
		assertNotNull(activity.gridAdapter);
		Intent service = shadowOf(activity).getNextStartedService();
		assertEquals(PriceService.class.getName(), service.getComponent().getClassName());

		org.robolectric.android.controller.ServiceController<PriceService> prices = Robolectric.buildService(PriceService.class).create();
		PriceEntity first = null;
		for (int i = 0; i < 300 && (first == null || first.getClose() == 0); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
			for (int j = 0; j < activity.listAdapter.getCount() && first == null; j++) {
				if (activity.listAdapter.getListItem(j) instanceof com.evnetra.htjy.android.entity.PriceListChildItem) {
					first = ((com.evnetra.htjy.android.entity.PriceListChildItem) activity.listAdapter.getListItem(j)).getPrice();
				}
			}
		}
		assertTrue(first.getClose() > 0);
		prices.destroy();
		controller.pause().stop().destroy();
	}

	/** The quote detail of a listed commodity: the time-sharing chart loads from the stand-in quote server, hiding its progress. */
	@Test
	public void quoteDetailLoadsTheTimeSharingChart() throws Exception {
		ActivityController<PriceActivity> home = Robolectric.buildActivity(PriceActivity.class).setup();
		waitFor((ListView) home.get().findViewById(R.id.listview));
		PriceActivity activity = home.get();
		int row = 0;
		while (!(activity.listAdapter.getListItem(row) instanceof com.evnetra.htjy.android.entity.PriceListChildItem)) {
			row++;
		}
		PriceEntity price = ((com.evnetra.htjy.android.entity.PriceListChildItem) activity.listAdapter.getListItem(row)).getPrice();
		Intent intent = new Intent(app, PriceDetailActivity.class);
		intent.putExtra("PriceDetailActivity.KEY_CURRENT_PRICE_ENTITY", price);
		ActivityController<PriceDetailActivity> detail = Robolectric.buildActivity(PriceDetailActivity.class, intent).setup();
		PriceDetailActivity d = detail.get();
		View timeLineProgress = ((com.evnetra.htjy.android.view.PriceDetailView2) d.chartView).getViewPager().getChildAt(0)
				.findViewById(R.id.progressBar);
		for (int i = 0; i < 300 && timeLineProgress.getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(View.GONE, timeLineProgress.getVisibility());
		detail.pause().stop().destroy();
	}

	/** The list editor (last grid cell): a checked commodity comes back to the home as a new grid cell. */
	@Test
	public void editorCheckAddsAGridCell() throws Exception {
		ActivityController<PriceActivity> home = Robolectric.buildActivity(PriceActivity.class).setup();
		waitFor((ListView) home.get().findViewById(R.id.listview));
		PriceActivity activity = home.get();
		int cells = activity.gridAdapter.getCount();
		GridView grid = (GridView) activity.findViewById(R.id.layout_not_move);
		grid.performItemClick(null, cells - 1, cells - 1);
		Intent editorIntent = shadowOf(activity).getNextStartedActivity();
		assertEquals(OptionalPriceActivity.class.getName(), editorIntent.getComponent().getClassName());

		ActivityController<OptionalPriceActivity> editor = Robolectric.buildActivity(OptionalPriceActivity.class, editorIntent).setup();
		ListView rows = (ListView) editor.get().findViewById(R.id.listview);
		int row = 0;
		while (!(rows.getAdapter().getItem(row) instanceof com.evnetra.htjy.android.entity.OptionalPriceListChildEntity)
				|| ((com.evnetra.htjy.android.entity.OptionalPriceListChildEntity) rows.getAdapter().getItem(row)).isSelected()) {
			row++;
		}
		rows.getAdapter().getView(row, null, rows).findViewById(R.id.llayout_container).performClick();
		editor.get().onBackPressed();
		assertEquals(android.app.Activity.RESULT_OK, shadowOf(editor.get()).getResultCode());

		shadowOf(activity).receiveResult(editorIntent, android.app.Activity.RESULT_OK, null);
		assertEquals(cells + 1, activity.gridAdapter.getCount());
	}
}
