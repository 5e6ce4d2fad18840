/*
 * Exercises the controls on three screens that change the selection manager held by the
 * application, and checks the result through isSelected. The @Before method registers zone 5 with
 * ten commodities, both as a task and as a spec item under the rank-1 spec group of the market
 * data. Each helper builds a one-row adapter on that app and returns the inflated row, so a test
 * can click that row's controls. The refreshes field counts callbacks from the market-row adapter
 * and from the grid listener, so each test can check how many refreshes a change caused.
 */
package com.evnetra.htjy.android.adapter.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.PriceData;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.CommodityInfoEntity;
import com.evnetra.htjy.android.entity.ItemViewFactory;
import com.evnetra.htjy.android.entity.ListItemView;
import com.evnetra.htjy.android.entity.MenuNode;
import com.evnetra.htjy.android.entity.OptionalPriceListChildEntity;
import com.evnetra.htjy.android.entity.PriceEntity;
import com.evnetra.htjy.android.entity.PriceListChildItem;
import com.evnetra.htjy.android.entity.ProductInfo;
import com.evnetra.htjy.android.entity.SpecGroup;
import com.evnetra.htjy.android.entity.SpecItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The self-selected list (at most 8 commodities, kept as "number:zone"): the quote home's market
 * rows add and remove, the list editor's check rows do the same, the grid's delete button takes
 * one out.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectedListTest {

	MyApplication app;
	ViewGroup parent;
	/**
	 * JUnit creates a new instance of the class for each test method, so this count starts at 0 in
	 * every test.
	 */
	int refreshes;

	@Before
	public void zoneWithTenCommodities() {
		app = (MyApplication) RuntimeEnvironment.getApplication();
		ArrayList<CommodityInfoEntity> commodities = new ArrayList<CommodityInfoEntity>();
		for (int number = 1; number <= 10; number++) {
			CommodityInfoEntity commodity = new CommodityInfoEntity();
			commodity.setNumber(number);
			commodity.setCode("C" + number);
			commodity.setName("commodity " + number);
			commodities.add(commodity);
		}
		PriceData zone = new PriceData();
		zone.setPageNumber(5);
		zone.setCommodities(commodities);
		// The zone's page number 5 matches the spec item order set below, and every selection call
		// in the tests passes 5 as the zone.
		app.addTask(zone);
		SpecItem item = new SpecItem();
		item.setOrder(5);
		SpecGroup quotes = new SpecGroup();
		quotes.setRank(1);
		quotes.getSpecItems().add(item);
		ProductInfo content = new ProductInfo();
		content.getSpecGroups().add(quotes);
		MenuNode node = new MenuNode();
		node.setContent(content);
		app.setMarketData(node);
		parent = new FrameLayout(app);
	}

	private View marketRow(int number) {
		List<ListItemView> rows = new ArrayList<ListItemView>();
		PriceListChildItem row = new PriceListChildItem();
		// The PriceEntity carries the display name, the commodity number and zone 5, which are the
		// same number and zone that isSelected is later asked about.
		row.setPrice(new PriceEntity("commodity " + number, number, 5));
		rows.add(row);
		AdapterRefreshable adapter = new AdapterRefreshable(app, rows);
		// Each add or remove done through the row's ib_add button reaches this callback, which
		// lets a test count the clicks that changed the list.
		adapter.setCallback(new AdapterRefreshable.RefreshListener() {
			@Override
			public void onRefresh() {
				refreshes++;
			}
		});
		return adapter.getView(0, null, parent);
	}

	@Test
	public void marketRowAddsThenRemovesAndTheListRefreshes() {
		// The first click adds commodity 3 in zone 5 and refreshes once. The second click, on a
		// freshly built row for the same commodity, removes it and brings the count to 2.
		marketRow(3).findViewById(R.id.ib_add).performClick();
		assertTrue(app.getSelectedPriceManager().isSelected(app, 3, 5));
		assertEquals(1, refreshes);

		marketRow(3).findViewById(R.id.ib_add).performClick();
		assertFalse(app.getSelectedPriceManager().isSelected(app, 3, 5));
		assertEquals(2, refreshes);
	}

	@Test
	public void aNinthCommodityIsRefusedByTheRowAndTheEditor() {
		// Fills the list to its limit through the manager directly, with numbers 1 to 8 in zone 5,
		// so both the market row and the editor meet a full list.
		for (int number = 1; number <= 8; number++) {
			app.getSelectedPriceManager().addSelection(number, 5);
		}
		marketRow(9).findViewById(R.id.ib_add).performClick();
		assertFalse(app.getSelectedPriceManager().isSelected(app, 9, 5));
		// ShadowToast records the text of the latest toast, so the refusal message can be checked
		// without a real screen.
		assertEquals("最多只能选择8种商品", ShadowToast.getTextOfLatestToast());

		View editorRow = editorRow(10);
		// For commodity 10 the click on the row's container leaves the full list as it was, and it
		// leaves the check box unticked.
		editorRow.findViewById(R.id.llayout_container).performClick();
		assertFalse(app.getSelectedPriceManager().isSelected(app, 10, 5));
		assertFalse(((android.widget.CheckBox) editorRow.findViewById(R.id.cb_child)).isChecked());
	}

	private View editorRow(int number) {
		OptionalPriceListChildEntity row = new OptionalPriceListChildEntity();
		row.setNumber(number);
		row.setCode("C" + number);
		// Environment key 5 puts the editor row in the same zone as the market rows and the
		// manager checks.
		row.setEnvironmentKey(5);
		List<ItemViewFactory> rows = new ArrayList<ItemViewFactory>();
		rows.add(row);
		return new OptionalPriceAdapter(app, rows).getView(0, null, parent);
	}

	@Test
	public void editorCheckRowSelectsAndUnselects() {
		View row = editorRow(4);
		// The first click on the container selects commodity 4 in zone 5, and a second click on
		// the same row unselects it again.
		row.findViewById(R.id.llayout_container).performClick();
		assertTrue(app.getSelectedPriceManager().isSelected(app, 4, 5));
		row.findViewById(R.id.llayout_container).performClick();
		assertFalse(app.getSelectedPriceManager().isSelected(app, 4, 5));
	}

	@Test
	public void gridDeleteTakesTheLongPressedCellOut() {
		app.getSelectedPriceManager().addSelection(2, 5);
		app.getSelectedPriceManager().addSelection(6, 5);
		List<PriceEntity> cells = new ArrayList<PriceEntity>();
		cells.add(new PriceEntity("commodity 2", 2, 5));
		cells.add(new PriceEntity("commodity 6", 6, 5));
		ProductGridAdapter grid = new ProductGridAdapter(app, cells, new ProductGridAdapter.OnDataChangedListener() {
			@Override
			public void onDataChanged() {
				refreshes++;
			}
		});
		GridView gridView = new GridView(app);
		// With two cells the grid reports 3 positions, one more than its cells, and the count
		// after the delete keeps that same offset.
		assertEquals(3, grid.getCount());
		assertEquals(View.GONE, grid.getView(1, null, gridView).findViewById(R.id.bt_delete).getVisibility());

		// The cell view is built again after setSelectedPosition so that it reflects the
		// long-pressed state and shows bt_delete.
		grid.setSelectedPosition(1);
		View cell = grid.getView(1, null, gridView);
		assertEquals(View.VISIBLE, cell.findViewById(R.id.bt_delete).getVisibility());
		// Deleting cell 1 removes commodity 6 from the manager, keeps commodity 2, brings the
		// count from 3 to 2, and fires onDataChanged once.
		cell.findViewById(R.id.bt_delete).performClick();

		assertFalse(app.getSelectedPriceManager().isSelected(app, 6, 5));
		assertTrue(app.getSelectedPriceManager().isSelected(app, 2, 5));
		assertEquals(2, grid.getCount());
		assertEquals(1, refreshes);
	}
}
