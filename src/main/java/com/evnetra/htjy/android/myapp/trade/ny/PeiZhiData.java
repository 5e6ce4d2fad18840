/*
 * Holds the chosen exchange and environment numbers, the current trade account and a few flags. It
 * looks up names by matching these numbers against the totals in the application's product
 * content. findUrl searches the service rows kept by the session for an exchange and environment
 * code. The methods that use the current numbers read them through the application's NyTrade
 * config, not from this instance.
 */
package com.evnetra.htjy.android.myapp.trade.ny;

import android.content.Context;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.entity.CategoryGroup;
import com.evnetra.htjy.android.entity.GoodsGroup;
import com.evnetra.htjy.android.entity.ProductInfo;
import com.evnetra.htjy.android.entity.TradeAccount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//系统配置初始化
public class PeiZhiData extends NyTrade {
	MyApplication app77;
	Context context2;
	int jysNum;
	int envNum;
	public Boolean enabled = Boolean.valueOf(false);
	/**
	 * Stays -1 until setSelectedIndex is called.
	 */
	private int selectedIndex = -1;
	ArrayList<HashMap<String, String>> quoteRows;
	TradeAccount current;

	public PeiZhiData(Context context) {
		this.context2 = context;
		app77 = (MyApplication) context.getApplicationContext();
	}

	/**
	 * Scans every group without stopping early, so with duplicate totals the last matching item's
	 * title wins; null if none matches.
	 */
	public String findItemName(int categoryNum, int itemNum) {
		ProductInfo info = this.app77.getMarketData().getContent();
		List<CategoryGroup> groups = info.getCategoryGroups();

		String out = null;
		for (CategoryGroup group : groups) {
			if (group.getTotal() == categoryNum) {
				List<GoodsGroup> items = group.getGoods();
				for (GoodsGroup item : items)
					if (item.getTotal() == itemNum) {
						out = item.getTitle();
					}
			}
		}
		return out;
	}

	/**
	 * Returns the URL of the last row whose JYSCODE and ENVCODE both match, or null. A row missing
	 * either field throws at equals.
	 */
	public String findUrl(String key, String env) {
		String s = null;
		// The rows come through the application's config, not this instance, though both read the
		// same session services.
		ArrayList<HashMap<String, String>> configs = this.app77.getNyTrade().getConfig()
				.getQuoteRows();
		if (configs != null)
			for (int i = 0; i < configs.size(); i++) {
				HashMap<String, String> option = configs
						.get(i);

				String k = option.get("JYSCODE");
				String e = option.get("ENVCODE");

				if ((k.equals(key)) && (e.equals(env))) {
					s = option.get("URL");
				}
			}
		return s;
	}

	/**
	 * Like findItemName, with the current exchange number as the category and the current
	 * environment number as the item.
	 */
	public String findCurrentItemName() {
		ProductInfo info = this.app77.getMarketData().getContent();
		List<CategoryGroup> groups = info.getCategoryGroups();

		String out = null;
		for (CategoryGroup group : groups) {
			if (group.getTotal() == this.app77.getNyTrade().getConfig().getJysNum()) {
				List<GoodsGroup> items = group.getGoods();
				for (GoodsGroup item : items)
					if (item.getTotal() == this.app77.getNyTrade().getConfig()
							.getEnvNum()) {
						out = item.getTitle();
					}
			}
		}
		return out;
	}

	/**
	 * The category is fixed to the current exchange number, and only the item number varies.
	 */
	public String findItemNameByEnv(int itemNum) {
		ProductInfo info = this.app77.getMarketData().getContent();
		List<CategoryGroup> groups = info.getCategoryGroups();

		String out = null;
		for (CategoryGroup group : groups) {
			if (group.getTotal() == this.app77.getNyTrade().getConfig().getJysNum()) {
				List<GoodsGroup> items = group.getGoods();
				for (GoodsGroup item : items)
					if (item.getTotal() == itemNum) {
						out = item.getTitle();
					}
			}
		}
		return out;
	}

	/**
	 * Returns the name of the last group whose total matches; findCategoryKey returns its
	 * description instead.
	 */
	public String findCategoryName(int num) {
		ProductInfo info = this.app77.getMarketData().getContent();
		List<CategoryGroup> groups = info.getCategoryGroups();
		String out = null;
		for (CategoryGroup group : groups)
			if (group.getTotal() == num) {
				out = group.getName();
			}
		return out;
	}

	public String findCategoryKey(int num) {
		ProductInfo info = this.app77.getMarketData().getContent();
		List<CategoryGroup> groups = info.getCategoryGroups();
		String out = null;
		for (CategoryGroup group : groups)
			if (group.getTotal() == num) {
				out = group.getDescription();
			}
		return out;
	}

	public Boolean getEnabled() {
		return this.enabled;
	}

	public void setEnabled(Boolean b) {
		this.enabled = b;
	}

	/** The trade services of each exchange and environment (JYSCODE, ENVCODE, URL) that AccountApi.parseServices keeps. */
	public ArrayList<HashMap<String, String>> getQuoteRows() {
		// The cast throws ClassCastException if the session keeps its services in a list other
		// than an ArrayList.
		return (ArrayList<HashMap<String, String>>) this.app77.getSession().getServices();
	}

	public int getSelectedIndex() {
		return this.selectedIndex;
	}

	public void setSelectedIndex(int selected) {
		this.selectedIndex = selected;
	}

	public void setAppFlag(Boolean b) {
		this.app77.appFlag = b;
	}

	public TradeAccount getCurrent() {
		return this.current;
	}

	public void setCurrent(TradeAccount current) {
		this.current = current;
	}

	public int getEnvNum() {
		return this.envNum;
	}

	public void setEnvNum(int context) {
		this.envNum = context;
	}

	public int getJysNum() {
		return this.jysNum;
	}

	public void setJysNum(int context) {
		this.jysNum = context;
	}

}
