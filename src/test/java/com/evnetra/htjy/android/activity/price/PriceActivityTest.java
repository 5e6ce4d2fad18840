package com.evnetra.htjy.android.activity.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.PriceData;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.data.AccountStore;
import com.evnetra.htjy.android.data.WelcomeDialog;
import com.evnetra.htjy.android.entity.NormalAppKeyConfig;
import com.evnetra.htjy.android.entity.FenBi;
import com.evnetra.htjy.android.entity.OptionalPriceListChildEntity;
import com.evnetra.htjy.android.entity.PriceEntity;
import com.evnetra.htjy.android.entity.PriceListChildItem;
import com.evnetra.htjy.android.entity.SpecItem;
import com.evnetra.htjy.android.entity.WuDangEntity;
import com.evnetra.htjy.android.manager.RouteSelector;
import com.evnetra.htjy.android.service.PriceService;
import com.evnetra.htjy.android.util.NumberFormatUtil;
import com.evnetra.htjy.android.view.KLineView;
import com.evnetra.htjy.android.zdygs.expression.ExpressionRepository;
import com.evnetra.htjy.android.zdygs.model.Expression;
import com.evnetra.htjy.android.data.StartupDirectory;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.zip.DataFormatException;
import java.util.zip.DeflaterOutputStream;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/** The quote screens against the stand-in quote server. */
@RunWith(RobolectricTestRunner.class)
public class PriceActivityTest {

	MyApplication app;

	/** What the start's sync leaves: the directory's tree and one quote task a zone. */
	@Before
	public void directoryLoaded() throws Exception {
		app = (MyApplication) RuntimeEnvironment.getApplication();
		StartupDirectory.load(app);
		for (SpecItem item : app.getMarketData().getContent().getSpecGroup().getSpecItems()) {
			AppConfig.zuUrls.put(item.getOrder(), new RouteSelector(app, item.getOrder()).pickRandomRoute());
			PriceData zone = new PriceData();
			zone.setPageNumber(item.getOrder());
			app.addTask(zone);
		}
	}

	/** The quote home once its quote setup has shown the market list. */
	static PriceActivity loadedHome() throws Exception {
		PriceActivity activity = Robolectric.buildActivity(PriceActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listview);
		for (int i = 0; i < 1000 && list.getVisibility() != View.VISIBLE; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		return activity;
	}

	static PriceEntity firstRowPrice(PriceActivity activity) {
		for (int row = 0; row < activity.listAdapter.getCount(); row++) {
			if (activity.listAdapter.getListItem(row) instanceof PriceListChildItem) {
				return ((PriceListChildItem) activity.listAdapter.getListItem(row)).getPrice();
			}
		}
		return null;
	}

	ActivityController<PriceDetailActivity> detailOf(PriceEntity price) {
		Intent intent = new Intent(app, PriceDetailActivity.class);
		intent.putExtra("PriceDetailActivity.KEY_CURRENT_PRICE_ENTITY", price);
		return Robolectric.buildActivity(PriceDetailActivity.class, intent).setup();
	}

	/**
	 * The quote home: the quote setup, then the market list (group titles and commodity rows)
	 * under the self-selected grid, the price service started, and the prices it broadcasts shown
	 * in the rows; back twice leaves.
	 */
	@Test
	public void quoteHomeListsTheMarketWithThePriceServicePrices() throws Exception {
		PriceActivity activity = loadedHome();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.listview).getVisibility());
		assertTrue(activity.listAdapter.getCount() > 1);
		assertNotNull(activity.gridAdapter);
		Intent service = shadowOf(activity).getNextStartedService();
		assertEquals(PriceService.class.getName(), service.getComponent().getClassName());

		ServiceController<PriceService> prices = Robolectric.buildService(PriceService.class).create();
		PriceEntity first = firstRowPrice(activity);
		for (int i = 0; i < 300 && first.getClose() == 0; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		prices.destroy();
		assertTrue(first.getClose() > 0);

		activity.onBackPressed();
		assertEquals("再点一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	/**
	 * The notice ticker: with the app key's settings enabling it (the start's NormalAppKey step),
	 * the quote home asks the directory for its messages and turns them round in tv_notice.
	 */
	@Test
	public void noticeTickerShowsTheDirectoryMessages() throws Exception {
		app.setConfig((NormalAppKeyConfig) new AccountStore(app).fetchNormalAppKey().get("property"));
		PriceActivity activity = loadedHome();
		TextView notice = (TextView) activity.findViewById(R.id.tv_notice);
		for (int i = 0; i < 500 && notice.getText().length() == 0; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_notice_bg).getVisibility());
		assertTrue(activity.tips.contains(notice.getText().toString()));
	}

	/**
	 * The quote detail's header reads the list's quote by the quote's names: the last price, its
	 * change against the settle price, the high, the low and the open.
	 */
	@Test
	public void quoteDetailHeaderShowsTheListQuote() throws Exception {
		PriceActivity home = loadedHome();
		ServiceController<PriceService> prices = Robolectric.buildService(PriceService.class).create();
		PriceEntity price = firstRowPrice(home);
		for (int i = 0; i < 300 && price.getClose() == 0; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		prices.destroy();
		ActivityController<PriceDetailActivity> detail = detailOf(price);
		PriceDetailActivity d = detail.get();
		int zone = price.getSubType();
		assertEquals(NumberFormatUtil.formatPrice(app, price.getClose(), price.getNumber(), zone),
				((TextView) d.findViewById(R.id.tv_price)).getText().toString());
		assertEquals(NumberFormatUtil.formatPrice(app, price.getClose() - price.getSettlePrice(), price.getNumber(), zone),
				((TextView) d.findViewById(R.id.tv_change)).getText().toString());
		assertEquals(NumberFormatUtil.formatPrice(app, price.getHigh(), price.getNumber(), zone),
				((TextView) d.findViewById(R.id.tv_high)).getText().toString());
		assertEquals(NumberFormatUtil.formatPrice(app, price.getLow(), price.getNumber(), zone),
				((TextView) d.findViewById(R.id.tv_low)).getText().toString());
		assertEquals(NumberFormatUtil.formatPrice(app, price.getOpen(), price.getNumber(), zone),
				((TextView) d.findViewById(R.id.tv_open)).getText().toString());
		detail.pause().stop().destroy();
	}

	/**
	 * The quote detail of a commodity traded on an order book: its refresh shows the five levels a
	 * side and the ticks under the time-sharing chart.
	 */
	@Test
	public void quoteDetailShowsTheOrderBookAndTicks() throws Exception {
		ActivityController<PriceDetailActivity> detail = detailOf(firstRowPrice(loadedHome()));
		PriceDetailActivity d = detail.get();
		for (int i = 0; i < 300 && d.priceEntity.getQuoteLevels() == null; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		PriceEntity price = d.priceEntity;
		List<String> shown = new ArrayList<String>();
		List<View> todo = new ArrayList<View>(Arrays.asList(d.getWindow().getDecorView()));
		while (!todo.isEmpty()) {
			View v = todo.remove(0);
			if (v instanceof TextView) {
				shown.add(((TextView) v).getText().toString());
			}
			for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
				todo.add(((ViewGroup) v).getChildAt(i));
			}
		}
		assertEquals(10, price.getQuoteLevels().size());
		for (WuDangEntity level : price.getQuoteLevels()) {
			assertTrue(shown.contains(NumberFormatUtil.formatPrice(app, level.getPrice(), price.getNumber(), price.getSubType())));
		}
		FenBi tick = price.getTickList().get(0);
		assertTrue(shown.contains(new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date(tick.getTime()))));
		assertTrue(shown.contains(NumberFormatUtil.formatPrice(app, tick.getPrice(), price.getNumber(), price.getSubType())));
		detail.pause().stop().destroy();
	}

	/** The quote detail of a listed commodity: the time-sharing chart loads, hiding its progress. */
	@Test
	public void quoteDetailLoadsTheTimeSharingChart() throws Exception {
		ActivityController<PriceDetailActivity> detail = detailOf(firstRowPrice(loadedHome()));
		PriceDetailActivity d = detail.get();
		View progress = d.chartView.getViewPager().getChildAt(0).findViewById(R.id.progressBar);
		for (int i = 0; i < 300 && progress.getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(View.GONE, progress.getVisibility());
		detail.pause().stop().destroy();
	}

	/**
	 * The K-line page: a tap on the first cycle tab loads that cycle's recent bars with the default
	 * MACD sub-chart; an indicator picked in the formula list (request 10000) replaces it; a tap on
	 * 分时 turns back to the time-sharing page.
	 */
	@Test
	public void cycleTabLoadsKLineBars() throws Exception {
		ActivityController<PriceDetailActivity> detail = detailOf(firstRowPrice(loadedHome()));
		PriceDetailActivity d = detail.get();
		d.findViewById(R.id.pricedetail_kline_cycle1).performClick();
		for (int i = 0; i < 300 && d.chartView.getKPoints().isEmpty(); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(1, d.chartView.getViewPager().getCurrentItem());
		assertTrue(d.chartView.getKPoints().size() > 5);
		assertEquals("MACD", d.currentIndicator.getName());
		assertEquals(3, d.chartView.getKValues().size());
		int sub = d.priceEntity.getSubType(); // the bars are kept for the cycle's next showing
		assertNotNull(app.getCachedEntry(app.findTaskById(sub).getCommodityCode(), d.getCurrentCycle(), sub));

		for (Expression e : new ExpressionRepository(app).getExpressions()) {
			if ("KDJ".equals(e.getName())) {
				d.onActivityResult(10000, Activity.RESULT_OK, new Intent().putExtra("ZDYGS_QUATO_REQUEST_CODE_KEY", e));
			}
		}
		assertEquals("KDJ", d.currentIndicator.getName());
		assertEquals("K", d.chartView.getKValues().get(0).getName());
		assertEquals(3, d.chartView.getKValues().size());

		d.findViewById(R.id.pricedetail_fenshi).performClick();
		assertEquals(0, d.chartView.getViewPager().getCurrentItem());
		detail.pause().stop().destroy();
	}

	/** A time-line archive whose download broke off is refused, not inflated for ever. */
	@Test
	public void aCutArchiveIsRefused() throws Exception {
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		DeflaterOutputStream out = new DeflaterOutputStream(zipped);
		for (int minute = 0; minute < 240; minute++) {
			out.write(("0930+" + minute + ",3520,3530,3510,3525\n").getBytes());
		}
		out.close();
		byte[] cut = Arrays.copyOf(zipped.toByteArray(), zipped.size() / 2);
		FutureTask<byte[]> inflating = new FutureTask<byte[]>(() -> new WelcomeDialog().decompressBytes(cut));
		Thread worker = new Thread(inflating);
		worker.setDaemon(true);
		worker.start();
		ExecutionException refused = assertThrows(ExecutionException.class, () -> inflating.get(20, TimeUnit.SECONDS));
		assertTrue(refused.getCause() instanceof DataFormatException);
	}

	/** The list editor (last grid cell): a checked commodity comes back to the home as a new grid cell. */
	@Test
	public void editorCheckAddsAGridCell() throws Exception {
		PriceActivity activity = loadedHome();
		int cells = activity.gridAdapter.getCount();
		GridView grid = (GridView) activity.findViewById(R.id.layout_not_move);
		grid.performItemClick(null, cells - 1, cells - 1);
		Intent editorIntent = shadowOf(activity).getNextStartedActivity();
		assertEquals(OptionalPriceActivity.class.getName(), editorIntent.getComponent().getClassName());

		ActivityController<OptionalPriceActivity> editor = Robolectric.buildActivity(OptionalPriceActivity.class, editorIntent).setup();
		ListView rows = (ListView) editor.get().findViewById(R.id.listview);
		int row = 0;
		while (!(rows.getAdapter().getItem(row) instanceof OptionalPriceListChildEntity)
				|| ((OptionalPriceListChildEntity) rows.getAdapter().getItem(row)).isSelected()) {
			row++;
		}
		rows.getAdapter().getView(row, null, rows).findViewById(R.id.llayout_container).performClick();
		editor.get().onBackPressed();
		assertEquals(Activity.RESULT_OK, shadowOf(editor.get()).getResultCode());

		shadowOf(activity).receiveResult(editorIntent, Activity.RESULT_OK, null);
		assertEquals(cells + 1, activity.gridAdapter.getCount());
	}

	/** Opened with the device held sideways, the quote detail builds its landscape chart (no rotate tip there). */
	@Test
	@Config(qualifiers = "land")
	public void landscapeDetailOpensItsChart() throws Exception {
		ActivityController<PriceDetailActivity> detail = detailOf(firstRowPrice(loadedHome()));
		assertTrue(detail.get().chartView instanceof KLineView);
		detail.pause().stop().destroy();
	}
}
